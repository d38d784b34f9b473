// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here): a pay-page request built by B2BPGRequestBuilder.
package com.phonepe.intent.sdk.api;

public class B2BPGRequest {
    final String data;
    final String checksum;
    final String url;

    B2BPGRequest(String data, String checksum, String url) {
        this.data = data;
        this.checksum = checksum;
        this.url = url;
    }
}
