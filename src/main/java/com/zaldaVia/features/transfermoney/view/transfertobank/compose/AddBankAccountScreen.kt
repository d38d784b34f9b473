/*
 * Builds the Compose screen for adding a bank account: a scrolling form of text fields and an
 * account-type choice, a bottom button, and a modal bottom sheet that shows a success message. All
 * form values, the current error text, the field that error belongs to and the selected account
 * type live in one AddBankAccountScreenState, remembered for the composition and shared by every
 * child composable. Each edit goes through BankAccountField, which filters the input, stores it,
 * and then asks the state holder to validate that field and to recheck the button. Two
 * LaunchedEffects react to that state: a full-length IFSC code asks the view model for the branch
 * name, and the success flag opens the sheet. The sheet's back action hides the sheet first and
 * then calls onBackPressed.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.Red
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.transfermoney.viewmodel.AddBankAccountViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The view model comes from Koin unless a caller passes one in. onBackPressed is called in one
 * place only, the success sheet's back action, and only after the sheet has finished hiding.
 */
@ExperimentalMaterialApi
@Composable
@ExperimentalComposeUiApi
fun AddBankAccountScreen(
    onBackPressed: () -> Unit,
    viewModel: AddBankAccountViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val lifeCycleOwner = LocalLifecycleOwner.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Koin resolves these on every composition and they are passed to the state holder, but that
    // holder is remembered, so only the instances from the first composition reach it.
    val appUtils = get<AppUtils>()
    val apiUtils = get<RetrofitUtils>()

    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, and confirmValueChange accepts every change, so user swipes or
    // scrim taps that close the sheet are never blocked.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            true
        }
    )
    // Holds which body the sheet draws. It starts as DefaultDialog, which ModalBottomSheetContent
    // renders as a plain spacer, and it is replaced inside openSheet before show() so the sheet
    // never appears with old content.
    var currentBottomSheet by remember {
        mutableStateOf<BottomSheetScreen>(BottomSheetScreen.DefaultDialog)
    }

    // Built once by rememberBankAccountState, so the typed values survive recomposition, but they
    // are rebuilt if the screen leaves the composition.
    val addBankAccountScreenState =
        rememberBankAccountState(
            context = context,
            lifeCycleOwner = lifeCycleOwner,
            addBankAccountViewModel = viewModel,
            appUtils = appUtils,
            apiUtils = apiUtils
        )

    // A complete IFSC code has 11 characters; only then is the branch looked up
    LaunchedEffect(key1 = addBankAccountScreenState.ifscCode.value) {
        // The field caps input at 11 characters, so this fires once, when the 11th character
        // arrives; at 10 characters, or after deleting one, nothing is fetched.
        if (addBankAccountScreenState.ifscCode.value.length == 11)
            viewModel.fetchBranchName(addBankAccountScreenState.ifscCode.value)
    }

    // A local helper that captures coroutineScope and currentBottomSheet. It launches a coroutine
    // because show() is a suspend function that runs the opening animation.
    fun openSheet(bottomSheetScreen: BottomSheetScreen) {
        coroutineScope.launch {
            currentBottomSheet = bottomSheetScreen
            // The body is switched before this call in the same coroutine, so the sheet animates
            // in with the new content.
            modalBottomSheetState.show()
        }
    }

    // This opens the success sheet once each time the flag turns true, not on every
    // recomposition.
    LaunchedEffect(addBankAccountScreenState.onBackAccountAddedSuccess.value) {
    // The effect restarts only when the flag's value changes; while the flag is false it does
    // nothing, so the sheet opens once each time the flag turns true.
    if (addBankAccountScreenState.onBackAccountAddedSuccess.value) {
        // The strings come from the Context because stringResource is composable and cannot be
        // called from the suspend block of a LaunchedEffect.
        val title = context.getString(R.string.success_text)
        val text = context.getString(R.string.transfer_bank_success_message)
        openSheet(
            BottomSheetScreen.SuccessBottomSheet(
                screenTitle = title,
                screenText = text,
                onBackPressed = {
                    coroutineScope.launch {
                        // hide() suspends until the sheet is closed, so onBackPressed runs only
                        // after that. Both steps run in the composition's scope, so they are
                        // cancelled if the screen leaves the composition first.
                        modalBottomSheetState.hide()
                        onBackPressed.invoke()
                    }
                }
            )
        )
    }
    }


    // The whole form is the content behind the sheet; the sheet draws over it with rounded top
    // corners.
    ModalBottomSheetLayout(
        sheetContent = {
            ModalBottomSheetContent(currentBottomSheet)
        },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                // weight(1f) gives the list all the height the button column leaves free, so the
                // button stays at the bottom while the fields scroll.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    content = {
                        item {
                            // The beneficiary name has no length cap and is stored uppercased as
                            // it is typed.
                            BankAccountField(
                                value = addBankAccountScreenState.accountHolderName,
                                label = stringResource(id = R.string.beneficiary_name),
                                maxLength = Int.MAX_VALUE,
                                keyboardType = KeyboardType.Text,
                                addBankAccountScreenState = addBankAccountScreenState,
                                fieldType = AddBankAccountValidator.BENEFICIARY_NAME,
                                uppercase = true
                            )
                        }

                        item {
                            // The Number check parses each edit as a Long, so text that does not
                            // fit a Long is rejected even though maxLength is unbounded. This puts
                            // the practical limit at about 19 digits.
                            BankAccountField(
                                value = addBankAccountScreenState.accountNumber,
                                label = stringResource(id = R.string.account_number),
                                maxLength = Int.MAX_VALUE,
                                keyboardType = KeyboardType.Number,
                                addBankAccountScreenState = addBankAccountScreenState,
                                fieldType = AddBankAccountValidator.ACCOUNT_NUMBER
                            )
                        }
                        item {
                            // The confirmation uses the same numeric filtering but keeps its own
                            // state value and field type, so validation and error display treat it
                            // as a separate field.
                            BankAccountField(
                                value = addBankAccountScreenState.confirmAccountNumber,
                                label = stringResource(id = R.string.confirm_account_number),
                                maxLength = Int.MAX_VALUE,
                                keyboardType = KeyboardType.Number,
                                addBankAccountScreenState = addBankAccountScreenState,
                                fieldType = AddBankAccountValidator.CONFIRM_ACCOUNT_NUMBER
                            )
                        }
                        item {
                            // No keyboardType is given, so the default Text keyboard is used.
                            // maxLength 11 matches the length the branch-lookup effect waits for.
                            BankAccountField(
                                value = addBankAccountScreenState.ifscCode,
                                label = stringResource(id = R.string.ifsc_code),
                                maxLength = 11,
                                addBankAccountScreenState = addBankAccountScreenState,
                                fieldType = AddBankAccountValidator.IFSC_CODE,
                                uppercase = true
                            )
                            // The branch line shows only while fieldViewType points at the IFSC
                            // field and there is no error text, so it hides whenever the state
                            // holder moves fieldViewType elsewhere or sets an error.
                            if (addBankAccountScreenState.fieldViewType.value == AddBankAccountValidator.IFSC_CODE &&
                                addBankAccountScreenState.fieldErrorText.value.isEmpty()
                            ) {
                                // Reading viewState here makes this item recompose when the lookup
                                // state changes. Loading shows a fetching note, and Success or
                                // Initial show the stored branch name.
                                when (viewModel.viewState.value) {
                                    is ViewState.Loading -> {
                                        Text(
                                            modifier = Modifier.padding(10.dp, 5.dp, 0.dp, 0.dp),
                                            text = stringResource(id = R.string.branch_fetching),
                                            fontSize = 8.sp,
                                            fontFamily = nunito600,
                                        )
                                    }
                                    is ViewState.Success, is ViewState.Initial -> {
                                        // The text comes from the state holder's branchName, not
                                        // from viewState. An empty name draws nothing, so Initial
                                        // with no branch leaves the space blank.
                                        addBankAccountScreenState.branchName.value.let { branch ->
                                            if (branch.isNotEmpty()) {
                                                Text(
                                                    modifier = Modifier.padding(10.dp, 5.dp, 0.dp, 0.dp),
                                                    text = branch,
                                                    fontSize = 8.sp,
                                                    fontFamily = nunito600,
                                                    fontWeight = FontWeight.W400,
                                                    color = colorResource(id = R.color.black_sub_heading_color)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        item {
                            // The nickname is also uppercased as it is typed and has no length
                            // cap.
                            BankAccountField(
                                value = addBankAccountScreenState.nickName,
                                label = stringResource(id = R.string.nick_name),
                                maxLength = Int.MAX_VALUE,
                                keyboardType = KeyboardType.Text,
                                addBankAccountScreenState = addBankAccountScreenState,
                                fieldType = AddBankAccountValidator.NICK_NAME,
                                uppercase = true
                            )
                        }
                        item {
                            // The mobile number takes at most 10 characters. A longer edit, such
                            // as a pasted 12-digit number, is dropped whole rather than cut down.
                            BankAccountField(
                                value = addBankAccountScreenState.mobileNumber,
                                label = stringResource(id = R.string.mobile_number),
                                maxLength = 10,
                                keyboardType = KeyboardType.Number,
                                addBankAccountScreenState = addBankAccountScreenState,
                                fieldType = AddBankAccountValidator.MOBILE_NUMBER
                            )

                            // The spacer and title share the mobile field's list item, so they
                            // scroll together with it.
                            Spacer(modifier = Modifier.height(10.dp))

                            // The title turns red while fieldViewType equals ACCOUNT_TYPE, using
                            // the same test as the prompt shown under the radio buttons.
                            AccountTypeTitle(
                                addBankAccountScreenState = addBankAccountScreenState,
                                fieldType = AddBankAccountValidator.ACCOUNT_TYPE
                            )
                        }

                        item {
                            // Both buttons write to the same selectedAccountType, so choosing one
                            // clears the other.
                            Row(
                                modifier = Modifier.padding(0.dp, 5.dp, 0.dp, 0.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                AccountTypeRadioButton(
                                    key = AppConstants.AccountType.SAVING.value,
                                    text = stringResource(id = R.string.type_savings),
                                    addBankAccountScreenState = addBankAccountScreenState
                                )
                                AccountTypeRadioButton(
                                    key = AppConstants.AccountType.CURRENT.value,
                                    text = stringResource(id = R.string.type_current),
                                    addBankAccountScreenState = addBankAccountScreenState
                                )
                            }

                            // The account type has no BankAccountField, so its prompt is shown
                            // here with its own fixed string, not fieldErrorText. It appears while
                            // fieldViewType is ACCOUNT_TYPE and fieldErrorText is empty.
                            if (addBankAccountScreenState.fieldViewType.value == AddBankAccountValidator.ACCOUNT_TYPE &&
                                addBankAccountScreenState.fieldErrorText.value.isEmpty()
                            ) {
                                Text(
                                    modifier = Modifier.padding(10.dp, 5.dp, 0.dp, 0.dp),
                                    text = stringResource(id = R.string.account_type_validation_text),
                                    fontSize = 8.sp,
                                    fontFamily = nunito600,
                                    fontWeight = FontWeight(400),
                                    color = Red
                                )
                            }
                        }
                    })
                // This column sits outside the LazyColumn, so the white button area never scrolls
                // away.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = colorResource(id = R.color.white)
                        ),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // enabled follows isButtonEnabled, which shouldActivateButton recomputes after
                    // every accepted text edit. The click handler is rebuilt on each composition
                    // from the keyboard controller and the state holder.
                    ButtonView(
                        modifier = Modifier.padding(10.dp),
                        buttonText = stringResource(id = R.string.add_account),
                        enabled = addBankAccountScreenState.isButtonEnabled.value,
                        onClick = AddBankAccountClickHandler(keyboardController, addBankAccountScreenState)
                    )
                }
            }


        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    )
}

/**
 * Both the whole row and the circle store key in selectedAccountType, so tapping either the label
 * or the button selects it. The selection is derived by comparing keys, so with distinct keys at
 * most one button is on, and none is on until a value matching a key is set.
 */
@Composable
internal fun AccountTypeRadioButton(
    key: String,
    text: String,
    addBankAccountScreenState: AddBankAccountScreenState
) {
    Row(
        modifier = Modifier
            .padding(0.dp, 0.dp, 10.dp, 10.dp)
            .clickable {
                addBankAccountScreenState.selectedAccountType.value = key
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = addBankAccountScreenState.selectedAccountType.value == key,
            onClick = {
                addBankAccountScreenState.selectedAccountType.value = key
            },
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.follow_these_step_blue),
                unselectedColor = colorResource(id = R.color.gray)
            )
        )
        Text(
            modifier = Modifier.padding(8.dp, 0.dp, 0.dp, 0.dp),
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 12.sp,
                fontFamily = fonts
            )
        )
    }
}

