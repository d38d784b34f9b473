/*
 * Builds the first of three onboarding steps: a Compose form that collects a PAN, a name, a date
 * of birth, an occupation and a gross annual income inside a modal bottom sheet layout. All field
 * values, flags and errors live in a PanDetailsState that is kept for the life of the
 * RaltevoPlusViewModel and set up once by initState, and every field reads and writes it. The PAN
 * is checked locally against state.panPattern before viewModel.panVerification is called. The
 * Continue button hands off to state.daasCheckRequest only while state.isButtonEnabled() holds. A
 * single sheet shows either the support panel or the occupation picker, chosen by two state flags,
 * and a MaterialDatePicker limits the birth date to a window from 110 years back to 18 years back.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.lifecycle.map
import com.zaldaVia.features.dhaniplus.api.request.PanVerificationRequest
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.core.event.LoadingEvent
import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonButtonTile
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusSupport
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusToolbar
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.dpsummary.ui.screens.common.DashedDivider
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Hosts the whole form in a ModalBottomSheetLayout. onBackPressed runs from the system back
 * handler only when the sheet is hidden. The toolbar receives onBackPressed directly, so its own
 * back action does not look at the sheet.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@SuppressLint("SimpleDateFormat")
@Composable
fun PanDetailsScreen(
    onBackPressed: () -> Unit,
) {
    // These utilities are resolved through Koin and only passed on to initState. The composition
    // itself never reads them.
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()
    val context = LocalContext.current

    // Keeps the activity's progress loader in step with the view model's loading state
    val activityContext = LocalContext.current
    // Records what the loader was last told, so showProgress runs only on a change. A true
    // arriving after a true, or a false after a false, is skipped. This is a plain var captured by
    // the remembered observer, not Compose state, so updating it never triggers recomposition.
    var isProgressShowing = remember { false }
    val progressObserver = remember {
        Observer<Boolean> { isLoading ->
            val activity = activityContext as? BaseActivity ?: return@Observer
            if (isLoading && !isProgressShowing) {
                activity.showProgress(true)
            } else if (!isLoading && isProgressShowing) {
                activity.showProgress(false)
            }
            isProgressShowing = isLoading
        }
    }
    // Maps each loading event to a Boolean: LoadingEvent.ShowLoading gives true and any other
    // event gives false. The mapping is remembered per view model, so recomposition does not
    // rebuild it. observe runs again on every recomposition, but LiveData ignores a repeat
    // registration of the same observer with the same owner, so only one subscription stays alive
    // and it follows the lifecycle.
    val viewModel: RaltevoPlusViewModel = koinViewModel()
    remember(viewModel) { viewModel.loadingEvent.map { it is LoadingEvent.ShowLoading } }
        .observe(LocalLifecycleOwner.current, progressObserver)

    // Keyed on the view model, so a different view model instance gets a fresh, empty form state.
    val state = rememberPanDetailsScreenModel(viewModel)
    val owner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Runs initState once when the screen first composes, and again only if a different view model
    // arrives. It hands over the lifecycle owner so the state can observe view model data itself.
    LaunchedEffect(viewModel) {
        state.initState(owner, viewModel, context, appPreferences, appUtils, retrofitUtils)
    }
    val coroutineScope = rememberCoroutineScope()
    // Rejecting HalfExpanded means the sheet only ever moves between Hidden and fully expanded.
    val sheetState = androidx.compose.material.rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })

    ModalBottomSheetLayout(
        sheetContent = {
            when {
                // Branch order matters. The toolbar sets the support flag without clearing the
                // occupation flag, so support wins whenever both flags are true. Focusing the
                // occupation field clears the support flag so its picker can show.
                state.isSupportBottomSheet.value -> {
                    RaltevoPlusSupport(
                        R.string.grievance_all_caps,
                        onClose = {
                            coroutineScope.launch {
                                // The close callback toggles the sheet. Since the sheet is visible
                                // while the panel is on screen, in practice this hides it.
                                if (sheetState.isVisible) {
                                    sheetState.hide()
                                } else {
                                    sheetState.show()
                                }
                            }
                        })
                }

                state.isOccupationBottomSheet.value -> {
                    // An empty selection is ignored. With an empty occupation list the picker
                    // sends "", nothing changes and the sheet stays open. A real choice hides the
                    // open sheet and stores the value, which the read-only occupation field then
                    // displays.
                    OccupationBottomSheet(list = state.occupationList, onSelected = {
                        if (it.isNotEmpty()) {
                            coroutineScope.launch {
                                if (sheetState.isVisible) {
                                    sheetState.hide()
                                } else {
                                    sheetState.show()
                                }
                            }
                            state.occupation.value = it
                        }
                    })
                }

                else -> {
                    // Placeholder content used when neither flag is set, before anything has asked
                    // for the sheet.
                    Spacer(modifier = Modifier.height(1.dp))
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxSize(),
        ) {
            // System back closes an open sheet first. Only when the sheet is already hidden does
            // it leave the screen through onBackPressed.
            BackHandler(onBack = {
                coroutineScope.launch {
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    } else {
                        onBackPressed.invoke()
                    }
                }

            })
            // The support button closes an open sheet instead of swapping its content. Otherwise
            // it drops focus so the keyboard and any focused field let go, then raises the support
            // panel.
            RaltevoPlusToolbar(onBackPressed,
                onSupportClick = {
                    coroutineScope.launch {
                        if (sheetState.isVisible) {
                            sheetState.hide()
                        } else {
                            focusManager.clearFocus()
                            // The flag is set before show() so the sheet already composes the
                            // support content while it animates in.
                            state.isSupportBottomSheet.value = true
                            sheetState.show()
                        }
                    }

                })
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
            ) {
                // Step indicator: the resource formats "1" as the current step, and a fixed "/3"
                // in grey follows it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(alignment = Alignment.CenterEnd)
                    ) {
                        Text(
                            modifier = Modifier.padding(top = 16.dp),
                            text = stringResource(id = R.string.step, "1"),
                            color = colorResource(
                                id = R.color.order_summary_screen_text_color_dark
                            ),
                            fontSize = 12.sp,
                            fontFamily = fonts,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        Text(
                            modifier = Modifier.padding(top = 16.dp, end = 18.dp),
                            text = "/3",
                            color = colorResource(
                                id = R.color.gray_50
                            ),
                            fontSize = 12.sp,
                            fontFamily = fonts,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(R.color.white))
                        .padding(start = 27.dp, top = 15.dp, end = 27.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = stringResource(id = R.string.avail_your_credit),
                        color = colorResource(
                            id = R.color.order_list_date_color
                        ),
                        fontSize = 16.sp,
                        fontFamily = fonts,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = stringResource(id = R.string.please_ensure),
                        color = colorResource(
                            id = R.color.black_sub_heading_color
                        ),
                        fontSize = 12.sp,
                        fontFamily = fonts,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(top = 9.dp, bottom = 9.dp)
                    )
                    Divider(
                        modifier = Modifier
                            .width(126.dp)
                            .height(2.dp),
                        color = colorResource(id = R.color.success_dialog_bg),
                    )
                    // The Box lets the verify link, or the verified tick, sit over the bottom end
                    // of the PAN field.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                    ) {
                        // Any keystroke clears the error and the verified flag before storing the
                        // text, so every edit needs a fresh verification. Text and focus underline
                        // switch to the theme error colour while panError is non-empty. readOnly
                        // comes from state, so the field can be locked once a PAN is known.
                        TextField(value = state.panNumberTxt.value,
                            modifier = Modifier
                                .padding(0.dp, 28.dp, 0.dp, 4.dp)
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            readOnly = state.panReadOnly.value,
                            label = {
                                Text(text = stringResource(id = R.string.user_pan_number))
                            },
                            keyboardOptions = KeyboardOptions.Default.copy(
                                capitalization = KeyboardCapitalization.Sentences,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            onValueChange = {
                                state.panError.value = ""
                                state.isPanVerify.value = false
                                state.panNumberTxt.value = it
                            },
                            keyboardActions = KeyboardActions(onDone = {
                                keyboardController?.hide()
                            }),
                            singleLine = true,
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = if (state.panError.value.isNotEmpty()) MaterialTheme.colors.error else colorResource(
                                    id = R.color.store_product_title_color
                                ),
                                disabledTextColor = colorResource(
                                    id = R.color.store_light_gray_text
                                ),
                                backgroundColor = Color.White,
                                focusedIndicatorColor = if (state.panError.value.isNotEmpty()) MaterialTheme.colors.error else colorResource(
                                    id = R.color.selected_filter_text_color
                                ),
                                unfocusedIndicatorColor = colorResource(
                                    id = R.color.store_light_gray_text
                                ),
                                disabledIndicatorColor = colorResource(
                                    id = R.color.store_light_gray_text
                                ),
                                focusedLabelColor = colorResource(id = R.color.selected_filter_text_color)
                            ))
                        // The tick replaces the Verify link while isPanVerify is true. Editing
                        // resets the flag and brings the link back.
                        if (state.isPanVerify.value) Image(
                            painter = painterResource(id = R.drawable.ic_pan_verify),
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentWidth()
                                .padding(bottom = 10.dp)
                                .align(alignment = Alignment.BottomEnd)
                        )
                        else Row(modifier = Modifier
                            .wrapContentSize()
                            .align(alignment = Alignment.BottomEnd)
                            .clickable {
                                // Verify tap: the PAN is tested locally first, and only a match
                                // reaches the network through the view model.
                                if (state.panNumberTxt.value != null) {
                                    // Matching runs on the uppercased text, so a PAN typed in
                                    // lower case passes if its uppercase form fits. The request
                                    // carries the uppercased form, while the field keeps the text
                                    // as typed.
                                    if (state.panPattern.toRegex()
                                            .matches(state.panNumberTxt.value.uppercase())
                                    ) {
                                        // Clearing error and verified flag before the call means
                                        // the tick can only appear from the verification outcome,
                                        // never from a previous attempt.
                                        state.panError.value = ""
                                        state.isPanVerify.value = false
                                        viewModel.panVerification(
                                            PanVerificationRequest(state.panNumberTxt.value.uppercase())
                                        )
                                    } else {
                                        // On a mismatch the field is emptied and the invalid-PAN
                                        // message shows. The message stays until the next
                                        // keystroke clears it.
                                        state.panNumberTxt.value = ""
                                        state.panError.value = context.getString(
                                            R.string.pan_invalid
                                        )
                                    }
                                }
                            }) {
                            Text(
                                text = stringResource(id = R.string.user_details_verify),
                                modifier = Modifier.padding(10.dp),
                                color = colorResource(id = R.color.verify_pan),
                                fontSize = 12.sp,
                                fontFamily = fonts,
                                fontWeight = FontWeight.SemiBold,
                                textDecoration = TextDecoration.Underline
                            )
                        }
                    }
                    // The error line is composed only while a message exists, so the layout below
                    // shifts when an error appears or goes away.
                    if (state.panError.value.isNotEmpty()) {
                        Text(
                            text = state.panError.value,
                            modifier = Modifier.padding(start = 16.dp, bottom = 24.dp),
                            color = MaterialTheme.colors.error,
                            style = MaterialTheme.typography.caption
                        )
                    }
                    // Name field. It becomes read-only when state.isNameReadOnly is set, and
                    // otherwise any typed text is stored unchanged.
                    TextField(value = state.nameTxt.value,
                        modifier = Modifier
                            .padding(0.dp, 28.dp, 0.dp, 4.dp)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        label = { Text(stringResource(id = R.string.user_pan_name)) },
                        readOnly = state.isNameReadOnly.value,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        onValueChange = {
                            state.nameTxt.value = it
                        },
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }),
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = colorResource(id = R.color.store_product_title_color),
                            disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                            backgroundColor = Color.White,
                            focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                            unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                            disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                            focusedLabelColor = colorResource(id = R.color.selected_filter_text_color)
                        )
                    )
                    // Date of birth is never typed. The field is read-only with a no-op
                    // onValueChange, and gaining focus opens the date picker instead. The chosen
                    // value reaches state only through DobDateChange(state).
                    TextField(value = state.dob.value,
                        modifier = Modifier
                            .onFocusChanged { focusState ->
                                if (focusState.isFocused) {
                                    // Focus is dropped at once and again when the picker closes.
                                    // Because the field is never left focused, the next tap
                                    // produces a new focus gain and opens the picker again.
                                    focusManager.clearFocus(true)
                                    showDatePicker(context, clearFocus = {
                                        focusManager.clearFocus(true)
                                    }, DobDateChange(state))
                                }

                            }
                            .padding(0.dp, 28.dp, 0.dp, 4.dp)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        readOnly = true,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        onValueChange = {
                        },
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }), label = {
                            Text(stringResource(id = R.string.date_birth))
                        }, trailingIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_calendar),
                                tint = Color.Unspecified,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        }, singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = colorResource(
                                id = R.color.store_product_title_color
                            ),
                            disabledTextColor = colorResource(
                                id = R.color.store_light_gray_text
                            ),
                            backgroundColor = Color.White,
                            focusedIndicatorColor = colorResource(
                                id = R.color.selected_filter_text_color
                            ),
                            unfocusedIndicatorColor = colorResource(
                                id = R.color.store_light_gray_text
                            ),
                            disabledIndicatorColor = colorResource(
                                id = R.color.store_light_gray_text
                            ),
                            focusedLabelColor = colorResource(
                                id = R.color.selected_filter_text_color
                            )
                        )
                    )

                    // Occupation is read-only as well. Focus opens the bottom sheet picker, and
                    // the value is written only by its Continue button.
                    TextField(value = state.occupation.value,
                        modifier = Modifier
                            .onFocusChanged { focusState ->
                                if (focusState.isFocused) {
                                    // Dropping focus first lets a later tap on the same field fire
                                    // a new focus event and reopen the sheet.
                                    focusManager.clearFocus(true)
                                    // The occupation content is chosen before the sheet is shown.
                                    // The support flag is cleared so it does not take precedence.
                                    state.isSupportBottomSheet.value = false
                                    state.isOccupationBottomSheet.value = true
                                    // If the sheet is already up, for example still showing
                                    // support, this tap closes it rather than swapping its content
                                    // in place.
                                    coroutineScope.launch {
                                        if (sheetState.isVisible) {
                                            sheetState.hide()
                                        } else {
                                            sheetState.show()
                                        }
                                    }
                                }

                            }
                            .padding(0.dp, 28.dp, 0.dp, 4.dp)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        readOnly = true,
                        onValueChange = {},
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }), label = {
                            Text(stringResource(id = R.string.occupation))
                        }, trailingIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.arrow_down_vc),
                                tint = Color.Unspecified,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        }, singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = colorResource(
                                id = R.color.store_product_title_color
                            ),
                            backgroundColor = Color.White,
                            unfocusedIndicatorColor = colorResource(
                                id = R.color.store_light_gray_text
                            ),
                            disabledIndicatorColor = colorResource(
                                id = R.color.store_light_gray_text
                            ),
                        )
                    )
                    // The numeric keyboard is only a hint. Whatever text arrives, including pasted
                    // text, is stored as is, because no filtering happens in this field.
                    TextField(value = state.income.value,
                        modifier = Modifier
                            .padding(0.dp, 28.dp, 0.dp, 4.dp)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        readOnly = false,
                        label = {
                            Text(stringResource(id = R.string.gross_annual_income))
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.None,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        onValueChange = {
                            state.income.value = it
                        },
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }), singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = colorResource(
                                id = R.color.store_product_title_color
                            ),
                            disabledTextColor = colorResource(
                                id = R.color.store_light_gray_text
                            ),
                            backgroundColor = Color.White,
                            focusedIndicatorColor = colorResource(
                                id = R.color.selected_filter_text_color
                            ),
                            unfocusedIndicatorColor = colorResource(
                                id = R.color.store_light_gray_text
                            ),
                            disabledIndicatorColor = colorResource(
                                id = R.color.store_light_gray_text
                            ),
                            focusedLabelColor = colorResource(
                                id = R.color.selected_filter_text_color
                            )
                        )
                    )
                    // The button's enabled look and its click both depend on
                    // state.isButtonEnabled(), which is evaluated again on each recomposition.
                    RaltevoPlusCommonButtonTile(
                        btnText = stringResource(R.string.continue_btn_string),
                        isButtonEnable = state.isButtonEnabled(),
                    ) {
                        // The check is repeated at click time, so a tap counts only if the form is
                        // still complete at that moment.
                        if (state.isButtonEnabled()) {
                            state.daasCheckRequest(context, viewModel)
                        }
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = 8.dp, bottom = 39.dp),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Row(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                        ) {
                            // The checkbox is bound two ways to checkTerms. Opening the terms link
                            // also sets it to true.
                            Checkbox(checked = state.checkTerms.value,
                                onCheckedChange = {
                                    state.checkTerms.value = it
                                },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = Color.Black
                                ),
                                modifier = Modifier.padding(top = 10.dp)
                            )
                            Row(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight()
                                    .padding(top = 17.dp)
                            ) {
                                // Builds grey lead-in text followed by the underlined terms label.
                                // The label is wrapped in a string annotation tagged with that
                                // same label so a click can find it.
                                val termsData = buildAnnotatedString {
                                    withStyle(
                                        style = SpanStyle(
                                            color = colorResource(id = R.color.one_freedom_grey),
                                            fontSize = 10.sp,
                                            fontFamily = fonts,
                                            fontWeight = FontWeight.Medium
                                        )
                                    ) {
                                        append(context.getString(R.string.by_continuing_you))
                                    }
                                    append(" ")
                                    // The annotation carries an empty value. Only its presence is
                                    // used, and it spans just the underlined text until pop().
                                    pushStringAnnotation(
                                        tag = context.getString(R.string.terms_Conditions_new),
                                        annotation = ""
                                    )
                                    withStyle(
                                        style = SpanStyle(
                                            color = colorResource(
                                                id = R.color.selected_filter_text_color
                                            ),
                                            fontWeight = FontWeight.Medium,
                                            fontSize = 10.sp,
                                            fontFamily = fonts,
                                            textDecoration = TextDecoration.Underline
                                        )
                                    ) {
                                        append(context.getString(R.string.terms_Conditions_new))
                                    }
                                    pop()
                                }
                                // The click offset is ignored. The lookup covers the whole text
                                // from 0 to its length and always finds the single annotation, so
                                // a tap anywhere in the sentence opens the terms.
                                ClickableText(
                                    text = termsData,
                                    style = MaterialTheme.typography.body1,
                                    onClick = {
                                        termsData.getStringAnnotations(
                                            tag = context.getString(R.string.terms_Conditions_new),
                                            start = 0,
                                            end = termsData.length
                                        )
                                            .firstOrNull()?.let {
                                                // Opening the terms also ticks the consent box. The
                                                // cast requires the host to be a DashboardActivity,
                                                // and the terms URL is passed under the t_n_c_url
                                                // key.
                                                focusManager.clearFocus()
                                                state.checkTerms.value = true
                                                (context as DashboardActivity).navigateTo(
                                                    AppNav.DPTermsAndConditionsBottomSheet,
                                                    "t_n_c_url" to context.getString(R.string.raltevo_plus_terms_url)
                                                )

                                            }
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Creates the form state once per view model instance and keeps it across recompositions.
 */
