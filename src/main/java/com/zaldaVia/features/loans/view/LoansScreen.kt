/*
 * Shows a loans tab: if the credit view model reports a checked credit line, a heading and a
 * tappable row open the credit flow, followed by a dashed divider; otherwise a spacer takes their
 * place. A marketing banner follows, then either a "notify me" button or a notice that replaces
 * it. The button is hidden once a remembered Compose flag or a per-user boolean in AppPreferences
 * is true, so a later composition that has lost the flag still shows the notice. Both navigation
 * calls cast the local context to DashboardActivity, so the screen must be hosted there.
 */
package com.zaldaVia.features.loans.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.common.offer.data.MarketingBanners
import com.zaldaVia.features.common.offer.view.MarketingBannerView
import com.zaldaVia.features.dpsummary.ui.screens.common.DashedDivider
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.store.viewmodel.CheckCreditViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.UserPreferences
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Preview(showBackground = true)
@Composable
fun LoansScreen() {

    // Dependencies come from Koin; both preference stores are needed to build and read the
    // per-user notify key below.
    val appPreferences = get<AppPreferences>()
    val userPreference = get<UserPreferences>()
    // koinViewModel ties the view model to the current ViewModelStoreOwner, so the isChecked flag
    // is shared with whatever else uses that owner's instance.
    val checkCreditViewModel: CheckCreditViewModel = koinViewModel()
    val analyticsHelper: AnalyticsHelper = get()
    // This flag switches the UI to the notice on the same recomposition as the tap; it resets when
    // the composable leaves composition, which is why the stored preference is checked as well.
    var clicked by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        val context = LocalContext.current
        // The credit heading, the view-and-pay row and the divider appear only while isChecked is
        // true.
        if (checkCreditViewModel.isChecked.value) {

            Text(
                text = stringResource(id = R.string.raltevo_credit),
                color = headingTextColor,
                fontSize = 16.sp,
                fontFamily = nunito600,
                modifier = Modifier.padding(start = 3.dp, top = 25.dp, bottom = 22.dp),
            )

            // The click handler casts the context to DashboardActivity; a different host context
            // throws ClassCastException on tap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFEFF3FE), RoundedCornerShape(10.dp))
                    .border(1.dp, Color(0xFFEFF3FE), RoundedCornerShape(10.dp))
                    .clickable {
                        (context as DashboardActivity).navigateTo(
                            AppNav.Credit
                        )
                    }
                    .padding(horizontal = 15.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image is decorative; the text beside it carries the meaning, so no content
                // description is given.
                Image(
                    painter = painterResource(id = R.drawable.ic_view_n_pay),
                    contentDescription = null
                )

                // weight(1f) makes the label take all leftover width, which pushes the chevron to
                // the row's end.
                Text(
                    text = stringResource(id = R.string.view_and_pay),
                    color = headingTextColor,
                    fontSize = 14.sp,
                    fontFamily = nunito600,
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .weight(1f)
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    tint = headingTextColor
                )
            }

            // The divider separates the credit entry from the banner below; the else branch gives
            // a 17dp gap instead.
            DashedDivider(PaddingValues(top = 24.dp, bottom = 20.dp))
        } else {
            // Keeps the banner off the top edge when there is no credit section.
            Spacer(modifier = Modifier.height(17.dp))
        }

        // The LOANS_SCREEN type selects which banner set is shown, in a fixed 140dp-high slot.
        MarketingBannerView(
            MarketingBanners.LOANS_SCREEN.type,
            Modifier
                .fillMaxWidth()
                .height(140.dp)
                .padding(horizontal = 5.dp)
        )

        // Per-user preference key remembering that "notify me" was tapped
        val key = userPreference.getStringFromUserPreference("mobile_number") + "_notify_button_clicked"

        // The button shows only while both the in-memory flag and the stored boolean are false;
        // either one being true switches to the notice.
        if (!clicked && !appPreferences.getBooleanFromOtherPreference(key, false)) {

            StoreCommonFullButton(
                modifier = Modifier.padding(horizontal = 56.dp, vertical = 25.dp),
                buttonText = stringResource(id = R.string.notify_me),
                isButtonEnabled = true
            ) {
                // The flag is set before the write and navigation so this composition switches to
                // the notice immediately; the stored value then keeps it hidden for later
                // compositions under the same key.
                clicked = true
                appPreferences.putBooleanInOtherPreference(key, true)

                // The event is logged before navigating to the interest dialog.
                analyticsHelper.trackEvents("notify_loans_event")
                (context as DashboardActivity).navigateTo(AppNav.LoansInterestDialog)
            }
        } else {
            // The notice takes the button's place once the user has asked to be notified.
            Text(
                text = stringResource(id = R.string.notified_text),
                color = colorResource(id = R.color.notify_instead_color),
                fontSize = 12.sp,
                fontFamily = nunito400,
                letterSpacing = 0.12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
                modifier = Modifier
                    .padding(top = 18.dp)
                    .padding(start = 13.dp, end = 23.dp),
            )
        }

    }
}
