// Stand-in for CleverTap's push-templates add-on (com.clevertap.android.pushtemplates, not served
// here). It hands each CleverTap push on to the served core SDK, which renders it as a plain
// notification (templates are not drawn), and hands new FCM tokens to the core SDK.
package com.clevertap.android.pushtemplates;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.interfaces.NotificationHandler;

public class PushTemplateNotificationHandler implements NotificationHandler {

    @Override
    public boolean onMessageReceived(Context context, Bundle message, String pushType) {
        CleverTapAPI.createNotification(context, message);
        return true;
    }

    @Override
    public boolean onNewToken(Context context, String token, String pushType) {
        if (!"fcm".equalsIgnoreCase(pushType)) return false;
        CleverTapAPI.fcmTokenRefresh(context, token);
        return true;
    }
}
