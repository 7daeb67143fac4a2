package com.evlavik.lifebutler365;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInetAddressUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * As on a device, only an address literal is numeric: Robolectric's own shadow resolves the name, so that
 * "localhost" counts as an IP address and the OSS SDK refuses the https endpoint of the upload store.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow extends ShadowInetAddressUtils {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            // Only digits and dots, or anything with a colon, are parsed as an address. A host
            // name gives null, so it is not treated as an IP address.
            return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
