// Robolectric shadow for Play services' advertising id (play-services-ads-identifier). On a device
// AdvertisingIdClient asks the Google Play services app for the device's advertising id, one id for the
// whole device that stays until the user resets it; under Robolectric there is no Play services app
// (GooglePlayServicesNotAvailableException). So it answers as that app does: this device's id (made
// once, a random UUID as Play services makes it), ad tracking not limited. Listed in robolectric.properties.
package com.zaldaVia;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {
    /** The device's advertising id: the test JVM is one device. */
    private static final String DEVICE_ADVERTISING_ID = UUID.randomUUID().toString();

    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(DEVICE_ADVERTISING_ID, false);
    }
}
