/*
 * Packs a target, one argument and an id into a Runnable so unrelated callers can share one class.
 * run casts both values to the types its case expects and passes them to a static method, so the
 * caller must pair each id with matching objects.
 */
package com.zaldaVia.features.transfermoney.view.upi;

import androidx.fragment.app.DialogFragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.zaldaVia.utils.JavaScriptReceiver;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;

import in.torvenor.sdk.kyc.mlkit.CameraXViewModel;
import in.torvenor.sdk.kyc.mlkit.ScopedExecutor;

import org.apache.commons.io.input.ReadAheadInputStream;

import handler.StringHandler;

/**
 * Runnable shared by unrelated callers; the id selects the target and how the two values are cast.
 */
public final class ReceiverDispatchRunnable implements Runnable {
    /**
     * Chooses the case in run; 0 through 5 are explicit and any other value uses the string
     * handler.
     */
    public final int id;
    public final Object target;
    /**
     * Stored untyped; its real type depends on the id, for example a String for id 1 and a byte
     * array for id 5.
     */
    public final Object argument;

    public ReceiverDispatchRunnable(Object instance, Object instance2, int i) {
        this.id = i;
        this.target = instance;
        this.argument = instance2;
    }

    public final void run() {
        switch (this.id) {
            // Casts are checked only when run executes, so a mismatched pair throws
            // ClassCastException on the running thread, not at construction.
            case 0:
                WalletMpinActivity.completeMPinCreateDialog((DialogFragment) this.target, (WalletMpinActivity) this.argument);
                return;
            case 1:
                JavaScriptReceiver.runPinCodeUpdate((JavaScriptReceiver) this.target, (String) this.argument);
                return;
            case 2:
                CameraInstance.a((CameraInstance) this.target, (CameraParametersCallback) this.argument);
                return;
            case 3:
                CameraXViewModel.a((CameraXViewModel) this.target, (ListenableFuture) this.argument);
                return;
            case 4:
                ScopedExecutor.a((ScopedExecutor) this.target, (Runnable) this.argument);
                return;
            case 5:
                ReadAheadInputStream.A((ReadAheadInputStream) this.target, (byte[]) this.argument);
                return;
            default:
                StringHandler.handleString((StringHandler) this.target, (String) this.argument);
                return;
        }
    }
}
