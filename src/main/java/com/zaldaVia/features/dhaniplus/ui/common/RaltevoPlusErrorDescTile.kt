/*
 * Two independent Compose pieces for an error message: a centered title and description whose
 * title colour comes from the caller, and a full-width row that centers a single image. They share
 * no state and need no call order, so callers place them in their own layout. The image row's 28
 * dp bottom padding leaves a fixed gap below the image for whatever follows.
 */
package com.zaldaVia.features.dhaniplus.ui.common

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * colorCode must be a colour resource ID resolved through colorResource, so only the title follows
 * it while the description always uses category_title.
 */
@Composable
fun RaltevoPlusErrorDescTile(title: String, desc: String, @ColorRes colorCode: Int) {
    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = title, style = TextStyle(
                color = colorResource(colorCode),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts
            )
        )
        // Only the description sets TextAlign.Center, so multi-line text stays centered; the 5 dp
        // top padding separates it from the title.
        Text(
            text = desc,
            modifier = Modifier.padding(top = 5.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts
            )
        )
    }
}

/**
 * The image is decorative (null contentDescription), so accessibility services skip it.
 */
@Composable
fun ErrorImageTile(@DrawableRes drawable: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 28.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // wrapContentSize keeps the image at its intrinsic size, leaving the Row's Center
        // arrangement to position it.
        Image(
            painter = painterResource(drawable),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )
    }
}
