/*
 * Jetpack Compose building blocks for the bill-payment screens: two white 62dp toolbars with a
 * back arrow and an uppercased title, a rounded header card that shows a balance string next to a
 * help button, and a fixed-height button that fades when disabled. Each toolbar is a Column whose
 * Row is followed by a 1dp divider. All of these composables keep no state of their own; callers
 * pass in text, flags and callbacks. The only side effect inside them is the complaint icon, which
 * starts WebViewActivity.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.profileSpacerColor
import com.zaldaVia.features.store.theme.toolbarBackgroundColor
import com.zaldaVia.features.store.theme.toolbarBorderColor
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.mobile.R
import com.zaldaVia.ui.activity.WebViewActivity
import com.zaldaVia.utils.getConfig
import java.util.Locale

/**
 * Opacity that Button applies to both its background and its text when disabled, so a disabled
 * button draws at 10% of its normal colour.
 */
const val ALPHA = 0.1F


/**
 * By default the complaint icon is shown and the Bharat logo is hidden, so a caller that passes
 * only title and onBackPressed gets the complaint shortcut.
 */
@Composable
fun BillPaymentToolbar(
    title: String,
    enableBharat: Boolean = false,
    enableComplaint: Boolean = true,
    onBackPressed: () -> Unit
) {
    // The context is read here, in composable scope, because CompositionLocals cannot be read
    // inside the clickable lambda; the lambda captures it to build and start the Intent.
    val context: Context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(colorResource(id = R.color.white)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clickable comes before padding, so the 20dp and 21dp padding around the arrow is
            // part of the touch area.
            Image(
                painter = painterResource(R.drawable.ic_arrow_back_black),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onBackPressed.invoke() }
                    .padding(start = 21.dp, end = 13.dp, top = 20.dp, bottom = 20.dp)
            )

            // Uppercasing uses the device's default locale, so the shown title can differ by
            // language setting; OperatorToolbar uses Locale.ROOT instead.
            Text(
                text = title.uppercase(Locale.getDefault()),
                modifier = Modifier
                    .padding(start = 13.dp),
                color = colorResource(R.color.order_summary_screen_text_color_dark),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Start
            )
            // This Row fills whatever width the arrow and title leave, and End arrangement pushes
            // the optional icons to the trailing edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // The Bharat logo is decorative only and has no click handler.
                if (enableBharat)
                    Image(
                        painter = painterResource(R.drawable.ic_bharat_pay_logo),
                        modifier = Modifier
                            .padding(start = 4.dp, end = 15.dp),
                        contentDescription = null
                    )
                if (enableComplaint)
                    Image(
                        painter = painterResource(R.drawable.ic_handwritten),
                        modifier = Modifier
                            .padding(start = 4.dp, end = 15.dp)
                            .clickable {
                                // The URL and screen title are passed under these two string keys,
                                // with values looked up by context.getConfig from string resource
                                // ids.
                                Intent(context, WebViewActivity::class.java).run {
                                    putExtra("web_view_url", context.getConfig(R.string.complaints_url))
                                    putExtra("web_view_screen_title", context.getConfig(R.string.complain_management))
                                    context.startActivity(this)
                                }
                            },
                        contentDescription = null
                    )
            }
        }
        // A 1dp full-width line in profileSpacerColor separates the toolbar from the content below
        // it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(profileSpacerColor)
        )
    }
}

/**
 * amount is shown exactly as given, with no formatting, above the wallet-balance label;
 * onButtonClicked is fired by the help button.
 */
@Composable
fun BillPaymentsHeader(
    amount: String,
    onButtonClicked: () -> Unit,
) {
    // The Surface draws the 8dp shadow while the inner Card has elevation 0, so only one shadow is
    // drawn. Both use the same bottom-rounded shape, so the shadow follows the rounded corners.
    Surface(
        shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp),
        elevation = 8.dp,
    ) {
        Card(
            shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp),
            backgroundColor = toolbarBackgroundColor,
            border = BorderStroke(1.dp, color = toolbarBorderColor),
            elevation = 0.dp,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 16.dp, end = 15f.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = amount,
                        color = colorResource(id = R.color.category_title),
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fonts,
                        style = TextStyle(fontSize = 30f.sp)
                    )
                    Text(
                        text = stringResource(R.string.wallet_balance),
                        color = colorResource(id = R.color.subtitle_color),
                        fontWeight = FontWeight.Medium,
                        fontFamily = fonts,
                        modifier = Modifier.padding(top = 3.dp),
                        style = TextStyle(fontSize = 12f.sp)
                    )
                }
                // This Row takes up the width left over after the amount column, so the help
                // button sits at the trailing edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // This resolves to the material Button, not the Button declared in this file,
                    // because it passes colors and a content lambda, which the local one does not
                    // accept. With enabled fixed at true, disabledBackgroundColor is never used
                    // here.
                    Button(
                        onClick = onButtonClicked,
                        modifier = Modifier.height(35.dp),
                        enabled = true,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.store_cta),
                            disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color),
                        )
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_store_order_help),
                            contentDescription = "Help Drawable"
                        )
                    }
                }

            }

        }

    }
}

/**
 * This overload shares its name with the material Button. Calls that pass buttonText resolve here,
 * and it wraps the material Button with a 55dp height and 6dp corners.
 */
@Composable
fun Button(
    modifier: Modifier,
    buttonText: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val colorResource = colorResource(id = R.color.store_cta)
    val textColor = colorResource(id = R.color.black)
    // textButtonColors uses a single background for both states, so the disabled look comes only
    // from the alpha chosen below. For example, enabled gives store_cta at full opacity, while
    // disabled gives the same colour at alpha 0.1.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(55.dp),
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = if (enabled) colorResource else colorResource.copy(
                alpha = ALPHA
            )
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label fades in step with the background, so a disabled button shows black text
            // at 10% opacity.
            RenderText(text = buttonText, fontWeight = FontWeight.Bold,
                color = if (enabled) textColor else textColor.copy(alpha = ALPHA),
                fontSize = 16.sp
            )
        }
    }
}


/**
 * Same layout as BillPaymentToolbar but without trailing icons, so it needs no Context.
 */
@Composable
fun OperatorToolbar(
    title: String,
    onBackPressed: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(colorResource(id = R.color.white)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Here padding comes before clickable, so only the arrow itself responds to taps and
            // the 21dp start padding does not.
            Image(
                painter = painterResource(R.drawable.ic_arrow_back_black),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 21.dp)
                    .clickable { onBackPressed.invoke() }
            )

            // Locale.ROOT gives the same uppercase result whatever the device language is set to.
            Text(
                text = title.uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(start = 13.dp),
                color = colorResource(R.color.order_summary_screen_text_color_dark),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Start
            )

        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(profileSpacerColor)
        )
    }
}
