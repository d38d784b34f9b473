/*
 * Composable that shows the request's address as 12sp text in headingTextColor with the nunito600
 * font.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest

internal class DeclineDialogAddressText(private val authorizeRequest: AuthorizeRequest) {
    @Composable
    operator fun invoke() {
        // Text needs a non-null String, so a null address shows as empty text.
        val address = authorizeRequest.address ?: ""
        Text(
            text = address,
            color = headingTextColor,
            fontSize = 12.sp,
            fontFamily = nunito600,
        )
    }
}
