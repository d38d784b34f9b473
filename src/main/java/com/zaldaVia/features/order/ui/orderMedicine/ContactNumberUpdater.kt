/*
 * Acts as a callback that copies the mobile number from fetched store home content into the screen
 * state's contactNumber; a null response leaves the current value unchanged.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import com.zaldaVia.features.store.api.response.StoreHomeContentResponse

/**
 * update the contact number with fetched number.
 */
internal class ContactNumberUpdater(private val screenState: OrderMedicineScreenState) :
    Function1<StoreHomeContentResponse?, Unit> {
    override fun invoke(storeHomeContent: StoreHomeContentResponse?) {
        if (storeHomeContent != null) {
            screenState.contactNumber.value = storeHomeContent.contactDetails.mobile
        }
    }
}
