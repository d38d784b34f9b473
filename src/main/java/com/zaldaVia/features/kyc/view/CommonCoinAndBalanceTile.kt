/*
 * Draws a balance tile with an optional headline row of words and small images, then at most two
 * visible balance entries side by side, split by a dotted vertical line. When no response is
 * passed in, the entry point collects the balance from UserBalanceAndTilesViewModel and stores the
 * KYC level and high-risk flag through appUtils. It draws only once that result is Finished. When
 * showActions is true, each balance entry can carry a tappable link that either opens the KYC
 * bottom sheet on DashboardActivity or navigates on, depending on the checks against
 * UserPreferences.
 */
package com.zaldaVia.features.kyc.view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.HeadingTextColor
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.Nunito800
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.UserPreferences
import com.zaldaVia.utils.isFullKycNeeded
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded
import java.util.Locale
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

@Composable
fun CommonCoinAndBalanceTile(userBalanceResponse: UserBalanceResponse?, showActions:Boolean) {
    // With a response passed in, no view model is fetched and no KYC state is written.
    if (userBalanceResponse != null){
        CommonCoinAndBalanceTileImpl(userBalanceResponse,showActions)
    }else{
        val userBalanceViewModel = getViewModel<UserBalanceAndTilesViewModel>()
        // The state starts as ApiResult.Loading, and nothing is drawn until a Finished result
        // arrives.
        val balanceStatus by userBalanceViewModel.userBalance.collectAsState(ApiResult.Loading)
        (balanceStatus as? ApiResult.Finished)?.value.let {
            // A null value, from a non-Finished state or a Finished result holding null, skips the
            // block, so the tile draws nothing.
            it?.run {
                // These writes run again on every recomposition while the result is Finished, and
                // a null kycLevel is passed as an empty string.
                userBalanceViewModel.appUtils.updateKycLevel(kycLevel ?: "")
                // A null isHighRiskUser is stored as false.
                userBalanceViewModel.appUtils.setHighRiskUser(isHighRiskUser == true)
                CommonCoinAndBalanceTileImpl(this, showActions)
            }
        }
    }
}
@Composable
fun CommonCoinAndBalanceTileImpl(userBalanceResponse: UserBalanceResponse,showActions:Boolean) {
    val balanceRowBackground = Color(0xFFDEE7FC)
    val coinVerticalDivider = Color(0xFFF9F9F9)
    Column(verticalArrangement = Arrangement.Top) {
        // Header
        userBalanceResponse.headline?.let {
            // The words wrap onto several centred lines, and the bottom padding is zero so the
            // coin row sits right under the headline on the same background.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(balanceRowBackground)
                    .padding(14.dp, 14.dp, 14.dp, 0.dp),
                mainAxisAlignment = MainAxisAlignment.Center,
                crossAxisAlignment = FlowCrossAxisAlignment.Center,
                crossAxisSpacing = 4.dp
            ) {
                it.forEach {
                    if (it.contains("img") || it.contains("https://")) {
                        RaltevoImage(modifier = Modifier.size(15.dp), model = it.replace("img:", ""))
                    } else {
                        // The trailing space is the only gap between words, because the FlowRow
                        // sets no main-axis spacing.
                        Text(
                            text = "$it ",
                            fontSize = 16.sp,
                            fontFamily = Nunito600,
                            color = Color.Black,
                        )
                    }
                }
            }
        }

        //Coins
        userBalanceResponse.balances?.let {
            // The modifiers apply in order: outer background and padding, then a rounded card in
            // the divider colour, then inner padding. IntrinsicSize.Min lets the divider's
            // fillMaxHeight match the tallest entry.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(balanceRowBackground)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp
                    )
                    .background(coinVerticalDivider, RoundedCornerShape(14.dp))
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .height(IntrinsicSize.Min), horizontalArrangement = Arrangement.Start
            ) {
                // Entries whose visible is null or false are dropped, only the first two that
                // remain are shown, and the divider goes only before the second.
                it.filter { it.visible == true }.take(2).forEachIndexed { index, item ->
                    if (index > 0) {
                        DottedVerticalLine(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(horizontal = 14.dp, vertical = 0.dp)
                        )
                    }

                    val context = LocalContext.current
                    // The icon URL is iconPath, then the lowercased density, then a slash and
                    // iconName, so "base/", "XHDPI" and "c.png" give "base/xhdpi/c.png". iconPath
                    // needs its own trailing separator.
                    val iconUrl =
                        "${item.iconPath}${
                            DeviceUtils.getDeviceDensity(context).lowercase(
                                Locale.ROOT
                            )
                        }/${item.iconName}"

                    // Each entry takes an equal share of the width, and the run block yields the
                    // action for this entry or null.
                    BalanceView(modifier = Modifier.weight(1f), image = iconUrl, value = "${item.symbol ?: ""}${item.getBalance}", item.name ?: "", action = run {
                        if (showActions) {
                            val userPrefs: UserPreferences = get()
                            // Only the codes "cash" and "dhanipoints" get a link, and every other
                            // code gets none.
                            when (item.code) {
                                "cash" -> {
                                    CommonCoinAndBalanceTileAction(context.getString(R.string.add_money)) {
                                        // Either check on the preferences opens the KYC sheet
                                        // instead of Add Money. The casts here assume the hosting
                                        // context is a DashboardActivity, otherwise the click
                                        // throws ClassCastException.
                                        if ((isMinKycNeeded(userPrefs) || isHighRiskUser(userPrefs))) {
                                            (context as DashboardActivity).showKycBottomSheet.value =
                                                true
                                        } else {
                                            AppNav.AddMoney.navigate(context, "ADD_MONEY")
                                        }

                                    }
                                }

                                "dhanipoints" -> {
                                    // Raltevo points details need full KYC. Until then the KYC sheet
                                    // is shown.
                                    CommonCoinAndBalanceTileAction(context.getString(R.string.view_details)) {
                                        // Only the full-KYC check gates this link, and the
                                        // high-risk flag is not consulted.
                                        if (isFullKycNeeded(userPrefs)) {
                                            (context as DashboardActivity).showKycBottomSheet.value =
                                                true

                                        } else {
                                            (context as DashboardActivity).navigateTo(AppNav.RaltevoCoinsScreen)

                                        }
                                    }
                                }

                                else -> {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                    )
                }
            }
        }
    }
}

