// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here): a type the app only casts.
package com.phonepe.intent.sdk.core;

public interface ObjectFactoryInitializationStrategy {
}
