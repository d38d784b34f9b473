/*
 * Composable that shows the request's name as 12sp text in headingTextColor with the nunito600
 * font.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest

internal class DeclineDialogNameText(private val authorizeRequest: AuthorizeRequest) {
    @Composable
    operator fun invoke() {
        // A null name becomes an empty string, because Text needs a non-null value.
        val name = authorizeRequest.name ?: ""
        Text(text = name, color = headingTextColor, fontSize = 12.sp, fontFamily = nunito600)
    }
}
