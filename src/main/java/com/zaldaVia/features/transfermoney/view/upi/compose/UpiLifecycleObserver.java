/*
 * Receives Android lifecycle events for one of two screens and hands each event to a static
 * handler, chosen by a variant number fixed at construction. Each constructor sets the variant and
 * fills the two Object fields with the types its handler needs, so onStateChanged can cast them
 * back. The casts hold because the fields are final and only these two constructors set them.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zaldaVia.common.ScreenLockAuthUtil;
import com.zaldaVia.features.store.DashboardActivity;
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.ScanAndPayViewModel;
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel;

public final class UpiLifecycleObserver implements LifecycleEventObserver {

    /** 0: add money tile handler, otherwise: scan and pay screen handler. */
    public final int variant;

    /**
     * Holds a TransferMoneyTilesViewModel when variant is 0 and a DashboardActivity when variant
     * is 1.
     */
    public final Object viewModelOrActivity;

    public final ScreenLockAuthUtil screenLockAuthUtil;

    /**
     * Holds a Context when variant is 0 and a ScanAndPayViewModel when variant is 1.
     */
    public final Object contextOrViewModel;

    public UpiLifecycleObserver(TransferMoneyTilesViewModel transferMoneyTilesViewModel, ScreenLockAuthUtil screenLockAuthUtil, Context context) {
        this.variant = 0;
        this.viewModelOrActivity = transferMoneyTilesViewModel;
        this.screenLockAuthUtil = screenLockAuthUtil;
        this.contextOrViewModel = context;
    }

    public UpiLifecycleObserver(ScreenLockAuthUtil screenLockAuthUtil, DashboardActivity dashboardActivity, ScanAndPayViewModel scanAndPayViewModel) {
        this.variant = 1;
        this.screenLockAuthUtil = screenLockAuthUtil;
        this.viewModelOrActivity = dashboardActivity;
        this.contextOrViewModel = scanAndPayViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Any variant other than 0 takes the default branch. Only the second constructor sets a
        // non-zero value, always 1, so the default branch's casts match that constructor's
        // arguments.
        switch (this.variant) {
            case 0:
                CommonAddMoneyTileKt$CommonAddMoneyTile$2.onLifecycleEvent((TransferMoneyTilesViewModel) this.viewModelOrActivity, this.screenLockAuthUtil, (Context) this.contextOrViewModel, lifecycleOwner, event);
                return;
            default:
                ScanAndPayScreenKt$ScanAndPayScreen$1.onLifecycleEvent(this.screenLockAuthUtil, (DashboardActivity) this.viewModelOrActivity, (ScanAndPayViewModel) this.contextOrViewModel, lifecycleOwner, event);
                return;
        }
    }
}
