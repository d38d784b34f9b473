/*
 * Builds the screen where the user confirms the address for a representative visit, sees which
 * documents to keep ready and, once the address is submitted, sees that address and a button to go
 * back home. The submitted status comes from the application status in RaltevoPlusCache. The rest
 * of the screen reads a RequiredDocumentState that is built once and remembered. AddressRow reads
 * the primary address from that state and turns on the shared continue flag. One modal bottom
 * sheet shows either address selection or consent text, depending on the isAddressSheet flag, and
 * the click handlers set the flags before they open the sheet. A dialog is drawn from the same
 * state whenever dialog data is present and isShowDialog is true.
 */
package com.zaldaVia.features.dhaniplus.ui

import kotlin.jvm.internal.Ref
import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dhaniplus.ui.common.CloseButton
import com.zaldaVia.features.dhaniplus.ui.common.ContinueButton
import com.zaldaVia.features.dhaniplus.ui.model.RaltevoPlusStatusType
import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Draws the address card in one of two forms. If screenState has a primary address, it shows a
 * heading, the address text and, before submission, an edit link. Otherwise it shows a "no address
 * found" heading and an add-address link. Both links open the address selection sheet through
 * showBottomSheet.
 */
@Composable
fun AddressRow(
    screenState: RequiredDocumentState,
    showBottomSheet: () -> Unit,
    isAddressSubmitted: Boolean = false,
    isContinueButtonEnable: MutableState<Boolean>
) {
    // This runs during composition, so the first time a primary address is present the shared
    // continue flag is set to true. Nothing in this function sets the flag back to false.
    screenState.primaryAddress.value?.let { item ->
       isContinueButtonEnable.value = true
        var addressForDP: String = item.getAddressForDP()
        if (isAddressSubmitted) {
            // If the cached response, its application or its submitted address is null, the item's
            // own text is kept.
            RaltevoPlusCache.raltevoPlusResponse?.application?.submittedAddress?.let { submittedAddress ->
                addressForDP =
                    submittedAddress.address + ", PIN - " + submittedAddress.pincode + "\n" + submittedAddress.emailId
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 16.dp)
                .background(colorResource(id = R.color.store_status_bar_color)),
            horizontalArrangement = Arrangement.Start
        ) {
            Column(modifier = Modifier.padding(bottom = 20.dp)) {
                // The heading asks for confirmation before submission and only labels the address
                // after it.
                val consentText =
                    if (isAddressSubmitted.not()) stringResource(id = R.string.dp_confirmation_address)
                    else stringResource(id = R.string.your_address)
                RenderText(
                    Modifier
                        .padding(start = 40.dp, top = 15.dp),
                    consentText,
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp
                )
                RenderText(
                    Modifier
                        .padding(start = 40.dp, top = 5.dp),
                    addressForDP,
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontSize = 12.sp
                )
                // The edit link is shown only before submission, so a submitted address cannot be
                // changed from this card.
                if (isAddressSubmitted.not()) {
                    val updateText = stringResource(id = R.string.edit)
                    RenderText(
                        Modifier.padding(start = 40.dp, top = 6.dp, bottom = 8.dp)
                            .clickable {
                                // isAddressSheet set to true makes the sheetContent of
                                // RaltevoPlusConfirmAddressScreen show AddressSelectionBottomSheet
                                // instead of the consent text.
                                screenState.isAddressSheet.value = true
                                screenState.isConsentSheet.value = false
                                showBottomSheet.invoke()
                            },
                        updateText,
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = TextDecoration.Underline,
                        color = colorResource(id = R.color.cancel_order)
                    )
                }
            }
        }
    } ?: run {
        // This is the fallback when there is no primary address. The continue flag is left as it
        // was.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 16.dp)
                .background(colorResource(id = R.color.store_status_bar_color)),
            horizontalArrangement = Arrangement.Start
        ) {
            Column(modifier = Modifier.padding(bottom = 20.dp)) {
                RenderText(
                    Modifier
                        .padding(start = 40.dp, top = 15.dp),
                    stringResource(id = R.string.no_address_found),
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp
                )
                RenderText(
                    Modifier.padding(start = 40.dp, top = 6.dp, bottom = 8.dp)
                        .clickable {
                            // The flags must be set before the sheet opens, so that the address
                            // sheet is shown.
                            screenState.isAddressSheet.value = true
                            screenState.isConsentSheet.value = false
                            showBottomSheet.invoke()
                        },
                    stringResource(id = R.string.ep_add_address),
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.Underline,
                    color = colorResource(id = R.color.cancel_order)
                )
            }
        }

    }

}

