/*
 * Runs the account deletion flow as a modal Compose dialog over a dimmed backdrop.
 * DeleteAccountDialog watches three view model streams: the response flow, which picks between a
 * spinner and the step content; the event state, which opens and closes the progress popup; and
 * the error LiveData, which shows error popups. The current step is kept in local state and moves
 * from ContinueMessage to Password to Result. DialogData draws each step and reports back through
 * two callbacks: changeValue to switch or close, and updateDeleteAccount to submit the password.
 * getActivity finds the host activity that the popups and the home navigation need.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import android.content.ContextWrapper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.text.HtmlCompat
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.profile.data.model.DeleteAccountResponse
import com.zaldaVia.features.profile.viewmodel.DeleteAccountType
import com.zaldaVia.features.profile.viewmodel.DeleteAccountViewModel
import com.zaldaVia.features.profile.viewmodel.DeleteDialogEvent
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.colorPrimaryDisabled
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Owns the current step, wires the view model streams to side effects, and picks what the card
 * shows from the latest response. navigateUp is the single way the flow closes.
 */
@Composable
fun DeleteAccountDialog(
    navigateUp: () -> Unit
) {

    // Starts at ContinueMessage and is remembered across recompositions, so only changeValue and
    // the ChangeSuccess event move it.
    val showDialogType = remember {
        mutableStateOf<DeleteAccountType>(DeleteAccountType.ContinueMessage)
    }
    val viewModel = koinViewModel<DeleteAccountViewModel>()
    val applicationContext = LocalContext.current

    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()

    // Until the first emission the state reads ApiResult.Loading, so the spinner card shows
    // instead of an empty dialog.
    val response = viewModel.deleteAccountResponse.collectAsState(
        initial = ApiResult.Loading
    )
    val errorEvent = viewModel.errorEvent.observeAsState()
    // Keyed on the observed error, so the effect restarts only when a value unequal to the last
    // one arrives; posting an equal error again does not show a second popup.
    LaunchedEffect(key1 = errorEvent.value) {
        when (val value = viewModel.errorEvent.value) {
            is ErrorEvent.APIError -> {
                // Each error branch first clears any progress popup left by ShowLoading, so it is
                // not left on top of the error.
                DialogUtils.dismissProgress()

                // The popup needs an activity; if none is found in the context chain, no popup is
                // shown.
                getActivity(applicationContext)?.let {
                    DialogUtils.showServerErrorPopup(
                        it
                    )
                }
            }

            is ErrorEvent.ResponseError -> {
                DialogUtils.dismissProgress()

                // Unlike the branch above, the activity is passed even when it is null, so
                // handleError decides what happens without one.
                APIErrorUtils.handleError(
                    getActivity(applicationContext),
                    0,
                    value.response,
                    appUtils,
                    retrofitUtils
                )
            }

            is ErrorEvent.ShowBottomDialogPopUp ->{
                DialogUtils.dismissProgress()
                // Shows the message carried by the event; the activity here may also be null.
                DialogUtils.showBottomPopUp(
                    getActivity(applicationContext),
                    value.message
                )
            }
            else -> {}
        }
    }


    val event = viewModel.event.collectAsState()
    // Drives the progress popup from the event state: ShowLoading opens it, ChangeSuccess closes
    // it and moves to the Result step, and any other event changes nothing.
    LaunchedEffect(key1 = event.value) {
        when (viewModel.event.value) {
            is DeleteDialogEvent.ShowLoading -> {
                // Shown over the host activity while the deletion request is running.
                DialogUtils.showProgress(getActivity(applicationContext), "")
            }

            is DeleteDialogEvent.ChangeSuccess -> {
                DialogUtils.dismissProgress()
                // Changing the step is what makes DialogData draw the success screen; the response
                // itself stays the same.
                showDialogType.value = DeleteAccountType.Result
            }
            else -> {
            }
        }
    }
    // A finished response with no content leaves nothing to show, so the dialog closes at once
    // instead of drawing empty text.
    LaunchedEffect(key1 = response.value) {
        val response = response.value
        if (response is ApiResult.Finished && response.value == null) {
            navigateUp.invoke()
        }
    }


    // Semi-transparent black backdrop behind the dialog
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x80000000)),
        contentAlignment = Alignment.Center
    ) {
        // Copied to a local so the smart cast to Finished holds when value is read below.
        val currentResponse = response.value
        if (currentResponse is ApiResult.Finished) {
            DialogView(
                type = showDialogType.value,
                changeValue = {
                    if (it == null) {
                        // A null step is the signal the Cancel and Got it buttons use to leave the
                        // flow.
                        navigateUp.invoke()
                    } else {
                        showDialogType.value = it
                    }

                },
                response = currentResponse.value,
                updateDeleteAccount = {
                    viewModel.deleteAccountConsent(it)
                }
            )

        } else if (currentResponse == ApiResult.Loading) {
            // Loading shows the spinner in the same card; any result that is neither Finished nor
            // Loading draws only the backdrop.
            DialogBox {
                CircularProgressIndicator(
                    color = colorResource(id = R.color.white),
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 24.dp)
                        .size(24.dp)
                        .align(Alignment.Center),
                    strokeWidth = 3.dp
                )
            }
        }
    }


}

