/*
 * Packs a fragment and an action code into one Runnable so the work can be posted and run later.
 * run() uses the code to pick a static routine on WebViewFragment or
 * WebViewFragment$networkCallback$1 and hands it the stored fragment.
 */
package com.zaldaVia.ui.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentActionRunnable implements Runnable {
    public final int action;
    public final Fragment fragment;

    public FragmentActionRunnable(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        Fragment fragment = this.fragment;
        // Codes 0 to 4 expect a WebViewFragment, and any other code expects a
        // BottomDialogFragment. If the stored fragment does not match its code, the cast throws
        // ClassCastException.
        switch (action) {
            case 0:
                WebViewFragment.invokeOnBackPress((WebViewFragment) fragment);
                return;
            case 1:
                WebViewFragment.invokeLaunchEPharmacyHome((WebViewFragment) fragment);
                return;
            case 2:
                WebViewFragment.invokeInitWebViewSettings((WebViewFragment) fragment);
                return;
            case 3:
                WebViewFragment$networkCallback$1.scheduleCookieUpdate((WebViewFragment) fragment);
                return;
            case 4:
                WebViewFragment$networkCallback$1.updateNetworkCookies((WebViewFragment) fragment);
                return;
            default:
                BottomDialogFragment.dismissOnTimeOut((BottomDialogFragment) fragment);
                return;
        }
    }
}
