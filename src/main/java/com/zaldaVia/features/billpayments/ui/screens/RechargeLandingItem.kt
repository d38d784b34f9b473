/*
 * Draws one row of a lazy contact list, choosing by the contact's type between a loading spinner,
 * a link to this app's system settings page, and a tappable contact that navigates by SIM type.
 * The list, launcher, context and SIM-type state all come from the caller. simType is read when
 * the row is tapped, not when it is composed, so a value set after the row appears still applies.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import com.zaldaVia.model.ContactInfo

class RechargeLandingItem(
    private val items: List<ContactInfo>,
    private val onOpenSettingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val simType: MutableState<String?>,
    private val rechargeType: String,
) {
    // Type "L" shows a loader, "P" a permission prompt, anything else a contact row.
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // idx must lie within items, or this lookup throws.
        val contact = items[idx]
        when (contact.type) {
            "L" -> {
                // fillMaxWidth runs first and fixes the width, so size(200.dp) can only set the
                // height, which gives the same full-width, 200dp-high area as the "P" row.
                val modifier = Modifier
                        .fillMaxWidth()
                        .size(200.dp)
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = menuItemSelectedColor)
                }
            }
            "P" -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.grant_permission),
                        modifier = Modifier
                            .clickable {
                                // This is the system action for one app's details page, where a
                                // denied permission can be granted by hand.
                                val settingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                // The URI becomes package:<this app's package name>, telling the
                                // settings page which app to show.
                                val uri = Uri.fromParts("package", context.packageName, null)
                                settingsIntent.setData(uri)
                                // The outcome comes back through the launcher's own result
                                // callback, not here.
                                onOpenSettingsLauncher.launch(settingsIntent)
                            }
                            .padding(20.dp),
                        color = menuItemSelectedColor,
                        fontSize = 12.sp,
                        fontFamily = nunito600,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
            else -> {
                ContactItem(contact) {
                    // A tap made before any SIM type is known does nothing.
                    if (simType.value == null) {
                        return@ContactItem
                    }
                    // Only an exact "PREPAID" goes to the plans screen; any other SIM type opens the
                    // postpaid operator screen, as the landing screen's own contact rows do.
                    if (simType.value == "PREPAID")
                        // A missing name or number is passed on as an empty string.
                        AppNav.PrepaidPlansAndOperatorScreen.navigate(context, contact.name ?: "", contact.mobileNumber ?: "", rechargeType)
                    else
                        AppNav.PostpaidOperatorScreen.navigate(context, contact.name ?: "", contact.mobileNumber ?: "", rechargeType)
                }
            }
        }
    }
}
