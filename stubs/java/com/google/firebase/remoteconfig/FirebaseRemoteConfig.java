// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, not served here). The app
// only names the type and, in a decompiled continuation, the SDK's activate step g(): with no
// config server here, no fetched values exist, so nothing is activated (the task answers false).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    public static Object g(FirebaseRemoteConfig config, Task fetched, Task active, Task previous) {
        return Tasks.forResult(Boolean.FALSE);
    }
}
