// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here).
package com.phonepe.intent.sdk.api;

public interface RequestCallback {
    void onResponse(String response);
}
