// Stand-in for Razorpay's custom-UI SDK (com.razorpay, not served here): the payment result callback.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String description, PaymentData paymentData);
}
