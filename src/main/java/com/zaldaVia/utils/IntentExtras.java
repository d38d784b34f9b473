/*
 * Gathers static helpers that read typed extras from an Intent or Bundle through the class-checked
 * getSerializableExtra and getParcelable overloads, plus two builders of empty package-query
 * flags. Each reader fixes the expected class, and most also fix the key, so callers receive a
 * value already checked against that class. The result is still typed as Serializable or Object,
 * so callers need a cast. These overloads exist only from API level 33.
 */
package com.zaldaVia.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.zaldaVia.features.addmoney.model.AddMoneyResponse;
import com.zaldaVia.features.dialog.view.DialogFragmentArguments;
import com.zaldaVia.features.dialog.view.PermissionDialogFragmentArguments;
import com.zaldaVia.features.order.api.response.OrderDetailResponse;
import com.zaldaVia.features.store.api.response.EPProductDetailResponse;

import in.torvenor.sdk.gateway.model.TorvenorConfig;
import in.torvenor.sdk.kyc.workflow.TorvenorStateObject;

import java.io.Serializable;
import java.util.HashMap;

public abstract class IntentExtras {
    public static Serializable getTorvenorConfig(Intent intent) {
        // Returns null, rather than throwing, when the key is absent or holds a value of another
        // class.
        return intent.getSerializableExtra("config", TorvenorConfig.class);
    }

    public static Object getAadhaarXmlUri(Intent intent) {
        return intent.getParcelableExtra("aadhaar_xml", Uri.class);
    }

    public static Object getAadhaarXmlUri(Bundle bundle) {
        return bundle.getParcelable("aadhaar_xml", Uri.class);
    }

    public static Serializable getAdditionalData(Intent intent) {
        // HashMap.class is raw, so only the map type is checked, not its key or value types.
        return intent.getSerializableExtra("additional_data", HashMap.class);
    }

    public static Object getDialogFragmentArguments(Bundle bundle) {
        // The "argument" key is shared with getPermissionDialogArguments, so the class passed
        // decides which of the two can be read.
        return bundle.getParcelable("argument", DialogFragmentArguments.class);
    }

    public static Serializable getCurrentState(Intent intent) {
        return intent.getSerializableExtra("currentState", TorvenorStateObject.class);
    }

    public static Object getPermissionDialogArguments(Bundle bundle) {
        return bundle.getParcelable("argument", PermissionDialogFragmentArguments.class);
    }

    public static Serializable getWebViewRequestHeaders(Intent intent) {
        return intent.getSerializableExtra("web_view_request_headers", HashMap.class);
    }

    public static Object getConsentIntent(Bundle bundle) {
        return bundle.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", Intent.class);
    }

    public static PackageManager.ApplicationInfoFlags defaultApplicationInfoFlags() {
        // Zero sets no flags, giving the plain lookup.
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Serializable getSerializableExtra(Intent intent, String key) {
        // Passing Serializable.class accepts any serializable value, so this checks only that the
        // extra is serializable.
        return intent.getSerializableExtra(key, Serializable.class);
    }

    /**
     * Here and in the next two readers the caller supplies the key, unlike the fixed keys above.
     */
    public static Object getAddMoneyResponse(Bundle bundle, String key) {
        return bundle.getParcelable(key, AddMoneyResponse.class);
    }

    public static Object getEpProductDetailResponse(Bundle bundle, String key) {
        return bundle.getParcelable(key, EPProductDetailResponse.class);
    }

    public static Object getOrderActionButtons(Bundle bundle, String key) {
        return bundle.getParcelable(key, OrderDetailResponse.ActionButtons.class);
    }
}
