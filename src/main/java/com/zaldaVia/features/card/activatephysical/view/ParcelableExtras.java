/*
 * Wraps the class-typed Bundle, Intent, PackageManager and Geocoder calls. Each getter pairs one
 * fixed key with the class the stored value must have. The result comes back as Object,
 * Serializable or a raw ArrayList, so the caller casts it. Keys must match, character for
 * character, the keys used when the values were put.
 */
package com.zaldaVia.features.card.activatephysical.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Parcelable;

import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse;
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse;
import com.zaldaVia.features.kyc.model.TorvenorFailureModel;
import com.zaldaVia.features.kyc.model.InitKycResponse;
import com.zaldaVia.features.order.api.response.OrderDetailResponse;
import com.zaldaVia.features.store.api.response.EPProductDetailResponse;
import com.zaldaVia.features.store.model.StorePaymentOptions;
import com.zaldaVia.features.store.utils.RequestHeaderHashMap;
import com.zaldaVia.features.transfermoney.model.RaiseComplaintData;
import com.zaldaVia.features.transfermoney.model.UpiData;
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse;
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse;
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse;
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse;
import com.zaldaVia.model.DeliveryAddress;
import com.zaldaVia.model.LoadMoneyResponse;

import java.io.Serializable;
import java.util.ArrayList;

// Class-typed Bundle/Intent/PackageManager/Geocoder calls from API 33 (Tiramisu).
public abstract class ParcelableExtras {
    /**
     * Asking for Parcelable.class accepts any parcelable stored under the key, and the call yields
     * null when the key has no entry.
     */
    public static Object getSavedInstanceStateParcelable(Bundle bundle) {
        return bundle.getParcelable("saved_instance_state_parcelable", Parcelable.class);
    }

    public static Object getReturnReasons(Bundle bundle) {
        return bundle.getParcelable("return_reasons", OrderDetailResponse.ActionButtons.class);
    }

    public static Object getPdpDetail(Bundle bundle) {
        return bundle.getParcelable("pdp_detail", EPProductDetailResponse.class);
    }

    public static Object getTransactionData(Bundle bundle) {
        return bundle.getParcelable("transaction_data", UpiTransactionInfoResponse.class);
    }

    /**
     * String.class works because String implements Serializable, but the return type is still
     * Serializable, so callers cast to String.
     */
    public static Serializable getSupportTileType(Bundle bundle) {
        return bundle.getSerializable("support_tile_type", String.class);
    }

    /**
     * The Intent variants read from the intent's extras rather than from a Bundle the caller
     * already unpacked.
     */
    public static Object getLoadMoneyResponse(Intent intent) {
        return intent.getParcelableExtra("load_money_response", LoadMoneyResponse.class);
    }

    public static Object getDeliveryAddress(Bundle bundle) {
        return bundle.getParcelable("delivery_address", DeliveryAddress.class);
    }

    /**
     * RequestHeaderHashMap is read with getSerializable, so it must have been stored as a
     * Serializable, not as a Parcelable.
     */
    public static Serializable getWebViewRequestHeaders(Bundle bundle) {
        return bundle.getSerializable("web_view_request_headers", RequestHeaderHashMap.class);
    }

    public static Object getFailureModel(Intent intent) {
        return intent.getParcelableExtra("failure_model", TorvenorFailureModel.class);
    }

    public static Object getCheckoutResponse(Bundle bundle) {
        return bundle.getParcelable("checkout_response", EPCheckoutResponse.class);
    }

    public static Object getCreateComplaintData(Bundle bundle) {
        return bundle.getParcelable("create_complaint_data", RaiseComplaintData.class);
    }

    public static Object getUpiData(Bundle bundle) {
        return bundle.getParcelable("upi_data", UpiData.class);
    }

    public static Object getVpaInfo(Bundle bundle) {
        return bundle.getParcelable("vpa_info", VPAInfoResponse.class);
    }

    public static Object getValidateVpaResponse(Bundle bundle) {
        return bundle.getParcelable("validate_vpa_response", ValidateVpaResponse.class);
    }

    /**
     * This key is upper-case, unlike the other fixed keys here.
     */
    public static Object getApiParams(Intent intent) {
        return intent.getParcelableExtra("API_PARAMS", InitKycResponse.class);
    }

    public static Object getSelectPaymentOption(Bundle bundle) {
        return bundle.getParcelable("select_payment_option", StorePaymentOptions.class);
    }

    public static Object getUpiPayResponse(Intent intent) {
        return intent.getParcelableExtra("upi_pay_response", UpiPayPollingResponse.class);
    }

    /**
     * The three EPCheckoutResponse reads use separate keys for the whole response, the chosen
     * payment method and the chosen sub-method, so each value must be stored under its own key.
     */
    public static Object getSelectPaymentMethod(Bundle bundle) {
        return bundle.getParcelable("select_payment_method", EPCheckoutResponse.PaymentMethod.class);
    }

    public static Object getSelectedSubPaymentMethod(Bundle bundle) {
        return bundle.getParcelable("selected_sub_payment_method", EPCheckoutResponse.SubPaymentMethod.class);
    }

    public static Object getOrderDeliveryAddress(Bundle bundle) {
        return bundle.getParcelable("order_delivery_address", EPharmacyAddressResponse.class);
    }

    /**
     * Wraps zero, meaning no flags, in the ResolveInfoFlags object that the API 33 PackageManager
     * query overloads take in place of a plain int.
     */
    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    /**
     * The three generic helpers take the key from the caller and accept any Parcelable, for keys
     * that have no dedicated getter above.
     */
    public static Object getParcelableExtra(Intent intent, String key) {
        return intent.getParcelableExtra(key, Parcelable.class);
    }

    public static Object getParcelable(Bundle bundle, String key) {
        return bundle.getParcelable(key, Parcelable.class);
    }

    /**
     * Each element is read as Parcelable, so callers cast the elements themselves.
     */
    public static ArrayList getParcelableArrayList(Bundle bundle, String key) {
        return bundle.getParcelableArrayList(key, Parcelable.class);
    }

    /**
     * Asks for at most one address. The result goes asynchronously to geocodeListener instead of
     * being returned.
     */
    public static void getFromLocation(Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener geocodeListener) {
        geocoder.getFromLocation(latitude, longitude, 1, geocodeListener);
    }
}
