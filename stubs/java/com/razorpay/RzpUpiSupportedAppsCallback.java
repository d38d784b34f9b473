// Stand-in for Razorpay's custom-UI SDK (com.razorpay, not served here): receives the UPI app list.
package com.razorpay;

import java.util.List;

public interface RzpUpiSupportedAppsCallback {
    void onReceiveUpiSupportedApps(List<ApplicationDetails> apps);
}
