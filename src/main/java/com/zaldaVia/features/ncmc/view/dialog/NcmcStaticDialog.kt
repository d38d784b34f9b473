/*
 * Shows a static NCMC dialog whose content comes from an AppStaticDialogViewModel that Koin builds
 * for the given type. Error events go to a remembered ErrorScreenState, and the dialog data is
 * collected as lifecycle-aware state that starts as Loading. A finished result with a value draws
 * an OverflowImageDialog, loading draws a spinner card, and other states draw nothing. The primary
 * button records a per-type success flag in the SavedStateHandle before closing.
 */
package com.zaldaVia.features.ncmc.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.ncmc.viewmodel.AppStaticDialogViewModel
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun NCMCStaticContentDialog(
    type: String,
    savedStateHandle: SavedStateHandle?,
    onBackPressed: () -> Unit
) {
    // Keyed on type, so the parameter lambda is rebuilt only when type changes; Koin hands type to
    // the view model's definition.
    val params = remember(type) { { parametersOf(type) } }
    val viewModel: AppStaticDialogViewModel = koinViewModel(
                            parameters = params,
    )

    // With no keys, one ErrorScreenState is kept while this composable stays in the composition.
    val error = remember { ErrorScreenState() }
    val context = LocalContext.current
    val activityContext = error.getActivityForDialog(context)

    error.HandleErrorEvent(
        activity = activityContext,
        errorEvent = viewModel.errorEvent,
        appUtils = get<AppUtils>(),
        retrofitUtils = get<RetrofitUtils>()
    ) {
        // The callback given to HandleErrorEvent asks the view model to clear its error.
        viewModel.clearError()
    }

    // Collection pauses while the lifecycle is below STARTED, and result stays Loading until the
    // flow first emits, so the spinner shows first.
    val result by viewModel.dialogData.collectAsStateWithLifecycle(
        initialValue = ApiResult.Loading
    )

    when (val res = result) {
        is ApiResult.Finished -> {
            val dialog = res.value

            // A finished result with a null value draws nothing.
            if (dialog != null) {
                // Density is lowercased before the image lookup, so "XXHDPI" becomes "xxhdpi". For
                // type "ncmc" the primary button stores "ncmc_success" = true when a handle
                // exists, while onClose only goes back and sets no flag.
                OverflowImageDialog(
                    imageUrl = dialog.getImage(
                        DeviceUtils.getDeviceDensity(context).lowercase()
                    ),
                    title = dialog.title,
                    description = dialog.description,
                    primaryButtonText = dialog.primaryAction,
                    secondaryButtonText = dialog.secondaryAction,
                    actionPrimary = {
                        savedStateHandle?.set("${type}_success", true)
                        onBackPressed()
                    },
                    onClose = onBackPressed
                )
            }
        }

        ApiResult.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White, shape = RoundedCornerShape(10))
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = menuItemSelectedColor
                )
            }
        }

        else -> {
        }
    }
}
