// Billing stand-in for the PhonePe intent SDK (com.phonepe.intent.sdk, not served here). It never pays: the intent
// it hands out opens TransactionActivity, which answers RESULT_CANCELED unless a test's own call to
// TransactionActivity.setOutcome() set another result. getUpiApps() lists the apps on this device
// that handle upi://pay.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;
import com.phonepe.intent.sdk.ui.TransactionActivity;

import java.util.ArrayList;
import java.util.List;

public final class PhonePe {
    private static Context appContext;

    private PhonePe() {
    }

    public static void init(Context context, PhonePeEnvironment environment, String merchantId, String appId) {
        appContext = context.getApplicationContext();
    }

    public static List<UPIApplicationInfo> getUpiApps() throws PhonePeInitException {
        if (appContext == null) throw new PhonePeInitException("PhonePe.init() was not called");
        PackageManager pm = appContext.getPackageManager();
        List<UPIApplicationInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), 0)) {
            apps.add(new UPIApplicationInfo(info.activityInfo.packageName, String.valueOf(info.loadLabel(pm))));
        }
        return apps;
    }

    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String packageName) {
        return new Intent(context, TransactionActivity.class)
                .putExtra(TransactionActivity.EXTRA_DATA, request.data)
                .putExtra(TransactionActivity.EXTRA_CHECKSUM, request.checksum)
                .putExtra(TransactionActivity.EXTRA_URL, request.url)
                .putExtra(TransactionActivity.EXTRA_PACKAGE, packageName);
    }

    /** The SDK's answer hand-off: the stand-in has no PhonePe app to ask, so nothing arrives. */
    public static void irjuc(ShouldShowMandateCallback callback, String response) {
    }

    public static void irjuc(UserValidityCallback callback, String response) {
    }

    public static void irjuc(ShowPhonePeCallback callback, String response) {
    }
}
