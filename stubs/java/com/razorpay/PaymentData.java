// Stand-in for Razorpay's custom-UI SDK (com.razorpay, not served here): what a payment attempt returns.
package com.razorpay;

import org.json.JSONObject;

public class PaymentData {
    private final String paymentId;
    private final String orderId;
    private final String signature;
    private final JSONObject data;

    public PaymentData(String paymentId, String orderId, String signature, JSONObject data) {
        this.paymentId = paymentId;
        this.orderId = orderId;
        this.signature = signature;
        this.data = data;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignature() {
        return signature;
    }

    public JSONObject getData() {
        return data;
    }
}
