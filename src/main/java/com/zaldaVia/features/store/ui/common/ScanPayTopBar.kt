/*
 * Builds the white top app bar for the scan and pay screen. It shows a back button drawn from the
 * shared arrow-icon lambda, a bold heading-coloured title, and a caller-supplied logo image at the
 * trailing end. The bar handles no navigation itself and only forwards back taps to onBackPressed.
 */
package com.zaldaVia.features.store.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Kept as a composable lambda so it can be passed straight to IconButton as its content. The empty
 * contentDescription gives screen readers no label for the arrow.
 */
val top_bar_image: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back_black),
        contentDescription = ""
    )
}

/**
 * The scan & pay screen's top bar: back arrow (top_bar_image), title and the UPI logo at the end.
 */
@Composable
fun ScanPayTopBar(title: String, @DrawableRes logo: Int, onBackPressed: () -> Unit) {
    TopAppBar(
        title = { Text(title, color = headingTextColor, fontSize = 16.sp, fontFamily = nunito700) },
        navigationIcon = { IconButton(onClick = onBackPressed, content = top_bar_image) },
        actions = {
            Image(
                painter = painterResource(id = logo),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp).height(24.dp)
            )
        },
        backgroundColor = Color.White
    )
}
