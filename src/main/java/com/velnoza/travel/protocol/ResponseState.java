/*
 * Single callback through which an implementer receives an integer state code.
 */
package com.velnoza.travel.protocol;

public interface ResponseState {
    public void setState(int state);
}