/**
 * Puts the scrolling screen inside a ModalBottomSheetLayout. The screen has a close button, a
 * title, the address card, the list of required documents, a confirm or back button and, before
 * submission, consent text with a read-more link. A dialog is layered on top when the state asks
 * for one.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RaltevoPlusConfirmAddressScreen(
    raltevoPlusViewModel: RaltevoPlusViewModel = koinViewModel(),
    epCartViewModel: EPCartViewModel = koinViewModel(),
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    onBackPressed: () -> Unit
) {
    // The lifecycle owner is handed to RequiredDocumentState, together with the view models and
    // utilities.
    val lifecycle = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // This is a plain local, not remembered state, so it is worked out again from the cache on
    // each recomposition.
    var isAddressSubmitted = false
    RaltevoPlusCache.raltevoPlusResponse?.application?.status?.let {
        // The status is compared ignoring case, so any casing of the ADDRESS_SUBMITTED type string
        // counts as submitted.
        isAddressSubmitted =
            it.equals(RaltevoPlusStatusType.ADDRESS_SUBMITTED.type, true)
    }
    // The flag is remembered so it survives recomposition. It starts as false, which keeps Confirm
    // disabled until AddressRow finds an address.
    val isContinueButtonEnable: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // The state is remembered without keys, so it is built once from the first set of arguments.
    val screenState: RequiredDocumentState =
        rememberRequiredDocument(context, raltevoPlusViewModel, epCartViewModel, lifecycle, appUtils, appPreferences, retrofitUtils)
    // The sheet starts hidden and opens only through showBottomSheet.
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // show() is a suspend call, so it runs in the composition-scoped coroutine scope. The returned
    // Job is not kept.
    val showBottomSheet: () -> Unit = {
        scope.launch {
            modalBottomSheetState.show()
        }
    }
    val state = rememberScrollState()
    // The sheet content is chosen each time it composes, based on the current isAddressSheet
    // value. For this reason, click handlers set that flag before they call showBottomSheet.
    ModalBottomSheetLayout(
        sheetContent =
        {
            if (screenState.isAddressSheet.value) {
                // The handler runs when the user picks an address in the sheet.
                AddressSelectionBottomSheet(
                    screenState, scope, modalBottomSheetState,
                    onSaveClicked = ConfirmAddressHandler(screenState, scope, modalBottomSheetState)
                )
            } else {
                // When the address sheet is not selected, the sheet shows the consent title and
                // the consent details text.
                BottomTextSheetScreen(
                    scope, modalBottomSheetState, stringResource(
                        id = R.string.txt_consent
                    ), stringResource(
                        id = R.string.dp_address_consent_details

                    )
                )
            }

        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
    ) {
        // A vertical scroll lets the document list and the buttons stay reachable on short
        // screens.
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .fillMaxSize()
                .verticalScroll(state),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, end = 4.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Closing the screen goes straight to onBackPressed, with no check of the state.
                CloseButton {
                    onBackPressed.invoke()
                }
            }
            Column {
                // The title switches from asking for confirmation to thanking the user once the
                // status is ADDRESS_SUBMITTED.
                val congoRes =
                    if (isAddressSubmitted) stringResource(id = R.string.thank_you_for_applying) else stringResource(
                        id = R.string.confirm_your_address
                    )
                RaltevoPlusMemberCongoScreen(
                    congoRes,
                    stringResource(id = R.string.representative_visit_msg),
                    R.drawable.ic_representative
                )
                AddressRow(screenState, showBottomSheet, isAddressSubmitted, isContinueButtonEnable)
                Column(modifier = Modifier.padding(start = 22.dp)) {
                    DocumentTitleText()
                    // Each required document becomes one bullet row, with a 3 dp spacer before it.
                    screenState.requiredDocList.forEach { document ->
                        Spacer(modifier = Modifier.height(3.dp))
                        DocumentItem(
                            document.title,
                            document.text
                        )
                    }
                }
            }
            // A new BooleanRef holding the current submitted value is made on each recomposition.
            // After submission the button is always enabled and reads "back to home". Before
            // submission it follows the continue flag and reads "confirm".
            ContinueButton(
                onContinueButtonClicked = ConfirmOrBackAction(
                    Ref.BooleanRef().apply { element = isAddressSubmitted }, screenState, onBackPressed
                ),
                isEnabled = if (isAddressSubmitted) true else isContinueButtonEnable.value,
                buttonText = stringResource(id = if (isAddressSubmitted.not()) R.string.confirm else R.string.back_to_home)
            )
            // The consent line and the read-more link are shown only before the address is
            // submitted.
            if (isAddressSubmitted.not()) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(start = 18.dp, top = 10.dp, end = 18.dp, bottom = 30.dp),
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(start = 10.dp, end = 10.dp)
                    ) {
                        // The string holds the consent text in grey, a space, and then the
                        // underlined read-more text.
                        val textWithLink = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = colorResource(id = R.color.one_freedom_grey),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = fonts
                                )
                            ) {
                                append(stringResource(id = R.string.dp_address_consent_text))
                            }
                            append(" ")
                            // The annotation tag is the read-more string itself, and the
                            // annotation value is empty.
                            pushStringAnnotation(
                                tag = stringResource(id = R.string.txt_read_more),
                                annotation = ""
                            )
                            withStyle(
                                style = SpanStyle(
                                    color = colorResource(
                                        id = R.color.selected_filter_text_color
                                    ),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = fonts,
                                    textDecoration = TextDecoration.Underline
                                )
                            ) {
                                append(stringResource(id = R.string.txt_read_more))
                            }
                            // pop() closes the annotation, so it covers only the read-more span
                            // and not the consent text before it.
                            pop()
                        }

                        // ClickableText passes the character offset of a tap to the handler. The
                        // handler also gets the same annotated string, the context, the state and
                        // showBottomSheet.
                        ClickableText(
                            text = textWithLink,
                            onClick = ReadMoreClickHandler(
                                textWithLink,
                                context,
                                screenState,
                                showBottomSheet
                            ),
                            style = androidx.compose.ui.text.TextStyle(
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
            // The dialog data is read once into a local, and the same object is passed to
            // CommonDialogContent.
            val commonDialog = screenState.commonDialogData.value
            commonDialog?.let {
                // The dialog appears only when both conditions hold: dialog data is set and
                // isShowDialog is true. Back press and outside taps cannot close it, so it closes
                // only through its own content or RequiredDocumentDismissDialogAction.
                if (screenState.isShowDialog.value) {
                    Dialog(
                        onDismissRequest = RequiredDocumentDismissDialogAction(screenState),
                        properties = DialogProperties(
                            dismissOnBackPress = false, dismissOnClickOutside = false
                        )
                    ) {
                        // CommonDialogContent returns an invokable value, and the trailing ()
                        // calls it inside the Dialog content.
                        CommonDialogContent(commonDialog, context, screenState)()
                    }
                }
            }
        }
    }
}

/**
 * Draws one document as a black bullet with "title - description" beside it. Example: title "ID"
 * and description "PAN card (any 1)" produce "ID - PAN card " in grey followed by "(any 1)" in
 * red. The replace step removes every copy of the marker, but it is appended once.
 */
