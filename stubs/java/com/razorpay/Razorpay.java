// Billing stand-in for Razorpay's custom-UI SDK (com.razorpay, not served here). It never pays: every
// submit() ends in onPaymentError with "Payment cancelled by user" unless a test's own call to
// setOutcome() has queued a result for the next submit(). The card checks are done for real (Luhn
// checksum, network from the number's leading digits).
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class Razorpay extends BaseRazorpay {
    /** Razorpay's code for a payment the user cancelled. */
    private static final int PAYMENT_CANCELED = 0;

    private static PaymentData nextOutcome;

    private final Activity activity;
    private final String key;
    private WebView webView;

    public Razorpay(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    /**
     * For tests only: the next submit() succeeds with this payment; null restores "cancelled". A
     * payment without an order id pays the order that submit() is given.
     */
    public static synchronized void setOutcome(PaymentData payment) {
        nextOutcome = payment;
    }

    private static synchronized PaymentData takeOutcome() {
        PaymentData outcome = nextOutcome;
        nextOutcome = null;
        return outcome;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void submit(JSONObject payload, PaymentResultWithDataListener listener) {
        PaymentData outcome = takeOutcome();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (outcome != null) {
                PaymentData paid = outcome.getOrderId() != null ? outcome : new PaymentData(outcome.getPaymentId(),
                        payload.optString("order_id", null), outcome.getSignature(), outcome.getData());
                listener.onPaymentSuccess(paid.getPaymentId(), paid);
            } else {
                JSONObject error = new JSONObject();
                try {
                    error.put("error", new JSONObject().put("code", "BAD_REQUEST_ERROR")
                            .put("description", "Payment cancelled by user"));
                    error.put("order_id", payload.optString("order_id"));
                } catch (org.json.JSONException ignored) {
                }
                listener.onPaymentError(PAYMENT_CANCELED, error.toString(),
                        new PaymentData(null, payload.optString("order_id", null), null, error));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No payment app is started by this stand-in, so there is no result to read.
    }

    public boolean isValidCardNumber(String cardNumber) {
        if (cardNumber == null) return false;
        String digits = cardNumber.replaceAll("[\\s-]", "");
        if (digits.length() < 12 || digits.length() > 19 || !digits.matches("\\d+")) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    public String getCardNetwork(String cardNumber) {
        String n = cardNumber == null ? "" : cardNumber.replaceAll("[\\s-]", "");
        if (n.matches("^3[47].*")) return "amex";
        if (n.matches("^3(0[0-5]|[68]).*")) return "diners";
        if (n.matches("^4.*")) return "visa";
        if (n.matches("^(5[1-5]|2(2[2-9]|[3-6]\\d|7[01]|720)).*")) return "mastercard";
        if (n.matches("^(60|65|81|82|508|353|356).*")) return "rupay";
        if (n.matches("^(50|5[6-9]|6[0-9]).*")) return n.length() == 16 ? "maestro16" : "maestro";
        return "unknown";
    }
}
