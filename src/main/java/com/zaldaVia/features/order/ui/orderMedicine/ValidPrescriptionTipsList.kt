/*
 * Renders a list of prescription tips as bullet rows inside a lazy list, followed by a sample
 * prescription image. The class is itself a LazyListScope function, so it can be passed wherever
 * list content is built. Each call to invoke adds exactly two items in fixed order: the tips
 * block, then the image.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor

import java.util.ArrayList

internal class ValidPrescriptionTipsList(
    private val validPrescriptionTips: ArrayList<String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // All tips share one item rather than one item each, so they compose and scroll as a
        // single block; an empty list still adds an empty Column item.
        lazyColumn.item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                // Tips appear in list order, and duplicate strings are shown once per occurrence.
                for (tip in validPrescriptionTips) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 3.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This 4dp grey circle is the bullet, centred vertically against the tip
                        // text in the same colour.
                        Box(
                            modifier = Modifier
                                .background(parseColor("#7D7D7D"), CircleShape)
                                .size(4.dp)
                        )
                        // This vertical padding adds to the Row's 3dp, giving 6dp above and below
                        // each tip's text.
                        Text(
                            text = tip,
                            modifier = Modifier.padding(horizontal = 5.dp, vertical = 3.dp),
                            color = parseColor("#7D7D7D"),
                            fontSize = 13.sp,
                            fontFamily = nunito600
                        )
                    }
                }
            }
        }
        // The sample prescription image is a separate item after the tips, so it is always shown, even with no tips.
        lazyColumn.item(content = ComposableSingletonsOrderMedicineScreenComponent.sampleValidPrescriptionImage)
    }
}
