/*
 * Lets the user pick a delivery address while ordering medicine, switching between a paged list of
 * addresses with radio buttons and an add or edit address form. UserAddressScreen collects the
 * paged addresses and asks isListCheck which view to show: the form when editAddressDialogDismiss
 * is true or the loaded snapshot is empty, the list otherwise. The list rows and the add tile talk
 * to the form only through the file-level state below, which they write on tap and
 * UserAddressScreen reads on the next recomposition. The chosen address flows out through
 * screenState.selectedAddress, and only addresses with isServiceable equal to 1 can become
 * selected.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.ui.addressBack
import com.zaldaVia.features.checkout.utils.getAddress
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.address.EditAddressScreen
import com.zaldaVia.mobile.R

/**
 * True when the form was opened from an existing address's edit link, false when it was opened
 * from the add tile; UserAddressScreen passes it to EditAddressScreen as
 * editAddressValidationEnabled.
 */
private var clickEvent = false

/**
 * Address handed to EditAddressScreen as its starting data; it is assigned only by the edit link
 * in RadioAddressItem.
 */
private var EDIT_ADDRESS_OBSERVER: EPharmacyAddressResponse? by mutableStateOf(null)
/**
 * Despite its name, true means the edit form replaces the list; it is top-level so the same state
 * object survives recomposition and is shared by the tile, the rows and UserAddressScreen.
 */
private val editAddressDialogDismiss = mutableStateOf(false)//control multi view orderMedicine

/**
 * The LaunchedEffect in UserAddressScreen sets this to false on its first run whether or not a
 * default address is found, so auto-selection is attempted once while it stays false.
 */
val isFirstTime = mutableStateOf(true)     //controlled the Default address of the user when user enter in order medicine screen

@Composable
fun AddNewAddressViewTile() {
    Column(modifier = Modifier.fillMaxWidth()) {
        CustomDivider(modifier = Modifier.fillMaxWidth(), 1.dp)
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .clickable {
                clickEvent = false
                editAddressDialogDismiss.value = true
            }) {
            Text(
                text = "+  " + stringResource(R.string.add_new_address).uppercase(),
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                color = colorResource(R.color.color_navy_blue),
                fontSize = 11.sp,
                fontFamily = nunito600
            )

        }
        CustomDivider(modifier = Modifier.fillMaxWidth(), 1.dp)
    }

}


@Composable
fun AddressListScreen(
    screenState: RequestQuotationScreenState,
    addressList: LazyPagingItems<EPharmacyAddressResponse>,
    editAddressDialogDismiss: MutableState<Boolean>
) {
    if (addressList.itemSnapshotList.items.isEmpty().not()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.gray))
            ) {
                // Unloaded positions are null placeholders, which is
                // why RadioAddressItem accepts a null address.
                for (index in 0 until addressList.itemCount) {
                    // Indexing addressList with get, rather than peek, also tells Paging which
                    // position is being shown, so it can load further pages as rows are reached.
                    RadioAddressItem(
                        screenState.selectedAddress.value,
                        addressList[index],
                        editAddressDialogDismiss
                    ) { address ->
                        screenState.selectedAddress.value = address
                        addressList.refresh()   //refresh list to update the status of Radio button..
                    }

                }
            }
            AddNewAddressViewTile()

        }
    }
}


