/*
 * Builds two Compose building blocks for the credit-line summary screens: a white rounded balance
 * tile and a titled web-page panel. The tile shows a title with a tooltip icon, an amount and an
 * action button, with a right-arrow image drawn over the card's right edge. Tooltip text is read
 * at click time from the shared summary state, and the two nullable callbacks let the caller react
 * to the button and the arrow. The web panel stacks a header with a close icon, a divider and the
 * page loaded by LoadWebUrl.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.zaldaVia.features.dhaniplus.ui.common.LoadWebUrl
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.discovery.showToolTip
import com.zaldaVia.mobile.R

/**
 * Renders one balance card from data, using screenState only for the tooltip hint. Clicks on the
 * button or arrow do nothing when their callback is null. The arrow sits in the same Box as the
 * column, so long text can run under it.
 */
@Composable
fun BalanceTiles(
    screenState: CreditLineSummaryState,
    data: BalanceTilesData,
    onBtnClicked: (() -> Unit)? = null,
    onArrowClicked: (() -> Unit)? = null,
) {
    // Captured here because showToolTip needs a Context and the click lambda cannot read
    // composition locals.
    val context = LocalContext.current

    // The Box lets the arrow Image align to CenterEnd on top of the content column instead of
    // taking a place in its flow.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(10))
            .background(Color.White)
    ){
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top
        ){
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 16.dp, top = 18.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = data.title,
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(id = R.color.category_title),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = nunito600,
                )
                //TO show tool tip here
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentWidth()
                        .padding(start = 6.dp, top = 3.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Holds the ImageView that AndroidView creates, so the click handler can
                    // anchor the tooltip to the real Android view. It is filled only by the update
                    // block below.
                    var toolTipView: ImageView? = null
                    // factory builds an empty ImageView, and update sets the tooltip drawable and
                    // records the view. The icon therefore appears, and toolTipView is set, only
                    // after update has run.
                    AndroidView(
                        factory = { ImageView(it) },
                        modifier = Modifier
                            .clickable {
                                // Skips the tooltip while no view has been recorded yet, so a tap
                                // before update does nothing.
                                if (toolTipView != null) {
                                    // Wallet tiles use the assigned-limit hint from the balance
                                    // response; other tiles use the due-now hint from the curative
                                    // tile response. When the response, its nested dof or the hint
                                    // is null, the text falls back to an empty string rather than
                                    // skipping the tooltip.
                                    val toolTipText =
                                        if (data.isWallet) {
                                            screenState.balanceResponse.value?.dof?.assignedLimitHint
                                                ?: ""
                                        } else {
                                            screenState.curativeTileResponse.value?.dueNowHint ?: ""
                                        }

                                    // The `!!` is needed because Kotlin cannot smart-cast a local
                                    // var that a lambda captures and changes. The null check above
                                    // guards it.
                                    showToolTip(
                                        context,
                                        toolTipView!!,
                                        toolTipText
                                    )
                                }
                            },
                        update = {
                            it.setImageResource(R.drawable.ic_dp_tooltip)
                            toolTipView = it
                        }
                    )
                }
            }


            // Shows the amount string exactly as supplied, with no formatting applied here.
            Text(
                text = data.amount,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 18.dp, top = 8.dp),
                color = colorResource(id = R.color.category_title),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = nunito700,
            )

            Column(
                modifier = Modifier
                    .padding(start = 18.dp, top = 11.dp, bottom = 16.dp)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // While data.isEnableButton is false, the button ignores taps and uses the blocked
                // background colour instead of the store CTA colour.
                Button(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    onClick = {
                        onBtnClicked?.invoke()
                    },
                    enabled = data.isEnableButton,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.store_cta),
                        disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color)
                    ),
                ) {
                    Text(
                        text = data.buttonText,
                        modifier = Modifier.wrapContentWidth(),
                        color = Color.Black,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunito700,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // Decorative arrow with no content description. Its fixed 40dp height with 18dp end
        // padding keeps it clear of the card edge.
        Image(
            painter = painterResource(id = R.drawable.ic_blue_right_arrow),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .height(40.dp)
                .padding(end = 18.dp)
                .align(Alignment.CenterEnd)
                .clickable {
                    // Runs only the caller's handler; a null onArrowClicked makes the arrow inert.
                    onArrowClicked?.invoke()
                }
        )
    }
}

/**
 * Generic screen to load any web link, with the title in a header above it
 */
@Composable
fun LoadWebLinkScreen(title: String, url: String, onCloseBtnClicked: (() -> Unit)? = null){
        // The fixed 600dp height bounds the whole panel, so the header and divider take part of it
        // and the web content gets what remains.
        Column(
            Modifier
                .background(colorResource(id = R.color.transparent))
                .fillMaxWidth()
                .height(600.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The white header strip puts the title at the start and the close icon at the end of
            // the same Box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(colorResource(id = R.color.white))
            ) {
                // Centered text alignment has little effect here, because the Text wraps its
                // content and the Box positions it at CenterStart.
                Text(
                    modifier = Modifier
                        .padding(start = 19.dp, top = 20.dp, bottom = 15.dp)
                        .align(Alignment.CenterStart),
                    text = title,
                    color = colorResource(id = R.color.category_title),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        letterSpacing = 1.sp
                    )
                )
                Image(
                    modifier = Modifier
                        .padding(end = 23.dp)
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // Closing is left to the caller; with no callback, the cross does
                            // nothing.
                            onCloseBtnClicked?.invoke()
                        },
                    painter = painterResource(id = R.drawable.ic_cross),
                    contentDescription = null
                )
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorResource(id = R.color.grey_border_color)
            )

            // The page is the only lazy item, so the list holds just the LoadWebUrl content for
            // the given url.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                item {
                    LoadWebUrl(url = url)
                }
            }
        }
}
