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
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.switching_field) {
            case 0:
                GraphicOverlay.onOverlayLayoutChange((GraphicOverlay) this.view, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            // Every value other than 0 lands here, so the view must then be the in.torvenor
            // GraphicOverlay.
            default:
                in.torvenor.sdk.kyc.mlkit.GraphicOverlay.onOverlayLayoutChange((in.torvenor.sdk.kyc.mlkit.GraphicOverlay) this.view, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
        }
    }
}
