/*
 * Holds two composable lambdas as object fields, so each is created once and the same instance is
 * reused wherever a screen passes it as content. findYourMedicineTitle has to be invoked inside a
 * RowScope, and it lays out its own nested full-width Row. sampleValidPrescriptionImage has to be
 * invoked as the content of a lazy-list item.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

object ComposableSingletonsOrderMedicineScreenComponent {

    /**
     * The inner Row has only one child, so SpaceEvenly centres the title horizontally. The 5.dp
     * padding above and below sets the band's height around the 18.sp text.
     */
    internal val findYourMedicineTitle: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Text(
                text = stringResource(R.string.ep_find_your_medicine),
                color = colorResource(id = R.color.black),
                fontSize = 18.sp,
                fontFamily = nunito700
            )
        }
    }

    /**
     * contentDescription is null, so accessibility services skip this image. The 25.dp padding
     * comes after fillMaxSize, which insets the drawn image within the item's bounds.
     */
    internal val sampleValidPrescriptionImage: @Composable LazyItemScope.() -> Unit = {
        Image(
            painterResource(id = R.drawable.sample_valid_prescription),
            modifier = Modifier
                .fillMaxSize()
                .padding(25.dp),
            contentDescription = null
        )
    }
}
