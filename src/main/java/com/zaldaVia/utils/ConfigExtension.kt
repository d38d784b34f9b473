/*
 * Picks between a string resource and its _prod twin. getConfig uses the twin only when
 * isProductionAPI holds, which needs both a staging app and the com.raltevo.PRODUCTION_API
 * permission granted. The Fragment form and the two-argument form both call Context.getConfig.
 */
package com.zaldaVia.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zaldaVia.injection.GlobalKoinBridge

fun Fragment.getConfig(@StringRes resId: Int): String = requireContext().getConfig(resId)

fun Context.isProductionAPI(): Boolean =
    GlobalKoinBridge.isAppStaging() && this.isProductionApiPermissionGranted()

private fun Context.isProductionApiPermissionGranted() =
    ContextCompat.checkSelfPermission(
        this,
        "com.raltevo.PRODUCTION_API"
    ) == PackageManager.PERMISSION_GRANTED

fun Context.getConfig(@StringRes resId: Int): String {
    if (isProductionAPI()) {
        val defaultValueKey = resources.getResourceEntryName(resId)
        val prodValueKey = defaultValueKey + "_prod"
        // For an entry named base_url this looks up base_url_prod. getIdentifier returns 0 if that
        // resource is absent, and getString(0) then throws.
        val tempId = resources.getIdentifier(prodValueKey, "string", packageName)
        return getString(tempId)
    } else {
        return getString(resId)
    }
}

/** The same as Context.getConfig, for callers that pass the context as an argument. */
@JvmName("getConfigFor")
fun getConfig(context: Context, @StringRes id: Int): String = context.getConfig(id)
