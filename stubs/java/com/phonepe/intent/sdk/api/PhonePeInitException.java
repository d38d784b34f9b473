// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here): thrown when the SDK is used before PhonePe.init().
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) {
        super(message);
    }
}
