/*
 * Draws a full-width clickable list row with a leading icon, a video KYC prompt string and a
 * trailing arrow, and runs a KycLandingAction when tapped. The class keeps closeBottomSheet and
 * the Context and exposes a composable invoke operator, so a lazy list can call an instance like a
 * function. On tap the action closes the sheet and then navigates to the KYC landing screen.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.raltevoStoreBackgroundProfile
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

class VideoKycItem(
    private val closeBottomSheet: () -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Built again on each recomposition from the held values; it can be passed straight to
        // clickable because it is itself a () -> Unit.
        val kycLandingAction = KycLandingAction(closeBottomSheet, context)

        // Modifier order matters here: clickable comes before padding, so the 9 dp vertical
        // padding is part of the tap area, and the background fills behind it too.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(raltevoStoreBackgroundProfile)
                .clickable(onClick = kycLandingAction)
                .padding(vertical = 9.dp),
            contentAlignment = Alignment.Center,
        ) {

            // The 22 dp horizontal inset sits inside the full-width row, keeping both icons away
            // from the edges.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks both icons as decorative for accessibility
                // services.
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.ic_videokycprofile),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(20.dp))
                Text(
                    modifier = Modifier.padding(vertical = 16.dp),
                    text = stringResource(id = R.string.complete_your_video_kyc),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = nunito600,
                        fontWeight = FontWeight.W500
                    )
                )
                // The weighted spacer takes all leftover width, pushing the arrow to the end of
                // the row.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.ic_right_arrow_profile),
                    contentDescription = null
                )
            }
        }
    }
}
