/*
 * Confirmation dialog for enabling or disabling a UPI ID, showing the given vpa. Confirming an
 * enable calls the ProfileViewModel's changeVpaStatus, while confirming a disable only calls
 * onSuccess(false, null) and never reaches the view model. Two LaunchedEffects react to the view
 * model's errorEvent and event LiveData: they show or dismiss the global progress dialog, show
 * error popups, then either close the dialog through navigateUp or report success through
 * onSuccess. Popups need an AppCompatActivity, so the Compose context is unwrapped with
 * getActivity.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.profile.viewmodel.ProfileEvent
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.Locale
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * onSuccess receives (true, message) after the view model reports UPIEnabledSuccess, and (false,
 * null) as soon as the disable button is tapped.
 */
@Composable
fun EnableDisableUpiIdDialog(
    enable: Boolean,
    vpa: String,
    onSuccess: (Boolean, String?) -> Unit,
    navigateUp: () -> Unit
) {
    val profileViewModel: ProfileViewModel = koinViewModel()
    val context = LocalContext.current
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    // The observed value is the effect key, so the effect restarts only when errorEvent emits a
    // value that is not equal to the previous one; an equal value posted twice is handled once.
    LaunchedEffect(profileViewModel.errorEvent.observeAsState().value) {
        profileViewModel.errorEvent.value?.let {
            when (it) {
                is ErrorEvent.APIError -> {
                    DialogUtils.dismissProgress()
                    context.getActivity()
                        ?.let { it1 -> DialogUtils.showServerErrorPopup(it1) }
                    navigateUp()
                }

                is ErrorEvent.ResponseError -> {
                    navigateUp()
                    DialogUtils.dismissProgress()
                    // The activity lookup can yield null, and that result is passed on unchecked,
                    // unlike the APIError branch above, which skips the popup when no activity is
                    // found.
                    APIErrorUtils.handleError(
                        context.getActivity(),
                        0,
                        it.response,
                        appUtils,
                        retrofitUtils
                    )
                }

                is ErrorEvent.ShowBottomDialogPopUp -> {
                    navigateUp()
                    DialogUtils.dismissProgress()
                    DialogUtils.showBottomPopUp(context.getActivity(), it.message)
                }

                else -> {}
            }
        }
    }
    // Same pattern as the error effect, keyed on the view model's general event stream; unlisted
    // events are ignored.
    LaunchedEffect(profileViewModel.event.observeAsState().value) {
        profileViewModel.event.value?.let {
            when (it) {
                is ProfileEvent.APIError -> {
                    DialogUtils.dismissProgress()
                    context.getActivity()
                        ?.let { it1 -> DialogUtils.showServerErrorPopup(it1) }
                    navigateUp()
                }

                is ProfileEvent.ShowBottomDialogPopup -> {
                    navigateUp()
                    DialogUtils.dismissProgress()
                    DialogUtils.showBottomPopUp(context.getActivity(), it.message)
                }

                is ProfileEvent.ShowLoading -> {
                    // The progress dialog stays up until a later APIError, popup or success event
                    // dismisses it; other events leave it showing.
                    DialogUtils.showProgress(context.getActivity(), "")
                }

                is ProfileEvent.UPIEnabledSuccess -> {
                    DialogUtils.dismissProgress()
                    onSuccess(true, it.message)
                }

                else -> {}
            }
        }
    }

    Surface(
        modifier = Modifier.fillMaxWidth(0.9f),
        shape = RoundedCornerShape(10.dp),
        color = Color.White
    ) {
        Column(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(horizontal = 32.dp, vertical = 25.dp)
                .fillMaxWidth()
        ) {
            // The title and the message below switch on enable between paired enable and disable
            // string resources.
            Text(
                text = stringResource(id = if (enable) R.string.enable_upi_id else R.string.disable_upi_id),
                color = colorResource(R.color.black_heading_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(id = if (enable) R.string.enable_upi_id_message else R.string.disable_upi_id_message),
                color = colorResource(R.color.black_sub_heading_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 13.dp)
            )
            Row(modifier = Modifier.padding(top = 10.dp)) {
                // The format argument is left empty so that only the label part is drawn, and the
                // vpa follows in its own Text with a heavier weight.
                Text(
                    text = stringResource(id = R.string.upi_id_format, ""),
                    color = colorResource(R.color.black_sub_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = vpa,
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 15.dp, end = 17.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel only closes the dialog and starts no view-model call.
                Text(
                    text = stringResource(id = R.string.cancel).uppercase(Locale.ROOT),
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .clickable(onClick = {
                            navigateUp()
                        }),
                    color = colorResource(R.color.cancel_order),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Locale.ROOT keeps the uppercasing independent of the device locale, so a Turkish
                // locale still gives "ENABLE" rather than a dotted capital I. Tapping runs the
                // enable request or reports a disable at once.
                Text(
                    text = (if (enable) "enable" else "disable").uppercase(Locale.ROOT),
                    modifier = Modifier.clickable(onClick = {
                        if (enable) profileViewModel.changeVpaStatus(enable = true) else onSuccess(
                            false,
                            null
                        )
                    }),
                    color = colorResource(R.color.cancel_order),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Walks down baseContext links until an AppCompatActivity is found, returning null when the chain
 * ends at a context that is not a ContextWrapper. For example, a ContextThemeWrapper around the
 * activity is unwrapped in one recursive step.
 */
private fun Context.getActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    else -> (this as? ContextWrapper)?.baseContext?.getActivity()
}