/**
 * A TextField tied to one MutableState of the state holder. fieldType names the field to
 * validateBankField and decides whether the shared error text shows under this field. readOnly is
 * false for every call on this screen.
 */
@ExperimentalComposeUiApi
@Composable
internal fun BankAccountField(
    fieldType: Int,
    label: String,
    value: MutableState<String>,
    addBankAccountScreenState: AddBankAccountScreenState,
    maxLength: Int = Int.MAX_VALUE,
    keyboardType: KeyboardType = KeyboardType.Text,
    readOnly: Boolean = false,
    uppercase: Boolean = false
) {
    Column {
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            readOnly = readOnly,
            value = value.value,
            onValueChange = {
                // Numeric fields ignore input that is not a number
                if (it.isNotEmpty()) {
                    if (keyboardType == KeyboardType.Number) {
                        // return@TextField leaves only the lambda, so the edit is discarded and
                        // the old text stays. For example, "12a" fails to parse and is ignored,
                        // while an empty string skips this check so the field can be cleared.
                        it.toLongOrNull() ?: return@TextField
                    }
                }
                if (it.length <= maxLength) {
                    // The value is written before validateBankField and shouldActivateButton are
                    // called, so both calls happen with the new text already in the state.
                    value.value = if (uppercase) it.uppercase() else it
                    addBankAccountScreenState.validateBankField(fieldType)
                    addBankAccountScreenState.shouldActivateButton()
                }
            },
            label = {
                Text(
                    text = label,
                    fontSize = 12.sp,
                    fontFamily = nunito600,
                    maxLines = 1
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = ImeAction.Next
            ),
            colors = customTextFieldColors()
        )

        // Visibility follows any non-empty error text, but only the field whose fieldType equals
        // fieldViewType draws it, so at most one field shows the message at a time.
        AnimatedVisibility(visible = addBankAccountScreenState.fieldErrorText.value.isNotEmpty()) {
            if (fieldType == addBankAccountScreenState.fieldViewType.value) {
                Text(
                    modifier = Modifier.padding(10.dp, 5.dp, 0.dp, 0.dp),
                    text = addBankAccountScreenState.fieldErrorText.value,
                    fontSize = 8.sp,
                    fontFamily = nunito600,
                    color = Red
                )
            }
        }
    }
}

