package com.zaldaVia.features.selfie.facedetection;

import android.view.View;

/**
 * Forwards layout changes to one of two overlay types chosen by switching_field. The stored view
 * must be the type that value selects, or the cast throws.
 */
public final class GraphicOverlayLayoutListener implements View.OnLayoutChangeListener {
    // Selects which overlay implementation receives the layout change
    public final int switching_field;

    public final View view;

    public GraphicOverlayLayoutListener(View view, int i) {
        this.switching_field = i;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.switching_field) {
            case 0:
                GraphicOverlay.onOverlayLayoutChange((GraphicOverlay) this.view, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            // Every value other than 0 lands here, so the view must then be the in.torvenor
            // GraphicOverlay.
            default:
                in.torvenor.sdk.kyc.mlkit.GraphicOverlay.onOverlayLayoutChange((in.torvenor.sdk.kyc.mlkit.GraphicOverlay) this.view, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
