/*
 * Routes clicks from NotificationFragment views to its static handler methods, forwarding the
 * fragment and the clicked View; the classId set when the listener is created decides which
 * handler runs, so one listener class can be reused for several buttons.
 */
package com.zaldaVia.features.notification.view;

import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {
    public final int classId;
    public final NotificationFragment fragment;

    public NotificationClickListener(NotificationFragment notificationFragment, int i) {
        this.classId = i;
        this.fragment = notificationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        NotificationFragment notificationFragment = this.fragment;
        switch (i) {
            case 0:
                NotificationFragment.setupClickListenersLambda1(notificationFragment, view);
                return;
            case 1:
                NotificationFragment.setupClickListenersLambda2(notificationFragment, view);
                return;
            // Ids other than 0 and 1 fall through to the Lambda4 handler.
            default:
                NotificationFragment.setupClickListenersLambda4(notificationFragment, view);
                return;
        }
    }
}
