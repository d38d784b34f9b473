/*
 * Draws a dimmed full-screen overlay with a card pinned to the bottom edge that shows the
 * new-password confirmation text, and blocks back navigation while it is displayed.
 * NewCreatePasswordScreen supplies the card's text and is also used by newPasswordBottomSheet.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.mobile.R

@Composable
fun NewPasswordBottomDialog() {
    // Swallows back presses while the dialog is shown
    BackHandler {}
    // fillMaxSize makes the scrim cover the whole screen, and 0x80000000 is black at about half
    // opacity, so content behind stays faintly visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x80000000)),
            contentAlignment = Alignment.BottomCenter
    ) {
        // Only the top corners are rounded (20dp start, 16dp end) because the card sits flush
        // against the bottom edge.
        Card(
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 16.dp),
        ) {
            NewCreatePasswordScreen()
        }
    }
}

/**
 * The card's content once the new password is set: the confirmation text.
 */
@Composable
fun NewCreatePasswordScreen() {
    Text(
        text = stringResource(R.string.new_password_successfully_set_up),
        modifier = Modifier.padding(24.dp),
        color = headingTextColor,
        fontSize = 18.sp,
        fontFamily = nunito800,
    )
}
