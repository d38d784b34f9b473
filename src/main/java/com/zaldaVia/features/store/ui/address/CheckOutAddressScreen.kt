/*
 * Shows the user's saved store addresses as a paged list and lets the user choose, add or edit
 * one. The list comes from the cart view model's paging items. It reloads when the page becomes
 * visible, after an edit is saved and after a delete succeeds. Choosing, editing and the add row
 * all write into state remembered here. When the edit flag is set, the whole screen gives way to
 * the edit form, whose save callback updates the choice and closes the form. RadioAddressItem
 * draws one row and only reports taps through its callbacks, leaving selection state to the
 * caller.
 */
package com.zaldaVia.features.store.ui.address

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.ui.ShimmerItem
import com.zaldaVia.features.checkout.utils.getAddress
import com.zaldaVia.features.checkout.utils.isDefaultMarkedPrefAddress
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.checkout.viewmodel.StoreAddressViewModel
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

/**
 * The saved store addresses, one selectable row each, with add and edit through EditAddressScreen.
 * In the checkout pager, continuing sets the chosen address's pin code as the default and runs the
 * checkout, then hands the result to moveToNextPageCallback; with onContinueClicked (the order
 * summary's sheet) the chosen address goes there instead. From My Account (isFromMyAddresses) the
 * list only edits and deletes.
 */