@Composable
fun DocumentItem(title: String, description: String) {
    // The "(any 1)" marker is moved to the end and highlighted in red
    val txt: String = if (description.contains("(any 1)")) {
        description.replace("(any 1)", "")
    } else {
        description
    }
    Row(
        modifier = Modifier.padding(top = 8.dp, end = 20.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The canvas is 11 dp square, and its top padding leaves an 11 by 6 dp drawing area.
        // drawCircle with no radius uses half the smaller side, giving a 3 dp radius centred in
        // that area.
        Canvas(
            modifier = Modifier
                .size(11.dp)
                .padding(top = 5.dp)
        ) {
            drawCircle(color = Color.Black)
        }
        // The marker check uses the original description, because txt no longer contains the
        // marker.
        val annotatedText = buildAnnotatedString {
            append("$title - $txt")
            if (description.contains("(any 1)")) {
                withStyle(style = SpanStyle(color = Color.Red)) {
                    append("(any 1)")
                }
            }
        }
        Text(
            text = annotatedText,
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.Top),
            color = colorResource(id = R.color.store_light_gray_text),
            fontFamily = fonts,
            fontWeight = FontWeight.Medium,
            style = TextStyle(fontSize = 12.sp, letterSpacing = 0.5.sp)
        )
    }
}

/**
 * Draws the bold heading shown above the required documents list.
 */
@Composable
fun DocumentTitleText() {
    val txt: String = stringResource(id = R.string.please_keep_document_ready)
    Text(
        text = txt,
        color = colorResource(id = R.color.category_title),
        fontFamily = fonts,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        style = TextStyle(fontSize = 12.sp)
    )
}

/**
 * Builds the RequiredDocumentState once per place in the composition, using remember with no keys.
 * Later calls with different context, view models or utilities still return the first instance.
 * The Context parameter is named content, and it is passed straight to the state.
 */
@Composable
fun rememberRequiredDocument(
    content: Context,
    viewModel: RaltevoPlusViewModel,
    epCartViewModel: EPCartViewModel,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils
): RequiredDocumentState {
    return remember {
        RequiredDocumentState(
            content,
            viewModel,
            epCartViewModel,
            lifecycleOwner,
            appUtils,
            appPreferences,
            retrofitUtils
        )
    }
}
