// Robolectric shadow for Firebase Analytics' app-instance id (play-services-measurement-api). On a
// device Analytics makes one random id for the app's install when it first runs and keeps it in the
// app's data; under Robolectric its measurement service never runs, and the id comes back null. So it
// answers as on a device: this install's id (32 hex digits), made on first request and kept in the
// app's own preferences, which a fresh install (Robolectric's new Application per test) starts without.
// Listed in robolectric.properties.
package com.zaldaVia;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {
    @Implementation
    protected Task<String> getAppInstanceId() {
        SharedPreferences store = RuntimeEnvironment.getApplication()
                .getSharedPreferences("firebase-analytics-install", Context.MODE_PRIVATE);
        String id = store.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("app_instance_id", id).commit();
        }
        return Tasks.forResult(id);
    }
}
