// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here): a callback type the app only casts to.
package com.phonepe.intent.sdk.api;

public interface ShowPhonePeCallback {
}