/**
 * Puts DialogData inside the shared card and passes every callback through unchanged.
 */
@Composable
private fun DialogView(
    modifier: Modifier = Modifier,
    type: DeleteAccountType,
    changeValue: (DeleteAccountType?) -> Unit,
    response: DeleteAccountResponse?,
    updateDeleteAccount: (String?) -> Unit
) {

    DialogBox(
        modifier = modifier
    ) {
        DialogData(
            modifier = Modifier,
            type = type,
            changeValue = changeValue,
            response = response,
            updateDeleteAccount = updateDeleteAccount
        )
    }

}

@Composable
private fun DialogBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The card takes 90% of the available width and gets its height from the content.
    Surface(
        modifier = modifier
            .fillMaxWidth(
                fraction = 0.9f
            ),
        shape = RoundedCornerShape(10.dp),
        color = Color.White
    ) {
        content.invoke()
    }

}

@Composable
private fun DialogData(
    modifier: Modifier = Modifier,
    type: DeleteAccountType,
    changeValue: (DeleteAccountType?) -> Unit,
    response: DeleteAccountResponse?,
    updateDeleteAccount: (String?) -> Unit
) {
    // Password typed on the Password step. It lives in this composable, so it starts empty again
    // whenever DialogData leaves composition and comes back.
    val passwordValue = remember {
        mutableStateOf("")
    }

    val context = LocalContext.current

    // Only the start is padded here; each child row adds its own end padding.
    Column(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .padding(start = 32.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // One branch per step. All steps read the same response: both text steps share the title
        // and show description1 or description2 depending on the step.
        when (type) {
            DeleteAccountType.ContinueMessage -> {
                Text(
                    text = response?.title ?: "",
                    modifier = Modifier.padding(top = 25.dp),
                    color = headingTextColor,
                    fontSize = 13.sp,
                    fontFamily = nunito600
                )
                // The description is HTML, so a platform TextView renders it through HtmlCompat.
                // update runs again on recomposition, so new response text replaces the old. A
                // null description shows as empty.
                AndroidView(
                    factory = {
                        TextView(it)
                    },
                    modifier = Modifier
                        .padding(top = 11.dp, end = 19.dp),
                    update = {
                        it.text = HtmlCompat.fromHtml(
                            response?.description1?:"",
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    }
                )

                Row(
                    modifier = Modifier
                        .padding(top = 11.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    val colors = ButtonDefaults.textButtonColors(
                        contentColor = colorPrimary,
                        disabledContentColor = colorPrimaryDisabled
                    )

                    // closable decides the exits. When true, Cancel closes and Next moves to
                    // Password. When it is false or the response is null, only Got it is shown and
                    // it closes the flow, so the password step cannot be reached.
                    if (response?.closable == true) {
                        TextButton(
                            onClick = { changeValue.invoke(null) }
                        ) {
                            Text(text = stringResource(id = R.string.cancel))
                        }
                        Spacer(modifier = Modifier.width(20.dp))
                        TextButton(
                            onClick = { changeValue.invoke(DeleteAccountType.Password) },
                            colors = colors,
                            content = {
                                Text(
                                    text = stringResource(id = R.string.next),
                                )
                            }
                        )
                    } else {
                        TextButton(
                            onClick = { changeValue.invoke(null) },
                            enabled = true,
                            colors = colors,
                            content = {
                                Text(
                                    text =stringResource(id = R.string.got_it),
                                )
                            })
                    }

                }
            }

            DeleteAccountType.Password -> {
                Text(
                    text = response?.title ?: "",
                    modifier = Modifier.padding(top = 25.dp),
                    color = headingTextColor,
                    fontSize = 13.sp,
                    fontFamily = nunito600
                )
                AndroidView(
                    factory = {
                        TextView(it)
                    },
                    modifier = Modifier
                        .padding(top = 11.dp, end = 19.dp),
                    update = {
                        it.text = HtmlCompat.fromHtml(
                            response?.description2?:"",
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    }
                )


                val modifierA = Modifier
                    .padding(top = 18.dp, end = 28.dp)
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = colorResource(
                            id = R.color.dialog_text_field_border
                        ),
                        shape = RoundedCornerShape(6.dp)
                    )

                // Input is masked with asterisks and centred, and the transparent cursor brush
                // hides the caret. Pasting eight characters keeps only the first six, because of
                // take(6).
                BasicTextField(
                    value = passwordValue.value,
                    // The password is limited to six characters
                    onValueChange = { passwordValue.value = it.take(6) },
                    modifier = modifierA,
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation('*'),
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(
                            id = R.color.black_heading_color
                        ),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    ),
                    cursorBrush = SolidColor(Color.Transparent),
                    decorationBox = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = colorResource(id = R.color.user_bg_color),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(
                                    top = 9.dp,
                                    bottom = 7.dp
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The hint is drawn behind the field only while it is empty;
                            // it.invoke() must stay or the editable text is never drawn.
                            if (passwordValue.value.isEmpty()) {
                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = stringResource(id = R.string.enter_password_hint),
                                    color = colorResource(id = R.color.black_sub_heading_color),
                                    style = LocalTextStyle.current.copy(
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                            it.invoke()
                        }
                    }
                )

                Row(
                    modifier = Modifier
                        .padding(top = 11.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(
                        onClick = { changeValue.invoke(null) }) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                    // Continue turns on only at exactly six characters. For example, five typed
                    // characters keep it disabled, and since input is capped at six, no longer
                    // value can occur.
                    val enabled = passwordValue.value.isEmpty().not() && passwordValue.value.length == 6
                    // Sends the password to the view model. Progress and success come back through
                    // the event state handled in DeleteAccountDialog, and failures come back
                    // through the error effect.
                    TextButton(
                        onClick = {
                            updateDeleteAccount.invoke(passwordValue.value)
                        },
                        enabled = enabled,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = colorPrimary,
                            disabledContentColor = colorPrimaryDisabled
                        ),
                        content =  {
                            Text(
                                text = stringResource(id = R.string.continue_txt),
                            )
                        }
                    )
                }
            }

            is DeleteAccountType.Result -> {
                // Success content uses a fixed icon and text; no field of the response is read on
                // this step.
                Column(
                    modifier = Modifier
                        .padding(top = 11.dp, end = 36.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        modifier = Modifier
                            .size(size = 54.dp)
                            .padding(top = 11.dp),
                        painter = painterResource(id = R.drawable.ic_green_check),
                        contentDescription = stringResource(id = R.string.success_text)
                    )

                    Text(
                        modifier = Modifier
                            .padding(top = 11.dp),
                        text = "Account Deleted Successfully",
                        color = headingTextColor,
                        fontSize = 13.sp,
                    )

                }

                Row(
                    modifier = Modifier
                        .padding(top = 11.dp, end = 20.dp, bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {


                    // Go to home acts only when the host is DashboardActivity. With any other
                    // activity, or none found, the tap does nothing and the dialog stays open.
                    TextButton(onClick = {
                        when (val activity = getActivity(context)) {
                            is DashboardActivity -> activity.popBackToStore()
                        }

                    },
                        enabled = true,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = colorPrimary,
                            disabledContentColor = colorPrimaryDisabled
                        ), content = {
                            Text(
                                text = stringResource(id = R.string.go_to_home),
                            )
                        })

                }
            }
            else -> Unit
        }

    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it finds an AppCompatActivity, and
 * returns null when it reaches a context that is not a wrapper. For example, a theme wrapper
 * around the activity returns on the second pass, while an application context ends in null.
 */
private fun getActivity(context: Context): AppCompatActivity? {
    var currentContext = context
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}
