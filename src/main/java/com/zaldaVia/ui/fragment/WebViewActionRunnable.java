/*
 * Defers a call on a WebViewFragment that takes a string. It stores the fragment, the string and
 * an action code so the call can be posted as a Runnable and routed later.
 */
package com.zaldaVia.ui.fragment;

public final class WebViewActionRunnable implements Runnable {
    public final int action;
    public final WebViewFragment fragment;
    public final String url;

    public WebViewActionRunnable(WebViewFragment fragment, String url, int action) {
        this.action = action;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void run() {
        int action = this.action;
        // The string is passed on as stored, null included, because no branch here checks it.
        String url = this.url;
        WebViewFragment webViewFragment = this.fragment;
        // Codes 0 to 5 each map to one routine, and any other value, such as 6 or a negative code,
        // runs invokeAvailablePinCode. For example, code 4 passes the stored string to
        // invokeAuthTokenPrimary.
        switch (action) {
            case 0:
                WebViewFragment.invokeOnGetWebPrefs(webViewFragment, url);
                return;
            case 1:
                WebViewFragment.invokePharmacySavedCart(webViewFragment, url);
                return;
            case 2:
                WebViewFragment.invokeSetReferralLink(webViewFragment, url);
                return;
            case 3:
                WebViewFragment.invokePharmacySavedCheckout(webViewFragment, url);
                return;
            case 4:
                WebViewFragment.invokeAuthTokenPrimary(webViewFragment, url);
                return;
            case 5:
                WebViewFragment.invokeAuthTokenSecondary(webViewFragment, url);
                return;
            default:
                WebViewFragment.invokeAvailablePinCode(webViewFragment, url);
                return;
        }
    }
}
