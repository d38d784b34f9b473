/*
 * Draws the header for KYC screens as a white column: a 59dp bar, a thin divider, and, for
 * corporate users, a congratulation banner. The bar holds an optional back arrow, the title in
 * upper case on one line, and an optional underlined Skip link. Whether the corporate badge and
 * banner show comes from the shared KycCache.kycArgument, not from the parameters, so that cache
 * must be filled before this composes. The Skip link hands navigation to the hosting
 * DashboardActivity. Back handling is left entirely to the caller's callback.
 */
package com.zaldaVia.features.kyc.commonview

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.mobile.R

/**
 * Every parameter except title has a default, so a bare call gives a header with only the title:
 * no back arrow, no Skip link and no invite banner.
 */
@Composable
fun KycTopHeaderViewSkip(
    title: String,
    isCompanyInviteTextVisibility: Boolean = false,
    canSkipVideoKyc: Boolean = false,
    onBackPressed: (() -> Unit)? = null
) {
    // The Skip handler casts this context to DashboardActivity, so this header has to be composed
    // directly inside that activity for the tap to work.
    val mainActivity = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        // A Box is used so the corporate badge can be drawn over the row, pinned to the end,
        // without taking space from the row's layout.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(59.dp)
        ) {
            // SpaceBetween keeps the back-and-title group at the start and pushes the Skip link to
            // the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A null callback removes the back button completely, and the title then
                    // starts at its own 10dp padding.
                    if (onBackPressed != null) {
                        Column(
                            modifier = Modifier
                                .width(40.dp)
                                .height(60.dp),
                            verticalArrangement = Arrangement.Center,
                            content = {
                                IconButton(
                                    modifier = Modifier
                                        .height(14.dp)
                                        .padding(start = 19.dp)
                                        .align(Alignment.CenterHorizontally)
                                        .width(14.dp)
                                        .clickable {
                                            onBackPressed()
                                        },
                                    onClick = {
                                        onBackPressed()
                                    }
                                ) {
                                    // The "Back" description gives the icon a label for screen
                                    // readers.
                                    Icon(
                                        imageVector = Icons.Filled.ArrowBack,
                                        contentDescription = "Back"
                                    )
                                }

                            }
                        )
                    }
                    // fillMaxHeight stretches this column to the 59dp bar, so Center arrangement
                    // puts the title in the middle vertically. Ellipsis with softWrap off trims a
                    // long title on its single line instead of wrapping it.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 10.dp),
                        verticalArrangement = Arrangement.Center,
                        content = {
                            Text(
                                text = title.uppercase(),
                                color = colorResource(id = R.color.store_product_title_color),
                                fontSize = 12.sp,
                                fontFamily = nunito700,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1
                            )
                        })
                }
                // Skip is hidden unless the caller passes true, because the parameter defaults to
                // false.
                if (canSkipVideoKyc) {
                    // Tapping Skip opens the device binding screen. It passes the UPI setup
                    // complete route as "destination" and a full-screen flag, as named pairs
                    // spread from an array into navigateTo's varargs. The tapped character offset
                    // is ignored.
                    ClickableText(
                        modifier = Modifier
                            .padding(18.dp),
                        text = AnnotatedString("Skip"),
                        style = TextStyle(
                            color = Color(0xFF2E5BE0),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 40.sp,
                        ),
                        onClick = {
                            (mainActivity as DashboardActivity).navigateTo(
                                AppNav.DeviceBindingScreen,
                                *arrayOf<Pair<String, Any?>>(
                                    "destination" to AppNav.UpiSetupCompleteScreen.route,
                                    "is_device_binding_full_screen" to true
                                )
                            )
                        }
                    )
                }
            }
            // isCorporate is a nullable Boolean, and the comparison with true treats null the same
            // as false, so the badge shows only when it is explicitly true.
            if (KycCache.kycArgument.isCorporate == true) {
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 4.dp)
                        .width(134.dp)
                        .height(20.dp),
                    painter = painterResource(id = R.drawable.ic_raltevo_corporate),
                    contentDescription = null
                )
            }
        }

        // The 0.8dp divider is drawn under the bar in every case, whatever the flags are.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.8.dp
        )

        // The banner needs both the cache's corporate flag and the caller's visibility flag. A
        // corporate user on a screen that does not ask for the banner sees only the badge.
        if (KycCache.kycArgument.isCorporate == true && isCompanyInviteTextVisibility) {
            Column(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 19.dp,
                    end = 22.dp
                ),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = buildAnnotatedString {
                        // Both spans sit inside one Text, so the greeting and the invite line wrap
                        // together as a single paragraph. The first span uses 23sp at weight 800
                        // and the second 22sp at weight 700.
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_navy_blue),
                                fontSize = 23.sp,
                                fontFamily = nunito800
                            )
                        ) {
                            // The trailing space keeps the greeting from running into the invite
                            // sentence that follows.
                            append("${stringResource(id = R.string.congrats_text)} ")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_navy_blue),
                                fontSize = 22.sp,
                                fontFamily = nunito700
                            )
                        ) {
                            // A null companyName is replaced with an empty string before it goes
                            // into the format string, so the invite sentence still renders, just
                            // with no company name in it.
                            append(
                                stringResource(
                                    id = R.string.you_have_a_invite_from_text,
                                    KycCache.kycArgument.companyName ?: ""
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
