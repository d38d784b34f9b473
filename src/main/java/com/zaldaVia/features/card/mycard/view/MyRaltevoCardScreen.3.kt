package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

/*
Shows a banner with a title followed by an underlined action; tapping the text runs the callback
 */
@Composable
private fun MyCardBannerView(title: String,action: String,onActionClicked: () -> Unit){
    // Padding comes before background, so the 15dp above and below stays outside the coloured
    // band.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 15.dp, bottom = 15.dp)
        .background(colorResource(R.color.complete_kyc_banner_color)),
        verticalAlignment = Alignment.CenterVertically) {

        val annotatedText = buildAnnotatedString {
            append(title)
            // The space is added even when action is empty.
            append(" ")
            // This span colour overrides the Text colour for the action only; the title keeps the
            // text colour.
            withStyle(style = SpanStyle(color = colorResource(R.color.raltevo_brand_color),
                textDecoration = TextDecoration.Underline)){
                append(action)
            }
        }

        Text(
            text = annotatedText,
            modifier = Modifier
                .padding(start = 22.dp, top = 12.dp, end = 22.dp, bottom = 12.dp)
                .clickable { onActionClicked.invoke() },
            color = colorResource(R.color.complete_kyc_text_color),
            fontWeight = FontWeight.Medium,
            fontFamily = nunito600, style = TextStyle(fontSize = 12.sp, lineHeight = 20.sp))
    }
}
