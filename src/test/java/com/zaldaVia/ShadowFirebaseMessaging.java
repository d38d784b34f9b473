// Robolectric shadow for Firebase Cloud Messaging's registration token (firebase-messaging). On a
// device FirebaseMessaging gets this install's token from Google's servers through Play services and
// keeps it in the app's data until it changes; here neither can be had (Firebase Installations refuses
// the start config's API key, "Please set a valid API key"). So it answers as on a device: this
// install's token (the install's id, then the token proper), made on first request and kept in the
// app's own preferences, which a fresh install (Robolectric's new Application per test) starts without.
// Listed in robolectric.properties.
package com.zaldaVia;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.SecureRandom;
import java.util.Base64;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Implementation
    protected Task<String> getToken() {
        SharedPreferences store = RuntimeEnvironment.getApplication()
                .getSharedPreferences("firebase-messaging-install", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = random(16) + ":APA91b" + random(102);
            store.edit().putString("token", token).commit();
        }
        return Tasks.forResult(token);
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        RANDOM.nextBytes(value);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value);
    }
}
