// Robolectric shadow for Play services' SMS User Consent (play-services-auth-api-phone). On a device
// SmsRetriever.getClient(…).startSmsUserConsent(…) asks the Google Play services app to listen for the
// next SMS holding a one-time code, and succeeds; that app then announces the SMS (SMS_RETRIEVED, with its
// consent screen). Under Robolectric there is no Play services app (the call fails: "SmsRetriever.API is
// not available on this device"). So it answers as a device does, a successful Task, and remembers the
// ask, which the SMS a test delivers answers. The client getClient hands out is the jar's zzab. Listed in
// robolectric.properties.
package com.zaldaVia;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.internal.auth-api-phone.zzab")
public class ShadowSmsRetrieverClient {
    /** The install that asked and has had no SMS since (each test's Application is a fresh install). */
    private static Application asking;

    @Implementation
    protected Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        asking = RuntimeEnvironment.getApplication();
        return Tasks.forResult(null);
    }

    /** Whether the app asked to hear the next SMS, as Play services needs before announcing one; one SMS answers one ask. */
    public static boolean takeConsentAsk() {
        boolean asked = asking == RuntimeEnvironment.getApplication();
        asking = null;
        return asked;
    }
}
