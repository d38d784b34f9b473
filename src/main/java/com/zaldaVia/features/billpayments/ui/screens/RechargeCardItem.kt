/*
 * Draws the fetch-bill form as a lazy list item inside an elevated card with 8 dp rounded corners.
 * Every constructor value is passed unchanged to RechargeFetchBillContent, which produces the card
 * body. The card itself only sets layout and appearance. The serviceProvider and
 * keyboardController values may be null and are forwarded as they are.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel

class RechargeCardItem(
    private val rechargeType: String,
    private val screenState: RechargeFetchBillState,
    private val fetchBillViewModel: FetchBillViewModel,
    private val context: Context,
    private val serviceProvider: ServiceProvider?,
    private val keyboardController: SoftwareKeyboardController?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // The white background comes before the padding, so it fills the full width including
            // the 16/20/15/15 dp margin, and the rounded card surface sits inside that margin.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 16.dp, top = 20.dp, end = 15.dp, bottom = 15.dp),
                shape = RoundedCornerShape(8.dp),
                border = null,
                elevation = 2.dp,
            ) {
                // A new content object is built and invoked at once on each composition, with the
                // trailing call running its composable body.
                RechargeFetchBillContent(
                    rechargeType = rechargeType,
                    screenState = screenState,
                    fetchBillViewModel = fetchBillViewModel,
                    context = context,
                    serviceProvider = serviceProvider,
                    keyboardController = keyboardController
                )()
            }
        }
    }
}