/**
 * Picks the sheet body from currentBottomSheet. A success screen passes on its title, text and
 * back action, and every other screen gets a 10dp spacer.
 */
@Composable
private fun ModalBottomSheetContent(bottomScreenState: BottomSheetScreen) {
    when (bottomScreenState) {
        is BottomSheetScreen.SuccessBottomSheet -> {
            SuccessBottomSheetScreen(
                screenTitle = bottomScreenState.screenTitle,
                screenText = bottomScreenState.screenText,
                closeBottomSheet = bottomScreenState.onBackPressed
            )
        }
        else -> Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * remember has no keys here, so the state holder is built on the first composition and kept. Later
 * values of context, owner, view model or utils passed to this function are ignored.
 */
@Composable
private fun rememberBankAccountState(
    context: Context,
    lifeCycleOwner: LifecycleOwner,
    addBankAccountViewModel: AddBankAccountViewModel,
    appUtils: AppUtils,
    apiUtils: RetrofitUtils
): AddBankAccountScreenState {
    return remember {
        AddBankAccountScreenState(
            context = context,
            appUtils = appUtils,
            retrofitUtils = apiUtils,
            lifecycleOwner = lifeCycleOwner,
            viewModel = addBankAccountViewModel
        )
    }
}

/**
 * The label over the account type choice.
 */
@Composable
private fun AccountTypeTitle(addBankAccountScreenState: AddBankAccountScreenState, fieldType: Int) {
    // The colour is red while the state holder's fieldViewType equals the given fieldType, and the
    // sub-heading colour otherwise.
    Text(
        text = stringResource(id = R.string.account_type),
        fontSize = 12.sp,
        fontFamily = nunito600,
        color = if (addBankAccountScreenState.fieldViewType.value == fieldType) Red
        else colorResource(id = R.color.black_sub_heading_color)
    )
}
