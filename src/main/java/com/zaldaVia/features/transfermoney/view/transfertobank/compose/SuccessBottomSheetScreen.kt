/*
 * Draws a fixed-height white success panel for a bottom sheet and asks the caller to close it
 * after a delay. The centred column stacks a success icon, an optional bold title, optional
 * semibold body text and a bottom spacer. A one-time effect waits dismissTime milliseconds and
 * then calls closeBottomSheet, which the caller supplies to actually hide the sheet.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * dismissTime is in milliseconds, so the default 1000L closes the sheet after one second;
 * closeBottomSheet runs once after that wait.
 */
@Composable
fun SuccessBottomSheetScreen(
    screenTitle: String,
    screenText: String,
    dismissTime: Long = 1000L,
    closeBottomSheet: () -> Unit,
) {
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxWidth().height(250.dp).background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_mpin_success),
            contentDescription = null
        )
        // An empty title skips its text, leaving only the icon and any body text.
        if (screenTitle.isNotEmpty()) {
            RenderText(
                text = screenTitle,
                topPadding = 17.dp,
                startPadding = 15.dp,
                endPadding = 15.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.category_title),
                    fontSize = 16.sp,
                    fontFamily = nunito700,
                    textAlign = TextAlign.Center
                )
            )
        }

        // Body text sits 12dp below the title, against the title's 17dp gap from the icon; empty
        // text is skipped.
        if (screenText.isNotEmpty()) {
            RenderText(
                text = screenText,
                topPadding = 12.dp,
                startPadding = 15.dp,
                endPadding = 15.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.category_title),
                    fontSize = 16.sp,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center
                )
            )
        }
        Spacer(modifier = Modifier.size(30.dp))
    }

    // Keyed on Unit, so the timer starts once when the screen enters composition and does not
    // restart when the text or time change.
    LaunchedEffect(Unit) {
        // The delay runs in the remembered scope, not the effect's own, and that scope is
        // cancelled when this screen leaves composition.
        scope.launch {
            delay(dismissTime)
            closeBottomSheet()
        }
    }
}
