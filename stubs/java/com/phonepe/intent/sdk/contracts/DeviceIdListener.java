// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here).
package com.phonepe.intent.sdk.contracts;

public interface DeviceIdListener {
    void onDeviceIdAvailable(String deviceId);
}
