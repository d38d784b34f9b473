/*
 * Shows a dialog that steps the user through changing their data-sharing setting: an explanation
 * step, a toggle step, and a six-character password step that is used only when sharing is
 * currently enabled. DataManagementDialog gets its view model from Koin and watches three streams:
 * error events, screen events and the fetched DataManagementResponse. It keeps the current step in
 * dialogType, which DialogView and DialogData draw and change through the changeValue callback.
 * Passing a null step closes the dialog through navigateUp. Changes are sent through
 * updateDataManagement, and their loading, success and failure come back as events that show a
 * progress spinner, a toast or an error popup.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.profile.data.model.DataManagementResponse
import com.zaldaVia.features.profile.viewmodel.DataManagementDialogEvent
import com.zaldaVia.features.profile.viewmodel.DataManagementType
import com.zaldaVia.features.profile.viewmodel.DataManagementViewModel
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.colorPrimaryDisabled
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun DataManagementDialog(navigateUp: () -> Unit) {
    // Starts at ContinueMessage. remember keeps the step across recompositions, but it resets to
    // ContinueMessage whenever this composable leaves composition.
    var dialogType by remember { mutableStateOf<DataManagementType>(DataManagementType.ContinueMessage) }
    val dataManagementViewModel: DataManagementViewModel = koinViewModel()


    val context: Context = LocalContext.current
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val errorEvent by dataManagementViewModel.errorEvent.observeAsState()
    // The effect is keyed on the observed error, so it restarts only when the value changes. An
    // equal event posted again does not rerun it. It reads the LiveData value directly rather than
    // the delegated state.
    LaunchedEffect(errorEvent) {
        dataManagementViewModel.errorEvent.value?.let {
            when (it) {
                is ErrorEvent.APIError -> {
                    // Each error branch dismisses the progress dialog first, so a spinner started
                    // by ShowLoading is not left on screen.
                    DialogUtils.dismissProgress()
                    // getActivity can return null, and in that case no popup is shown, though the
                    // spinner is still dismissed.
                    context.getActivity()?.let { activity -> DialogUtils.showServerErrorPopup(activity) }
                }

                is ErrorEvent.ResponseError -> {
                    DialogUtils.dismissProgress()
                    // The activity passed here may be null. The raw response goes to the shared
                    // handler together with the Koin-provided utilities.
                    APIErrorUtils.handleError(
                        context.getActivity(),
                        0,
                        it.response,
                        appUtils,
                        retrofitUtils
                    )
                }

                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showBottomPopUp(context.getActivity(), it.message)
                }
                else -> {}
            }
        }
    }

    // collectAsState with no initial value reads the current value of the event stream. A null
    // event is ignored by the effect below.
    val event by dataManagementViewModel.event.collectAsState()
    LaunchedEffect(event) {
        dataManagementViewModel.event.value?.let {
            when (it) {
                is DataManagementDialogEvent.ShowLoading -> {
                    // The spinner has an empty message. Only ChangeSuccess or one of the error
                    // branches removes it.
                    DialogUtils.showProgress(context.getActivity(), "")
                }

                is DataManagementDialogEvent.ChangeSuccess -> {
                    DialogUtils.dismissProgress()
                    navigateUp()
                    // The message is chosen from the step that was active when the success
                    // arrived. A success after Confirm on the Password step shows
                    // data_management_off. A success after tapping the toggle while sharing was
                    // disabled (step Toggle) shows data_management_on.
                    Toast.makeText(
                        context,
                        context.getString(
                            if (dialogType == DataManagementType.Password) R.string.data_management_off
                            else R.string.data_management_on
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }



    // The result counts as Loading until the flow first emits, so the placeholder box is drawn
    // meanwhile.
    val dataManagementResponse by dataManagementViewModel.dataManagementResponse.collectAsState(ApiResult.Loading)
    LaunchedEffect(dataManagementResponse) {
        if (dataManagementResponse is ApiResult.Finished) {
            // A Finished result with a null value has nothing to show, so the dialog closes itself
            // as soon as that result arrives.
            if ((dataManagementResponse as ApiResult.Finished<DataManagementResponse>).value == null) {
                navigateUp()
            }
        }
    }



    // Finished draws the real dialog and Loading draws an empty card. Any other ApiResult state
    // draws nothing here.
    if (dataManagementResponse is ApiResult.Finished) {
        DialogView(
            type = dialogType,
            changeValue = {
                if (it == null) {
                    // Cancel sends null, which closes the whole dialog instead of going back one
                    // step.
                    navigateUp()
                } else {
                    // The Continue button and the toggle click move the dialog forward by setting
                    // the new step here.
                    dialogType = it
                }
            },
            response = (dataManagementResponse as ApiResult.Finished<DataManagementResponse>).value,
            updateDataManagement = dataManagementViewModel::updateDataManagement
        )
    } else if (dataManagementResponse == ApiResult.Loading) {
        // An empty white card keeps the dialog's frame visible while the data loads.
        DialogBox {}
    }
}


/**
 * Only wraps DialogData in a DialogBox and passes every argument through unchanged.
 */
@Composable
private fun DialogView(
    modifier: Modifier = Modifier,
    type: DataManagementType,
    changeValue: (DataManagementType?) -> Unit,
    response: DataManagementResponse?,
    updateDataManagement: (String?) -> Unit,

    ) {
    DialogBox(modifier = modifier) {
        DialogData(
            type = type,
            changeValue = changeValue,
            response = response,
            updateDataManagement = updateDataManagement
        )
    }
}

