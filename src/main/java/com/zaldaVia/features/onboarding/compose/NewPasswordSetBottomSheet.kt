/*
 * Renders the same confirmation card as NewPasswordBottomDialog but without the scrim or back
 * blocking, so its host decides placement; the preview renders it for design tooling.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun newPasswordBottomSheet() {
    Card(
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 16.dp),
    ) {
        NewCreatePasswordScreen()
    }

}

@Preview
@Composable
fun prev_newSheet() {
    newPasswordBottomSheet()
}
