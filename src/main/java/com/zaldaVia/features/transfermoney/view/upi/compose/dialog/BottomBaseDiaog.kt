/*
 * Builds a white bottom-sheet style dialog card with rounded top corners, showing an optional
 * close icon, a centered illustration, a title, a subtitle and one action button. The resource-id
 * overload resolves its strings and delegates to the String overload, which lays everything out
 * inside BaseDialogBackground's column. A preview renders the resource-id variant with sample
 * resources.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R

/**
 * Wraps column content in a full-width white surface whose top corners alone are rounded by 10dp,
 * so it reads as a sheet anchored to the bottom edge; the caller's modifier is applied before the
 * width and background.
 */
@Composable
fun BaseDialogBackground(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp
                )
            ),
        verticalArrangement = Arrangement.Top
    ) {
        content()
    }
}

/**
 * Strings are resolved with stringResource during composition, so they follow the current
 * configuration such as locale; leaving onCloseClick at its null default hides the close icon.
 */
@Composable
fun BottomBaseDialog(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes subTitle: Int,
    @StringRes buttonTitle: Int,
    onCloseClick: (() -> Unit)? = null,
    onButtonClick: () -> Unit
) {
    BottomBaseDialog(
        modifier = modifier,
        icon = icon,
        title = stringResource(title),
        subTitle = stringResource(subTitle),
        buttonTitle = stringResource(buttonTitle),
        onCloseClick = onCloseClick,
        onButtonClick = onButtonClick
    )
}

@Composable
@Preview
fun Preview_BottomBaseDialog(){
    BottomBaseDialog(
        icon = R.drawable.ic_device_binding,
        title = R.string.send_sms_to_verify_device,
        subTitle = R.string.upi_sms_subtitle_txt_new_upi,
        buttonTitle = R.string.btn_continue,
        onCloseClick = {},
        onButtonClick = {}
    )
}

/**
 * Children stack top-down in the background column, with fixed spacers of 15, 8, 20 and 24dp
 * separating the icon, title, subtitle, button and bottom edge.
 */
@Composable
fun BottomBaseDialog(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    title: String,
    subTitle: String,
    buttonTitle: String,
    onCloseClick: (() -> Unit)? = null,
    onButtonClick: () -> Unit
) {
    BaseDialogBackground(modifier = modifier) {

        // The close icon exists only when a callback is supplied; otherwise a 20dp spacer keeps a
        // similar top gap.
        if (onCloseClick != null) {
            // Padding comes after clickable, so the 20dp around the icon is part of the touch
            // area, giving a larger tap target.
            Image(
                painter = painterResource(id = R.drawable.ic_store_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(onClick = onCloseClick)
                    .padding(Dp(20f))
            )
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }



        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(15.dp))

        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = headingTextColor,
            fontSize = 16.sp,
            fontFamily = nunito700
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Unlike the title, the subtitle spans the width minus 42dp per side and centers its text,
        // so long text wraps into centered lines.
        Text(
            text = subTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 42.dp),
            color = colorSubheading,
            fontSize = 11.sp,
            fontFamily = nunito600,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The button is always enabled, and a tap goes straight to onButtonClick.
        StoreCommonFullButton(
            modifier = Modifier.padding(horizontal = 50.dp),
            buttonText = buttonTitle,
            isButtonEnabled = true,
            onContinueClicked = onButtonClick
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}