@Composable
fun RadioAddressItem(
    selectedAddress: EPharmacyAddressResponse?,                   //get selected address from list screen
    address: EPharmacyAddressResponse?,
    editAddressDialogDismiss: MutableState<Boolean>,
    setAddress: (address: EPharmacyAddressResponse) -> Unit
) {
    // Only the exact value 1 counts as serviceable; a null placeholder gives false, so it renders
    // dimmed with the unserviceable badge.
    val canSelectAddress = address?.isServiceable == 1

    val alphaValue = if (canSelectAddress) 1f else .5f
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 1.dp)
            .background(if (selectedAddress == address) colorResource(R.color.address_selected_bg_color) else colorResource(R.color.white))
    ) {
        Column(modifier = Modifier
            .padding(start = 5.dp)
            .clickable {
                // Repeating the check here also smart-casts address to non-null, which setAddress
                // requires.
                if (address?.isServiceable == 1) {
                    setAddress(address)
                }
            }) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 0.dp)
            ) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)) {

                    Text(
                        text = "${address?.name}",
                        Modifier
                            .alpha(alphaValue)
                            .padding(top = 5.dp),
                        color = colorResource(R.color.black_text),
                        fontSize = 14.sp,
                        fontFamily = nunito700
                    )
                    if (!canSelectAddress) {
                        Card(
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth()
                                .padding(start = 11.dp),
                            shape = RoundedCornerShape(18.dp),
                            backgroundColor = colorResource(id = R.color.bg_unserviceable_address),
                            border = BorderStroke(
                                1.dp, colorResource(id = R.color.bg_unserviceable_address)
                            )
                        ) {
                            // The server's serviceMessage is shown when present; otherwise the
                            // generic unserviceable text is used.
                            Text(
                                address?.serviceMessage
                                    ?: stringResource(R.string.unserviceable_address),
                                modifier = Modifier.padding(
                                    start = 11.dp,
                                    end = 11.dp,
                                    top = 7.dp,
                                    bottom = 7.dp
                                ),
                                color = colorResource(id = R.color.unserviceable_address),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = fonts,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                // Uses the same equality as the row background, so the highlight and the radio
                // state always agree.
                RadioButton(selected = selectedAddress == address,
                    onClick = {
                        if (address?.isServiceable == 1) {
                            setAddress(address)
                        }
                    }, modifier = Modifier
                        .padding(start = 10.dp)
                        .align(Alignment.CenterEnd)
                        .alpha(alphaValue),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(
                            R.color.store_color_selected
                        )
                    )
                )
            }
             // Placeholders get an empty line instead of a formatted address.
             val addressText = address?.let { getAddress(it) } ?: ""
            Text( text = addressText
                , Modifier
                    .padding(start = 10.dp, top = 0.dp)
                    .alpha(alphaValue),
                    color = colorResource(R.color.store_light_gray_text),
                    fontSize = 12.sp,
                    fontFamily = nunito400
                    )
            Text(
                "${address?.pincode}",
                Modifier
                    .padding(start = 10.dp, top = 5.dp)
                    .alpha(alphaValue),
                color = colorResource(R.color.store_light_gray_text),
                fontSize = 12.sp,
                fontFamily = nunito400
            )
            // A fixed +91 prefix is prepended to the stored mobile number.
            Text(
                "+91 ${address?.mobile}",
                Modifier
                    .padding(start = 10.dp, top = 5.dp)
                    .alpha(alphaValue),
                color = colorResource(R.color.store_light_gray_text),
                fontSize = 12.sp,
                fontFamily = nunito700
            )
        }

        // Comparing with false hides the edit link both for null addresses and when isDofAddress
        // is true.
        if (address?.isDofAddress == false) {

            val string = stringResource(R.string.ep_edit).uppercase()
            val text = AnnotatedString(string)

            // Tapping sets clickEvent to true, stores this address as the form's input and raises
            // the flag, so UserAddressScreen shows the form prefilled with it on the next
            // recomposition.
            ClickableText(
                text = text,
                modifier = Modifier
                    .padding(start = 15.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),

                style = TextStyle(
                    color = colorResource(id = R.color.color_navy_blue),
                    fontSize = 11.sp,
                    fontFamily = nunito700
                ),
                onClick = {
                    clickEvent = true
                    EDIT_ADDRESS_OBSERVER = address
                    editAddressDialogDismiss.value = true
                })
        }
    }
}


@Composable
fun UserAddressScreen(screenState: RequestQuotationScreenState, model: EPCartViewModel = getStoreViewModel()) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val userAddresses = model.userAddresses.collectAsLazyPagingItems()
    //orderMedicine back screen
    if (addressBack.value) {
        // The back flag is consumed during composition: it hides the keyboard, closes the form,
        // clears the selection and resets itself, so this runs once per back event.
        keyboardController?.hide()
        editAddressDialogDismiss.value = false
        addressBack.value = false
        screenState.selectedAddress.value = null

    }
    //address list or edit screen should be shown or not
    if (isListCheck(userAddresses, editAddressDialogDismiss.value)) {
        // isAddAddressEnabled is true only while the form is visible and false in the list branch.
        screenState.isAddAddressEnabled.value = true
        // autoValidationEnabled is always true here; edit-specific validation follows clickEvent.
        EditAddressScreen(
            autoValidationEnabled = true,
            editAddressValidationEnabled = clickEvent,
            address = EDIT_ADDRESS_OBSERVER,
            setAddresses = {
                if (it.isServiceable == 1) {
                    // A saved address becomes the selection only if it is serviceable; otherwise
                    // the selection is cleared. Either way the form closes and the pager refreshes
                    // so the saved change appears in the list.
                    screenState.selectedAddress.value = it
                } else {
                    screenState.selectedAddress.value = null
                }
                editAddressDialogDismiss.value = false
                userAddresses.refresh()
            }
        )
    } else {
        screenState.isAddAddressEnabled.value = false
        //Auto select default address only at first time
        LaunchedEffect(Unit) {
            if (isFirstTime.value) {
                isFirstTime.value = false
                screenState.selectedAddress.value = userAddresses.itemSnapshotList.items.find {
                    it?.isDefault == true && it.isServiceable == 1
                }
            }
        }

        AddressListScreen(
            screenState,
            userAddresses,
            editAddressDialogDismiss
        )
    }

}


/**
 * True means show the form. A click always gives true; otherwise an empty snapshot gives true, so
 * a user with no addresses lands on the add form. A non-empty snapshot or a null list gives false,
 * which shows the list.
 */
fun isListCheck(
    addressList: LazyPagingItems<EPharmacyAddressResponse>?,
    addNewAddressClick: Boolean
): Boolean {
    return if (addNewAddressClick) true
    else addressList?.itemSnapshotList?.isEmpty() ?: false
}