@Composable
fun CheckOutAddressScreen(
    currentlyVisible: Boolean = true,
    bundle: Bundle? = null,
    moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit = { _, _, _ -> },
    showTitle: Boolean = false,
    onEditClicked: ((Bundle, Boolean, Int) -> Unit)? = null,
    onContinueClicked: ((EPharmacyAddressResponse) -> Unit)? = null,
    isFromMyAddresses: Boolean = false,
) {
    val context = LocalContext.current
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val retrofitUtils: RetrofitUtils = get()
    val cartViewModel = getStoreViewModel<EPCartViewModel>()
    val storeAddressViewModel = getStoreViewModel<StoreAddressViewModel>()
    val coroutineScope = rememberCoroutineScope()
    val screenState = remember(calculation = NewCheckoutAddressState)
    // Without a bundle, a fresh empty one is used. A given bundle is the same object the edit path
    // puts the address into, so the caller's bundle carries that address afterwards.
    val inputBundle = bundle ?: Bundle()
    // True from either the flag or a launch_from extra equal to the My Account type. It hides the
    // radio buttons and the Continue button and makes rows unselectable.
    val isLaunchFromAccountScreen = isFromMyAddresses ||
            inputBundle.getString("launch_from") == StoreScreenLaunchSource.MY_ACCOUNT.type
    val showEditScreen = remember(calculation = EditAddressDialogDismissState)
    // Tells the edit form whether to validate an existing address as soon as it opens. List rows
    // set it through setClickEventValue, and the add row resets it to false.
    val validateOnOpen = remember { mutableStateOf(false) }
    // The address handed to the edit form; null opens the form empty for a new address.
    val editAddress = remember { mutableStateOf<EPharmacyAddressResponse?>(null) }
    // The chosen row, compared with equals when drawing the highlight; Continue stays disabled
    // while this is null.
    val selectedAddress = remember { mutableStateOf<EPharmacyAddressResponse?>(null) }
    val addresses = cartViewModel.userAddresses.collectAsLazyPagingItems()

    // Coming back to this page of the pager reloads the list, so addresses added elsewhere show.
    LaunchedEffect(currentlyVisible) {
        // The effect is keyed on the flag, so it runs on first composition and on every change,
        // but only a change to true refreshes.
        if (currentlyVisible) addresses.refresh()
    }

    // While the form is open it replaces the whole screen. The return skips everything below, so
    // the list and the button are not composed until setAddresses closes the form.
    if (showEditScreen.value) {
        // A saved serviceable address becomes the choice. An unserviceable one clears the choice
        // only if it was the chosen row, so Continue can't go on with it. Either way the form
        // closes and the list reloads to show the saved values.
        EditAddressScreen(
            autoValidationEnabled = true,
            editAddressValidationEnabled = validateOnOpen.value,
            address = editAddress.value,
            setAddresses = {
                if (it.isServiceable == 1) selectedAddress.value = it
                else if (selectedAddress.value?.id == it.id) selectedAddress.value = null
                showEditScreen.value = false
                addresses.refresh()
            }
        )
        return
    }

    // Builds the row content from these callbacks. Deleting the chosen row also clears the choice,
    // and an edit goes either to onEditClicked or to the local form.
    val listItem = AddressListItemContent(
        inputBundle = inputBundle,
        selectedAddress = selectedAddress,
        isLaunchFromAccountScreen = isLaunchFromAccountScreen,
        ePharmacyAddressResponse = { storeAddressViewModel.address = it },
        onAddressDelete = { address ->
            cartViewModel.removeAddress(
                address.id,
                isDefaultMarkedPrefAddress(address.id, appPreferences),
                ClearStoreAddressPref(appPreferences)
            )
            if (selectedAddress.value == address) selectedAddress.value = null
        },
        setClickEventValue = { validateOnOpen.value = it },
        setAddressObserverValue = { address ->
            // In the order summary's sheet the edit goes back to the pager's address page.
            if (onEditClicked != null) {
                onEditClicked(inputBundle.apply { putParcelable("order_delivery_address", address) }, false, 1)
            } else {
                // Local edit: the form opens with this address and replaces the list until it
                // closes.
                editAddress.value = address
                showEditScreen.value = true
            }
        }
    )
    // The list reloads once the server has deleted an address.
    val cartEvent = cartViewModel.event.observeAsState().value
    // Keyed on the event value, so a given event object refreshes the list once; any other event
    // type does nothing.
    LaunchedEffect(cartEvent) {
        if (cartEvent is CartEvent.OnDeleteAddressResponseSuccess) addresses.refresh()
    }

    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.store_checkout_background))) {
        if (showTitle) {
            Text(
                text = stringResource(R.string.ep_select_delivery_address),
                modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
                fontSize = 13.sp,
                fontFamily = nunito600
            )
        }
        // weight(1f) gives the list the height left over, keeping the Continue button pinned below
        // it.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Shimmer rows show only for a refresh with nothing loaded yet; reloading a list
            // already on screen keeps the old rows visible.
            if (addresses.loadState.refresh is LoadState.Loading && addresses.itemCount == 0) {
                CheckOutPlaceholderItems(this)
            } else {
                // Reading addresses[index] also tells the paging library which items are in view,
                // so later pages load as the user scrolls. An entry can be null until it is
                // loaded.
                items(addresses.itemCount) { index -> listItem(this, index, addresses[index]) }
            }
            // The add row is always the last item, also while loading.
            item {
                Text(
                    text = "+ " + stringResource(R.string.add_new_address),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.white))
                        .clickable {
                            // Clears any address left from an earlier edit and turns off
                            // validation on open, so the form opens empty with no errors shown.
                            editAddress.value = null
                            validateOnOpen.value = false
                            showEditScreen.value = true
                        }
                        .padding(15.dp),
                    color = colorResource(R.color.color_navy_blue),
                    fontSize = 13.sp,
                    fontFamily = nunito700
                )
            }
        }
        if (!isLaunchFromAccountScreen) {
            // A tap with nothing chosen returns at once. invoke returns Unit, which is non-null,
            // so the elvis branch runs only when onContinueClicked itself is null. The view
            // model's address is set in both cases.
            TextButton(
                onClick = {
                    val address = selectedAddress.value ?: return@TextButton
                    storeAddressViewModel.address = address
                    onContinueClicked?.invoke(address) ?: screenState.defaultPinCode(
                        context, appUtils, address.pincode.toString(), retrofitUtils, cartViewModel,
                        storeAddressViewModel, address, appPreferences, coroutineScope, inputBundle,
                        moveToNextPageCallback
                    )
                },
                enabled = selectedAddress.value != null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(colorResource(R.color.store_cta))
            ) {
                Text(text = stringResource(R.string.store_continue), color = colorResource(R.color.white), fontFamily = nunito700)
            }
        }
    }
}

