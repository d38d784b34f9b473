// Robolectric shadow for Play services' ProviderInstaller (play-services-basement). On a device it asks
// the Google Play services app to patch the security provider; under Robolectric there is no Play
// services app (the real call fails with SERVICE_MISSING), and the JVM's own TLS provider is the one
// in use. So, as on a device whose provider is current, the listener hears onProviderInstalled, on the
// main thread as the real call answers. Listed in robolectric.properties (shadows=).
package com.zaldaVia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ProviderInstaller.class)
public class ShadowProviderInstaller {
    @Implementation
    protected static void installIfNeeded(Context context) {
    }

    @Implementation
    protected static void installIfNeededAsync(Context context, ProviderInstaller.ProviderInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onProviderInstalled);
    }
}
