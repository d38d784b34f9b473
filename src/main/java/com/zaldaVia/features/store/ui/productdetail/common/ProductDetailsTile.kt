/*
 * Shows one product detail section as a semibold title stacked above optional HTML content, with
 * the content handed to HtmlInWebViewWithMoreOrLess. The caller's showExpanded flag goes to that
 * component unchanged, and the column fills the parent's width.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.components.common.HtmlInWebViewWithMoreOrLess
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun ProductDetailsTile(
    showExpanded: Boolean, title : String, productDetails : String?
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 11.dp),
            style = TextStyle(
                color = colorResource(R.color.black_heading_color),
                fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                fontFamily = fonts
            )
        )
        // A null productDetails leaves only the title, with no placeholder or empty space in its
        // place.
        if (productDetails != null) {
            // The Android context comes from LocalContext.current, so it is whatever context hosts
            // this composition.
            HtmlInWebViewWithMoreOrLess(productDetails,
                modifier = Modifier.wrapContentSize(),context = LocalContext.current,
                showExpanded = showExpanded)
        }
    }

}
