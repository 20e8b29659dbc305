/*
 * Adds nothing to ResponseState, so every view receives setState calls.
 */
package com.velnoza.travel.protocol;

public interface BaseView extends ResponseState{
	
}
