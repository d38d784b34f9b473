/*
 * Builds a panel of fixed height with a bold title row, a tappable cross that calls onClose, a 1dp
 * grey divider, and below them the page at url as shown by LoadWebUrl. The screen holds no state
 * of its own. Closing is left entirely to the caller's onClose. The page content comes from
 * LoadWebUrl, placed as the single item of a LazyColumn.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.dhaniplus.ui.common.LoadWebUrl
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun TermAndConditionsScreen(url: String, onClose: () -> Unit) {

    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.transparent))
            .fillMaxWidth()
            .height(620.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white))
        ) {
            // The title and the cross share one Box, aligned to its start and end edges, so they
            // overlap only if the title grows wide enough to reach the icon.
            Text(
                stringResource(id = R.string.terms_Conditions_new),
                modifier = Modifier
                    .padding(start = (19.dp), top = 20.dp, bottom = 15.dp)
                    .align(Alignment.CenterStart),
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center,
                style = TextStyle(letterSpacing = 1.sp)
            )
            // Padding is applied before clickable, so the 23dp end margin is not part of the tap
            // area; only the icon itself responds.
            Image(painter = painterResource(id = R.drawable.ic_cross),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 23.dp)
                    .align(Alignment.CenterEnd)
                    .clickable { onClose() })
        }
        Divider(
            Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(id = R.color.grey_border_color)
        )
        // The web page is the only item. The LazyColumn gives it a scroll container below the
        // header, within the 620dp that remains after the title row and divider.
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            item {
                LoadWebUrl(url)
            }
        }
    }

}
