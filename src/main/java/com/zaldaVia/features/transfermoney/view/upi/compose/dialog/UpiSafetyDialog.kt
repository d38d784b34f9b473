/*
 * Shows a UPI safety video dialog, and opens it at most once from a stored preference flag.
 * ShowUpiSafetyDialogComposable wraps any content and, on first composition, reads the flag,
 * clears it, waits 500 ms and asks the hosting DashboardActivity to navigate to the dialog
 * destination. UpiSafetyDialog collects the view model's response and routes its error events
 * through ErrorScreenState. It shows a spinner while loading, and a card with a close button, a
 * title, a video and a language picker once finished.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldaVia.common.customShadowAndRadius
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.getMenuItemSelectedColor
import com.zaldaVia.features.store.theme.getNunito600
import com.zaldaVia.features.transfermoney.model.SafetyVideoUrlResponse
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.UpiSafetyViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.UserPreferences
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun ShowUpiSafetyDialogComposable(content: @Composable () -> Unit) {
    val userPreference: UserPreferences = get()
    val context = LocalContext.current
    // Open the safety dialog once, after a short delay, if the preference flag is set
    LaunchedEffect(Unit) {
        // The flag is written false before the delay, so a later composition does not reopen the
        // dialog, even if this effect is cancelled during the wait.
        if (userPreference.getBooleanFromUserPreference("show_upi_safety_dialog")) {
            userPreference.putBooleanInUserPreference("show_upi_safety_dialog", false, true)
            delay(500)

            // If the context is not a DashboardActivity, the safe call skips navigation and
            // nothing is shown.
            val dashboardActivity = context as? DashboardActivity
            dashboardActivity?.navigateTo(
                destination = AppNav.UpiSafetyDialog
            )
        }
    }
    // Render the wrapped content
    content()
}

@Composable
fun UpiSafetyDialog(navUp: () -> Unit) {
    val viewModel: UpiSafetyViewModel = koinViewModel()
    // Starting from Loading makes the spinner appear before the flow emits anything.
    val upiSafetyResponse =
        viewModel.upiSafetyResponse.collectAsStateWithLifecycle(ApiResult.Loading)
    // Remembered, so error-screen state survives recomposition.
    val state = remember { ErrorScreenState() }
    val activity = state.getActivityForDialog(LocalContext.current)
    // Error events are handled only when an activity can be resolved from the context.
    if (activity != null) {
        state.HandleErrorEvent(
            activity = activity,
            errorEvent = viewModel.errorEvent,
            appUtils = get(),
            retrofitUtils = get(),
            clearError = { viewModel.clearError() }
        )
    }
    // Any other ApiResult variant renders nothing.
    when (upiSafetyResponse.value) {
        is ApiResult.Loading -> {

            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .customShadowAndRadius(20f, bgColor = Color.White, false)
                    .padding(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    color = getMenuItemSelectedColor(),
                )
            }
        }

        is ApiResult.Finished -> {
            // The finished value may be null; then urlMap is null, the language list is empty, the
            // selected key is "" and the URL is "".
            val safetyUrlsResponse =
                (upiSafetyResponse.value as ApiResult.Finished<SafetyVideoUrlResponse>).value
            val urlMap = safetyUrlsResponse?.getSafetyUrl

            // Non-null keys are kept in the map's own iteration order, so the first entry here
            // matches the initial selection below.
            val uniqueLanguageList: List<String> =
                safetyUrlsResponse?.getSafetyUrl?.entries?.mapNotNull { it.key }
                    ?: emptyList()

            // Without keys, remember picks the initial language only once. For example, with {"en"
            // to a, "hi" to b} it starts at "en" and plays a, and choosing "hi" recomposes with
            // URL b.
            val selectedLanguageKey = remember {
                mutableStateOf(
                    urlMap?.keys?.firstOrNull() ?: "" // safely pick first key or empty string
                )
            }

            // Recomputed on every recomposition, so the URL always follows the selected key; a key
            // missing from the map yields "".
            val selectedVideoUrl = urlMap?.get(selectedLanguageKey.value) ?: ""
            // Remembered, so the same components instance is reused across recompositions.
            val components = remember { UpiSafetyDialogComponents() }
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .customShadowAndRadius(20f, bgColor = Color.White, false),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Because padding comes after clickable, the 15 dp padding is part of the
                    // touch area that calls navUp.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close_1),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(onClick = navUp)
                            .padding(15.dp)
                    )
                }
                Text(
                    text = stringResource(id = R.string.how_to_use_upi_safely),
                    color = Color.Black,
                    fontFamily = getNunito600(),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // A new URL reaches the player whenever the selected language changes.
                components.VideoPlayer(videoUrl = selectedVideoUrl)

                // Pass the list of language keys
                components.LanguageList(
                    list = uniqueLanguageList,
                    selectedItem = selectedLanguageKey.value,
                    onItemSelected = { language ->
                        selectedLanguageKey.value = language
                    }
                )

            }
        }

        else -> {}
    }
}
