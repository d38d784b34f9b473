/*
 * Builds the body of a terms-and-conditions sheet as a fixed-height column: a white header row
 * with a bold title and a close icon, a 1.dp divider, then a lazy list whose single item passes
 * the given url to LoadWebUrl. Dismissal is left to the caller, which gets a call to
 * closeBottomSheet when the icon is tapped.
 */
package com.zaldaVia.features.checkout.common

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
fun TermConditionBottomSheetScreen(url: String, closeBottomSheet: () -> Unit) {

    // The 620.dp height fixes the sheet size whatever the content; the header and divider are
    // measured first at their natural height, and the list below gets what remains.
    Column(
        Modifier
            .background(colorResource(id = R.color.transparent))
            .fillMaxWidth()
            .height(620.dp), verticalArrangement = Arrangement.Top
    ) {
        // Box lets the title and icon share one row, each pinned to an opposite side by its own
        // alignment.
        Box(
            modifier = Modifier

                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white))
        ) {

            Text(
                text = stringResource(id = R.string.terms_Conditions_new),
                modifier = Modifier
                    .padding(start = 19.dp, top = 20.dp, bottom = 15.dp)
                    .align(Alignment.CenterStart),
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center,
                style = TextStyle(letterSpacing = 1.sp)
            )



            // Padding comes before clickable in the chain, so the 23.dp end gap is not part of the
            // tap area; a tap only calls closeBottomSheet.
            Image(painter = painterResource(id = R.drawable.ic_cross),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 23.dp)
                    .align(Alignment.CenterEnd)
                    .clickable { closeBottomSheet() })

        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(id = R.color.grey_border_color)
        )

        // wrapContentHeight cannot grow past the height left in the 620.dp column, so a taller
        // item scrolls inside the list instead of stretching the sheet.
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(), content = {

            item {

              // The url is passed on unchanged, with no check for an empty or malformed value
              // here.
              LoadWebUrl(url)
            }


        })


    }
}
