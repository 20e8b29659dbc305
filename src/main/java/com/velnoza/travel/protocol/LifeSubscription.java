/*
 * Single-method contract for handing an RxJava Subscription to the implementer.
 */
package com.velnoza.travel.protocol;

import rx.Subscription;

public interface LifeSubscription {

	void bindSubscription(Subscription subscription);

}
