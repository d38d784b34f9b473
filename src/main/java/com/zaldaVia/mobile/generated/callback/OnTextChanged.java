/*
 * Relays the binding adapter's on-text-changed event to a shared Listener. It passes the source id
 * from construction first, then the text and the three integers unchanged and in the order they
 * arrived.
 */
package com.zaldaVia.mobile.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {

    final Listener mListener;

    final int mSourceId;
    public OnTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        mListener._internalCallbackOnTextChanged(mSourceId, arg0, arg1, arg2, arg3);
    }
    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
    }
}
