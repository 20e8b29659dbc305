/*
 * Stand-in for AutoFlowLayout (not served here): the adapter type of the flow layout. The app only
 * declares a field of it and adds its chips to AutoFlowLayout directly, so it holds nothing.
 */
package com.example.library;

public abstract class FlowAdapter<T> {
}