@Composable
private fun rememberPanDetailsScreenModel(raltevoPlusViewModel: RaltevoPlusViewModel): PanDetailsState {
    return remember(raltevoPlusViewModel) { PanDetailsState() }
}

/**
 * Radio list of occupations with its own local selection. The choice reaches the caller only when
 * Continue is pressed, never on each tap.
 */
@Composable
private fun OccupationBottomSheet(list: List<String>, onSelected: (value: String) -> Unit) {
    // Starts on the first occupation, or null for an empty list. The remember has no key, so a
    // later change to the list keeps the old selection.
    val selectedOccupation = remember { mutableStateOf(list.firstOrNull()) }
    Column(
        Modifier.padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(id = R.string.select_occupation),
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally),
            fontSize = 14.sp,
            fontFamily = nunito700,
        )
        // Each whole row is clickable to select its item, so taps on the text or the spacing count
        // as well.
        list.forEach { item ->
            Column(
                modifier = Modifier
                    .clickable {
                        selectedOccupation.value = item
                    }
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 18.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The radio button's own onClick does nothing. Selection happens only through
                    // the row's clickable, and the button just reflects it.
                    RadioButton(
                        selected = (item == selectedOccupation.value),
                        onClick = { },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = menuItemSelectedColor
                        ),
                    )
                    Text(
                        text = item,
                        modifier = Modifier.padding(start = 14.dp),
                        fontFamily = nunito600
                    )
                }
                // The dashed divider goes under the first item only. Any later item whose text
                // equals the first one also gets a divider, since the check compares values.
                // list.first() cannot fail here because forEach runs only on a non-empty list.
                if (item == list.first())
                    DashedDivider(paddingValues = PaddingValues(0.dp))
            }
        }
        Box(
            modifier = Modifier
                .padding(start = 20.dp, bottom = 10.dp, end = 20.dp)
        ) {
            RaltevoPlusCommonButtonTile(
                modifier = Modifier,
                btnText = stringResource(id = R.string.continue_btn_string),
                isButtonEnable = true,
            ) {
                // A null selection, which happens only for an empty list, is sent as "". The
                // caller treats that as no choice.
                onSelected.invoke(selectedOccupation.value ?: "")
            }
        }
    }
}