/**
 * One saved address: name, lines, pin code and mobile, a radio button for the choice, and edit and
 * delete links. Only a serviceable address (isServiceable 1) can be chosen; from My Account every
 * row is shown plain, without the radio button.
 */
@Composable
fun RadioAddressItem(
    bundle: Bundle,
    index: Int,
    selectedAddress: EPharmacyAddressResponse?,
    response: EPharmacyAddressResponse?,
    isLaunchFromAccountScreen: Boolean,
    onAddressClick: (EPharmacyAddressResponse) -> Unit,
    onAddressSelected: (EPharmacyAddressResponse) -> Unit,
    onAddressDelete: (EPharmacyAddressResponse) -> Unit,
    onAddressItemEditClick: () -> Unit
) {
    // A null entry, such as a page item not loaded yet, draws nothing.
    val address = response ?: return
    // Example: in checkout, an address with isServiceable 0 gives false, so taps and the radio
    // button do nothing and the row is dimmed.
    val canSelect = !isLaunchFromAccountScreen && address.isServiceable == 1
    // Both callbacks run, the selection one first, and only for a selectable row; in My Account
    // and for unserviceable rows a tap does nothing.
    val select = {
        if (canSelect) {
            onAddressSelected(address)
            onAddressClick(address)
        }
    }
    // The 1dp top padding lies outside the background, so from the second row on a thin line of
    // the parent's colour shows between rows; the first row gets none.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (index == 0) 0.dp else 1.dp)
            .background(colorResource(if (selectedAddress == address) R.color.address_selected_bg_color else R.color.white))
            .clickable(onClick = select)
            .padding(15.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Full opacity when the row can be chosen or in My Account, half for unserviceable
            // rows in checkout.
            Column(modifier = Modifier.weight(1f).alpha(if (canSelect || isLaunchFromAccountScreen) 1f else .5f)) {
                Text(address.name, color = colorResource(R.color.black_text), fontSize = 14.sp, fontFamily = nunito700)
                Text(getAddress(address), color = colorResource(R.color.store_light_gray_text), fontSize = 12.sp, fontFamily = nunito400)
                Text("${address.pincode}", color = colorResource(R.color.store_light_gray_text), fontSize = 12.sp, fontFamily = nunito400)
                Text("+91 ${address.mobile}", color = colorResource(R.color.store_light_gray_text), fontSize = 12.sp, fontFamily = nunito700)
                // Uses the server's serviceMessage unless it is null or empty, else the default
                // unserviceable text.
                if (!isLaunchFromAccountScreen && address.isServiceable != 1) {
                    Text(
                        address.serviceMessage.takeUnless { it.isNullOrEmpty() } ?: stringResource(R.string.unserviceable_address),
                        color = colorResource(R.color.unserviceable_address), fontSize = 11.sp, fontFamily = nunito600
                    )
                }
            }
            // Shown only in checkout, disabled when the row can't be chosen, and sharing the row's
            // select handler.
            if (!isLaunchFromAccountScreen) {
                RadioButton(selected = selectedAddress == address, onClick = select, enabled = canSelect)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(20.dp), modifier = Modifier.padding(top = 5.dp)) {
            // Addresses flagged isDofAddress get no edit link; delete is offered on every row.
            if (!address.isDofAddress) {
                Text(
                    stringResource(R.string.ep_edit).uppercase(),
                    modifier = Modifier.clickable(onClick = onAddressItemEditClick),
                    color = colorResource(R.color.color_navy_blue), fontSize = 11.sp, fontFamily = nunito700
                )
            }
            Text(
                stringResource(R.string.delete).uppercase(),
                modifier = Modifier.clickable { onAddressDelete(address) },
                color = colorResource(R.color.color_navy_blue), fontSize = 11.sp, fontFamily = nunito700
            )
        }
    }
}

/**
 * A grey shimmer block standing for one address row while the list loads.
 */
@Composable
fun EPharmacyAddressListPlaceholderScreen() {
    ShimmerItem(shimmerConfigure(), height = 90.dp, padding = 10.dp)
}
