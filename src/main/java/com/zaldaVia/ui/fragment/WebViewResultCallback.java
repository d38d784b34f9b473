/*
 * Receives an activity result on behalf of a WebViewFragment and routes it by action code.
 */
package com.zaldaVia.ui.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class WebViewResultCallback implements ActivityResultCallback {
    public final int action;
    public final WebViewFragment fragment;

    public WebViewResultCallback(WebViewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int action = this.action;
        WebViewFragment webViewFragment = this.fragment;
        // The result type depends on the contract this callback was registered with. Code 0
        // expects an ActivityResult and any other code expects a Map, so a different type fails
        // the cast.
        switch (action) {
            case 0:
                WebViewFragment.invokeCameraSelfieIntent(webViewFragment, (ActivityResult) result);
                return;
            default:
                WebViewFragment.invokeGpsPermission(webViewFragment, (Map) result);
                return;
        }
    }
}