@Composable
private fun DialogBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The card takes 90% of the available width and has 10dp rounded corners on a white
    // background.
    Surface(
        modifier = modifier.fillMaxWidth(0.9f),
        shape = RoundedCornerShape(10.dp),
        color = Color.White
    ) {
        content()
    }
}

/**
 * Draws the title, the description for the current step, and that step's controls. Every action is
 * reported through the two callbacks, and this composable holds no state except the password text.
 */
@Composable
private fun DialogData(
    modifier: Modifier = Modifier,
    type: DataManagementType,
    changeValue: (DataManagementType?) -> Unit,
    response: DataManagementResponse?,
    updateDataManagement: (String?) -> Unit,
) {
    // The typed password lives here. It has no remember key, so it is kept while DialogData stays
    // in composition across step changes.
    var text by remember { mutableStateOf("") }
    Column(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .padding(start = 32.dp)
            .fillMaxWidth(), verticalArrangement = Arrangement.Top
    ) {
        // A null response shows an empty title rather than failing.
        Text(
            text = response?.title ?: "",
            modifier = Modifier.padding(top = 25.dp),
            color = headingTextColor,
            fontSize = 13.sp,
            fontFamily = nunito600
        )

        Text(
            text = when (type) {
                // Each step reads its own description field: desc1, desc2 or desc3. A missing
                // field or a null response falls back to an empty string.
                DataManagementType.ContinueMessage -> response?.desc1
                DataManagementType.Toggle -> response?.desc2
                DataManagementType.Password -> response?.desc3
            } ?: "",
            modifier = Modifier.padding(top = 11.dp, end = 19.dp),
            color = colorSubheading
        )
        if (type == DataManagementType.Password) {
            // Input is cut to its first six characters, so pasting "1234567" keeps "123456". The
            // text is masked with '*', and the transparent cursor brush hides the caret.
            BasicTextField(
                value = text,
                onValueChange = {
                    // the password is limited to 6 characters
                    text = it.take(6)
                },
                modifier = Modifier
                    .padding(top = 18.dp, end = 28.dp)
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        colorResource(id = R.color.dialog_text_field_border),
                        RoundedCornerShape(6.dp)
                    ),
                textStyle = LocalTextStyle.current.copy(
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                ),
                singleLine = true,
                visualTransformation = PasswordVisualTransformation('*'),
                cursorBrush = SolidColor(Color.Transparent),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.user_bg_color), RoundedCornerShape(6.dp))
                            .padding(top = 9.dp, bottom = 7.dp)
                        , contentAlignment = Alignment.Center
                    ) {
                        // The hint shows only while the field is empty. innerTextField is drawn
                        // after it, so typed text sits on top.
                        if (text.isEmpty()) {
                            Text(
                                text = stringResource(R.string.enter_password_hint),
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(R.color.black_sub_heading_color),
                                style = LocalTextStyle.current.copy(
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }

        if (type == DataManagementType.Toggle) {
            // The icon reflects the sharingEnabled value fetched from the server. A null response
            // or a null flag counts as disabled.
            Image(
                painter = painterResource(
                    id = if (response?.sharingEnabled == true) R.drawable.ic_touch_active_profile
                    else R.drawable.ic_touch_inactive_profile
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 22.dp)
                    // click without ripple indication
                    .composed {
                        // A fresh interaction source with a null indication gives a click with no
                        // ripple. remember inside composed keeps that source stable for this
                        // element.
                        clickable(interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                if (response?.sharingEnabled == true) {
                                    // Turning sharing off from the enabled state first asks for
                                    // the password.
                                    changeValue(DataManagementType.Password)
                                } else {
                                    // Turning sharing on sends the update straight away with a
                                    // null password, skipping the Password step.
                                    updateDataManagement(null)
                                }
                            }
                        )
                    }
            )
        } else if (type == DataManagementType.ContinueMessage || type == DataManagementType.Password) {
            // Only ContinueMessage and Password get the Cancel and action buttons. The Toggle step
            // is driven by the icon alone.
            Row(
                modifier = Modifier
                    .padding(top = 11.dp, end = 36.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(onClick = { changeValue(null) }) {
                    Text(text = stringResource(android.R.string.cancel).uppercase())
                }

                Spacer(modifier = Modifier.width(20.dp))

                // On ContinueMessage this button advances to Toggle. On Password it submits the
                // typed text.
                TextButton(
                    onClick = {
                        if (type == DataManagementType.ContinueMessage) {
                            changeValue(DataManagementType.Toggle)

                        } else {
                            updateDataManagement(text)
                        }
                    },
                    enabled = type == DataManagementType.ContinueMessage || text.length == 6,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = colorPrimary,
                        disabledContentColor = colorPrimaryDisabled
                    )
                ) {
                    // The label switches between Continue and Confirm, and both are upper-cased to
                    // match Cancel.
                    Text(
                        text =
                        if (type == DataManagementType.ContinueMessage) stringResource(R.string.continue_btn_string)
                            .uppercase()
                        else stringResource(R.string.confirm).uppercase()
                    )

                }
            }
        }
    }
}

/**
 * Compose usually provides a context that wraps the activity, so this walks the baseContext chain
 * and returns the first AppCompatActivity it finds.
 */
private fun Context.getActivity(): AppCompatActivity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    // Reached when the chain ends at a context that is not a ContextWrapper, without passing an
    // AppCompatActivity. Callers then get null.
    return null
}
