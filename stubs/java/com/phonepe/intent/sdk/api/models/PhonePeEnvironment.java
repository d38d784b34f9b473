// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here): the environment the SDK is initialised for.
package com.phonepe.intent.sdk.api.models;

public enum PhonePeEnvironment {
    RELEASE,
    SANDBOX
}
