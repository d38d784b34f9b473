package com.zaldaVia.features.addmoney.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

@Composable
private fun ContinueButton(
    state: AddMoneyScreenState,
    editable: Boolean,
    amountEntered: MutableState<Int>,
    onButtonClick: () -> Unit
) {
    // While true, the button is disabled and shows the loading indicator instead of the label.
    val isContinueProgressShowing = remember {
        mutableStateOf(false)
    }

    // Enabled only with a payment option chosen, no amount error and no progress of either kind.
    // The zero-amount check applies only when editable; a fixed amount may be zero.
    val enabled = state.selectedPaymentOption.value != null
            && !(isContinueProgressShowing.value)
            && (!editable || amountEntered.value != 0)
            && !state.amountError.value
            && !state.isProgress.value

    val rowModifier =
        Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(horizontal = 12.dp, vertical = 10.dp)
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.store_cta),
            disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
        )
        Button(
            onClick = {
                onButtonClick()
            },
            modifier = ComposeUtils.clipRounded(
                10f,
                ComposeUtils.heightFillMaxWidth(52f, Modifier, 0f, 1)
            ),
            enabled = enabled,
            colors = buttonColors
        ) {
            if (isContinueProgressShowing.value) {
                LoadingIndicator(
                    loadindIndicatorType = LoadingIndicatorTypes.Bouncing,
                    spaceBetweenDrops = 10.dp,
                    dropColor = colorResource(id = R.color.black)
                )
            } else {
                Text(
                    textAlign = TextAlign.Center,
                    fontSize = 16.sp,
                    text = stringResource(id = R.string.store_continue),
                    color = colorResource(R.color.black),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@Composable
private fun InitiateAuth(tag: String, state: AddMoneyScreenState) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val graph: Scope = GlobalContext.get().scopeRegistry.rootScope
    // remember keeps the first resolved instance across recompositions.
    val authUtil = remember { graph.get<ScreenLockAuthUtil>() }

    // Keyed on the lifecycle, so a new lifecycle owner swaps the observer; onDispose removes it so
    // an old lifecycle never keeps calling auth.
    DisposableEffect(lifecycle) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every ON_RESUME, so auth is requested again each time the screen returns
                // to the foreground. Because an observer added to an already resumed lifecycle is
                // replayed the events up to RESUMED, auth also runs right after the first
                // composition. The context must be a DashboardActivity; any other host throws
                // ClassCastException here.
                authUtil.performAuth(
                    context as DashboardActivity,
                    AuthObserverCallback(state, tag, context)
                )
            }
        }
        lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleEventObserver)
        }
    }
}
