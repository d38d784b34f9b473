/*
 * Provides a fixed list of Android package names as a property on the PackageInfo companion, and
 * turns a set of PackageInfo into a JSON array of objects with snake_case keys. The JvmName
 * annotation lets Java callers reach these top-level members through the class PackageInfoKt.
 */
@file:JvmName("PackageInfoKt")

package `in`.torvenor.sdk.kyc.upiflow

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

val PackageInfo.Companion.ALL_UPI_PACKAGE_LIST: List<String>
    get() {
        // The getter builds a new list on each access and keeps the order written here.
        return listOf(
            "com.google.android.apps.nbu.paisa.user",
            "com.phonepe.app",
            "net.one97.paytm",
            "com.paytmmall",
            "in.org.npci.upiapp",
            "in.amazon.mShop.android.shopping",
            "com.csam.icici.bank.imobile",
            "indwin.c3.shareapp",
            "com.sbi.upi",
            "com.myairtelapp",
            "com.icicibank.pockets",
            "com.snapwork.hdfc",
            "com.mobikwik_new",
            "com.upi.axispay",
            "com.axis.mobile",
            "com.freecharge.android",
            "com.samsung.android.spay",
            "com.dreamplug.androidapp",
            "com.bankofbaroda.upi",
            "com.whatsapp.w4b",
            "com.mycompany.kvb",
            "com.fss.jnkpsp",
            "com.fss.idfcpsp",
            "com.YesBank",
            "com.microsoft.mobile.polymer",
            "com.mgs.induspsp",
            "ai.wizely.android",
            "com.dbs.in.digitalbank",
            "com.rblbank.mobank",
            "com.citrus.citruspay",
            "com.SIBMobile",
            "com.whatsapp",
            "com.truecaller",
            "com.olacabs.customer",
            "com.msf.angelmobile",
            "com.fundsindia",
            "com.muthootfinance.imuthoot",
            "com.angelbroking.angelwealth",
            "org.altruist.BajajExperia",
            "in.bajajfinservmarkets.app",
            "com.fss.iob6"
        )
    }

/**
 * Declares JSONException so that Java callers see it as a checked exception.
 */
@Throws(JSONException::class)
fun Set<PackageInfo>.toJSONArray(): JSONArray {
    // The set's iteration order decides the array order. Each lambda yields packageInfoJson
    // because put returns its receiver.
    return JSONArray(map {
        val packageInfoJson = JSONObject()
        packageInfoJson.put("package_name", it.packageName)
        packageInfoJson.put("name", it.name)
        packageInfoJson.put("version_name", it.versionName)
        // For a null versionCode, put removes the key, so that object has no version_code field at
        // all.
        packageInfoJson.put("version_code", it.versionCode)
    })
}
