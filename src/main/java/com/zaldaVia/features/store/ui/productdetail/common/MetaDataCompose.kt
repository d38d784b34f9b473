/*
 * Builds two product-detail sections that list MetaDataMap entries under a bold title, each entry
 * showing its label and value. HighLightCompose draws every entry, each with a 24dp icon beside a
 * small label stacked over its value. MetaDataCompose lays each label and value side by side in
 * two equal-width columns and can collapse the list. The caller owns the showExpanded flag and the
 * onClick callback, and passes onClick on to ReadMoreText.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.api.response.MetaDataMap
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.productdetail.ReadMoreText
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.mobile.R

/**
 * Renders the title and then one row for each spec with no count limit, so an empty list leaves
 * only the title.
 */
@Composable
fun HighLightCompose(
    modifier: Modifier,
    title: String,
    specs: List<MetaDataMap>,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        RenderText(
            modifier = Modifier.padding(start = 0.dp, top = 14.dp, end = 0.dp, bottom = 10.dp), title,
            style = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = (14.sp),
                fontFamily = nunito700
            )
        )
        // The 17dp vertical padding on every row spaces the highlights much further apart than the
        // 3dp rows in MetaDataCompose.
        specs.forEach { map ->
            Row(modifier = Modifier.padding(horizontal = 10.dp, vertical = 17.dp), horizontalArrangement = Arrangement.Start) {
                // weight(1f, true) is the only weighted child, so this column takes the whole row
                // width left after the 10dp horizontal padding.
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .height(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Max)
                            .wrapContentWidth(), horizontalArrangement = Arrangement.Start
                    ) {
                        // The spec's icon field goes to RaltevoImage as its model, at a fixed 24dp
                        // square whatever the source size.
                        RaltevoImage(
                            modifier = Modifier.size(24.dp),
                            model = map.icon,
                        )
                        Column(modifier = Modifier.padding(start = 11.dp), verticalArrangement = Arrangement.Top) {
                            RenderText(
                                text = map.label,
                                color = colorResource(R.color.store_light_gray_text),
                                fontSize = (10.sp),
                            )


                            RenderText(
                                modifier = Modifier.padding(top = 2.dp),
                                map.value,
                                fontWeight = FontWeight.SemiBold,
                                color = colorResource(R.color.category_title),
                                fontSize = (10.sp),
                            )
                        }
                    }
                }

            }
        }
    }
}


/**
 * Renders a spec table that can collapse, where showExpanded picks between all specs and the first
 * four.
 */
@Composable
fun MetaDataCompose(
    modifier: Modifier,
    title: String,
    showExpanded: Boolean,
    onClick: () -> Unit,
    specs: List<MetaDataMap>,
) {
    // The 6dp bottom padding is chained after the caller's modifier, so it adds to any padding the
    // caller already set.
    Column(modifier = modifier.padding(bottom = 6.dp), verticalArrangement = Arrangement.Top) {
        RenderText(
            modifier = Modifier.padding(start = 0.dp, top = 14.dp, end = 0.dp, bottom = 10.dp), title,
            style = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = (14.sp),
                fontFamily = nunito700
            )
        )
        // Collapsed view shows only the first four specs
        val displayCount = if (showExpanded) specs.size else 4
        // take never fails on short lists: with 3 specs and showExpanded false, displayCount is 4
        // but take(4) returns all 3.
        specs.take(displayCount).forEach { map ->
            Row(modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp), horizontalArrangement = Arrangement.Start) {
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .height(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Max)
                            .wrapContentWidth(), horizontalArrangement = Arrangement.Start
                    ) {
                        RenderText(
                            text = map.label,
                            color = colorResource(R.color.store_light_gray_text),
                            fontSize = (12.sp),
                        )
                    }
                }
                // This column has the same weight as the label column, so each value starts at the
                // middle of the row, pushed a further 40dp right by its padding.
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .height(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Top,
                ) {
                    RenderText(
                        modifier = Modifier.padding(start = 40.dp),
                        map.value,
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(R.color.category_title),
                        fontSize = (12.sp),
                    )
                }
            }

        }
        // The toggle appears only when there is something to hide. With 6 specs collapsed, 4 rows
        // render and ReadMoreText shows. With exactly 4 specs it is never drawn, whatever
        // showExpanded is.
        if (specs.size > 4) {
            ReadMoreText(showExpanded, onClick)
        }
    }

}