/**
 * Shows the value in large text over a faded title, with an optional underlined link, followed by
 * the icon.
 */
@Composable
private fun BalanceView(modifier: Modifier, image: String, value: String, title: String, action:CommonCoinAndBalanceTileAction?) {
    Row(
        modifier = modifier
            .padding(
                horizontal = 0.dp,
                vertical = 9.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = value,
                color = HeadingTextColor,
                fontFamily = Nunito800,
                fontSize = 26.sp
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = title,
                modifier = Modifier.alpha(0.6f),
                color = HeadingTextColor,
                fontFamily = Nunito600,
                fontSize = 12.sp
            )
            // The link is drawn only for a non-null action, 8dp below the title, and a tap runs
            // action.action.
            action?.let{
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = action.title,
                    color = Color(0xFF4F73CA),
                    fontFamily = Nunito600,
                    fontSize = 12.sp,
                    modifier = Modifier.clickable(onClick= action.action),
                    textDecoration = TextDecoration.Underline
                )
            }
        }
    }

    // The icon is emitted outside the inner Row, so it becomes the next child of the caller's Row.
    // It sits after the weighted text area, unweighted, 20dp from the top.
    RaltevoImage(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 20.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            .size(28.dp),
        model = image
    )
}
@Composable
fun DottedVerticalLine(modifier: Modifier) {
    // The dashes are 10px drawn, 10px skipped, starting at the beginning of the pattern.
    val pathEffect: PathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), phase = 0f)
    // Only the width is fixed, so the height comes from the caller's fillMaxHeight, bounded by the
    // row's intrinsic height.
    Canvas(modifier = modifier
        .width(1.dp)) {
        val pathHeight = this.size.height
        // A stroke width of 0 draws a hairline down the left edge from top to bottom at 30%
        // opacity.
        drawLine(color = Color.Black, start = Offset(0f, 0f), end = Offset(0f, pathHeight), pathEffect = pathEffect, alpha = 0.3f,strokeWidth =0f)
    }
}
