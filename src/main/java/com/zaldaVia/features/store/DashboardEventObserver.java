/*
 * Routes each observed value plus the stored Function1 to one of nine static DashboardActivity
 * observe methods. The selector given at construction is final, so it fixes the route for the
 * object's lifetime, and one class serves many observers that differ only in that int.
 */
package com.zaldaVia.features.store;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class DashboardEventObserver implements Observer {
    // Selects which handler receives the observed value
    public final int switching_field;

    public final Function1 function;

    public DashboardEventObserver(Function1 function1, int i) {
        this.switching_field = i;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        // Values 0 to 7 map one-to-one to the first through eighth handlers; for example a
        // selector of 3 calls observeFourthEvent.
        switch (this.switching_field) {
            case 0:
                DashboardActivity.observeFirstEvent(value, this.function);
                return;
            case 1:
                DashboardActivity.observeSecondEvent(value, this.function);
                return;
            case 2:
                DashboardActivity.observeThirdEvent(value, this.function);
                return;
            case 3:
                DashboardActivity.observeFourthEvent(value, this.function);
                return;
            case 4:
                DashboardActivity.observeFifthEvent(value, this.function);
                return;
            case 5:
                DashboardActivity.observeSixthEvent(value, this.function);
                return;
            case 6:
                DashboardActivity.observeSeventhEvent(value, this.function);
                return;
            case 7:
                DashboardActivity.observeEighthEvent(value, this.function);
                return;
            // Any other selector, such as 8, 9 or -1, falls to the ninth handler.
            default:
                DashboardActivity.observeNinthEvent(value, this.function);
                return;
        }
    }
}
