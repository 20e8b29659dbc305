package com.velnoza.travel;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers isNumericAddress by resolving the name, so "localhost" counts as an IP and
 * the OSS SDK then sends a null Host header; a device only accepts address literals. Registered for
 * every test in robolectric.properties.
 */
@Implements(InetAddresses.class)
public class NumericAddressShadow {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+|\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*]?");
    }
}
