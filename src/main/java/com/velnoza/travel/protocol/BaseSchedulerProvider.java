/*
 * Supplies RxJava schedulers for computation, IO, UI and immediate work, each declared non-null,
 * so callers get threads from a provider.
 */
package com.velnoza.travel.protocol;

import android.support.annotation.NonNull;

import rx.Scheduler;

public interface BaseSchedulerProvider {
  @NonNull
  Scheduler computation();

  @NonNull
  Scheduler io();

  @NonNull
  Scheduler ui();

  @NonNull
  Scheduler immediate();

}