/**
 * Shows a Material date picker limited to birth dates between 110 and 18 years back. Cancel, the
 * negative button and a confirmed pick all drop focus through clearFocus, and only a confirmed
 * non-null pick reaches onSelected as UTC milliseconds.
 */
@SuppressLint("SetTextI18n")
fun showDatePicker(
    context: Context, clearFocus: () -> Unit, onSelected: (Long) -> Unit
) {
    // Year and day of month are read from the local calendar before the calendar is moved to
    // today's UTC midnight, which the picker uses as its time base.
    val today = Calendar.getInstance()
    val year: Int = today.get(Calendar.YEAR)
    val date: Int = today.get(Calendar.DAY_OF_MONTH)
    val utc = MaterialDatePicker.todayInUtcMilliseconds()
    today.timeInMillis = utc
    // Latest allowed day: today's UTC date with the year reduced by 18. Someone turning 18 today
    // is still allowed, while a later birth date is not.
    today[Calendar.YEAR] = year - 18
    val maxDate = today.timeInMillis
    today.timeInMillis = utc
    // Earliest allowed day: the year goes back 110, and the day of month is reset to the local day
    // captured at the start. For a current year Y, picks therefore run from year Y − 110 up to
    // year Y − 18.
    today[Calendar.YEAR] = year - 110
    today[Calendar.DAY_OF_MONTH] = date
    val minDate = today.timeInMillis
    // setStart and setEnd bound which months the picker can page to. The combined validator
    // additionally greys out days outside minDate and maxDate within those edge months. setOpenAt
    // makes the picker open on the month of the 18-year limit.
    val constraintsBuilder =
        CalendarConstraints.Builder().setStart(minDate).setEnd(maxDate).setValidator(
            CompositeDateValidator.allOf(
                listOf(
                    DateValidatorPointForward.from(minDate),
                    DateValidatorPointBackward.before(maxDate)
                )
            )
        ).setOpenAt(maxDate)
    val materialDatePicker =
        MaterialDatePicker.Builder.datePicker().setTheme(R.style.ThemeOverlay_App_DatePicker)
            .setCalendarConstraints(constraintsBuilder.build()).setTitleText("Select date").build()
    // Dismissing the picker, whether by cancel or by the negative button, only drops focus, so the
    // field keeps its previous date.
    materialDatePicker.addOnCancelListener {
        clearFocus.invoke()
    }
    materialDatePicker.addOnNegativeButtonClickListener {
        clearFocus.invoke()
    }
    // The picker may report a null selection. Focus is cleared either way, but only a real value
    // is passed on.
    val positiveButtonClickListener: (Long?) -> Unit = {
        if (it != null) {
            onSelected.invoke(it)
        }
        clearFocus.invoke()
    }
    materialDatePicker.addOnPositiveButtonClickListener(positiveButtonClickListener)
    // The context must be a BaseActivity because its supportFragmentManager hosts the dialog. Any
    // other context makes the cast throw.
    materialDatePicker.show((context as BaseActivity).supportFragmentManager, "tag")
}
