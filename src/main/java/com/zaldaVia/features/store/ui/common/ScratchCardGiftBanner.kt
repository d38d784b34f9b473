/*
 * Draws a full-width promotional strip from optional banner data, with a bordered thumbnail, an
 * optional header and description, and a close icon. Missing fields either fall back to defaults
 * or hide their element, so null data still renders a colored strip with a placeholder image. Each
 * click handler casts the local context to DashboardActivity, so this composable must be hosted by
 * that activity.
 */
package com.zaldaVia.features.store.ui.common

import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.singleClickable
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

@Composable
fun ScratchCardGiftBanner(data: ScratchCardBannerData?) {
    val context = LocalContext.current

    // This fixed hex color is used only when data or its color code is null; any non-null code,
    // even an empty one, goes to parseColor unchanged.
    val bgColorCode = data?.backgroundColorCode ?: "#D65F2D"

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(parseColor(bgColorCode)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes first, so the 6dp-rounded white outline and grey fill sit inside the left
        // and vertical insets instead of touching the strip edges.
        Row(
            modifier =
                Modifier
                    .padding(start = 10.dp, top = 12.dp, bottom = 12.dp)
                    .border(BorderStroke(1.5.dp, colorResource(R.color.white)), RoundedCornerShape(6.dp))
                    .background(colorResource(R.color.grey_background_color), RoundedCornerShape(6.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RaltevoImage(
                model = data?.image.orEmpty(),
                modifier =
                    Modifier
                        .size(60.dp)
                        .padding(1.5.dp)
                        .singleClickable {
                            // The slug goes under "key_slug" and may be null; the bundle is passed
                            // to launchScreen together with the screen code 7.
                            val bundle = Bundle()
                            bundle.putString("key_slug", data?.slug)
                            (context as DashboardActivity).launchScreen(bundle, 7)
                        },
                placeholder = R.drawable.ic_raltevo_fallback,
                error = R.drawable.ic_raltevo_fallback,
            )
        }

        val headerTxt = data?.header
        val desTxt = data?.text
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 7.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // The header is drawn only when it is non-null and non-empty and is capped at one
            // ellipsized line; tapping it navigates to the cart.
            if (!headerTxt.isNullOrEmpty()) Text(
                text = headerTxt,
                modifier = Modifier.singleClickable {
                    (context as DashboardActivity).navigateTo(AppNav.Cart)
                },
                color = parseColor("#FFF001"),
                fontSize = 15.sp,
                fontFamily = nunito800,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The description has no line limit, so long text makes the strip taller while the
            // close icon stays aligned to the top.
            if (!desTxt.isNullOrEmpty()) Text(
                text = desTxt,
                color = colorResource(R.color.white),
                fontSize = 13.sp,
                fontFamily = nunito600
            )
        }
        // Dismissal passes null to the activity's banner setter; the icon has an empty content
        // description.
        Image(
            painter = painterResource(R.drawable.ic_cirlcle_close),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 8.dp, top = 10.dp)
                .size(15.dp)
                .align(Alignment.Top)
                .singleClickable {
                    (context as DashboardActivity).setScratchCardBannerData(null)
                }
        )
    }
}
