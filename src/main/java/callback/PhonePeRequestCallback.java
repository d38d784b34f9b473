/*
 * Adapts one RequestCallback to three SDK callback types. The kind code fixed at construction
 * picks which overload of PhonePe.irjuc receives the stored target and each response string.
 */
package callback;

import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.RequestCallback;
import com.phonepe.intent.sdk.api.ShouldShowMandateCallback;
import com.phonepe.intent.sdk.api.ShowPhonePeCallback;
import com.phonepe.intent.sdk.api.UserValidityCallback;

public final class PhonePeRequestCallback implements RequestCallback {
    public final int kind;
    /**
     * Declared as Object so one class can carry every target type. It must match the kind, or the
     * cast in onResponse throws ClassCastException.
     */
    public final Object callback;

    public PhonePeRequestCallback(Object callback,
                                  int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String result) {
        switch (kind) {
            case 0:
                PhonePe.irjuc((ShouldShowMandateCallback) callback, result);
                break;
            case 1:
                PhonePe.irjuc((UserValidityCallback) callback, result);
                break;
            default:
                // Any kind other than 0 or 1, including negatives, lands here.
                PhonePe.irjuc((ShowPhonePeCallback) callback, result);
                break;
        }
    }
}
