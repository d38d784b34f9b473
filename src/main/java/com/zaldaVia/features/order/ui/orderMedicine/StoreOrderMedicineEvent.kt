/*
 * Defines the closed set of outcomes a medicine ordering screen can receive, with most subtypes
 * carrying one operation's result payload.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.HealthConditionCategoriesResponse
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.order.api.response.StoreSelectedPrescription
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.utils.Event

/**
 * Being sealed, all subtypes are declared here, so a when over it can be exhaustive without an
 * else branch.
 */
sealed class StoreOrderMedicineEvent {
    data class OnSavedPrescriptionReceived(val prescriptionList: List<PrescriptionData>): StoreOrderMedicineEvent()
    /**
     * Payloads typed Any expose no structure, so receivers rely only on the event type.
     */
    data class OnUnselectSavedPrescriptionSuccess(val response: Any): StoreOrderMedicineEvent()
    data class OnDeleteSavedPrescriptionSuccess(val response: Any): StoreOrderMedicineEvent()
    data class OnSelectedStorePrescriptionReceived(val response: StoreSelectedPrescription): StoreOrderMedicineEvent()
    data class OnPlaceRequestQuotationSuccess(val response: Any): StoreOrderMedicineEvent()
    data class OnPreviouslyOrderedMedicineReceived(val productList: List<BaseProduct>): StoreOrderMedicineEvent()
    /**
     * Elements are nullable, so consumers must handle null entries.
     */
    data class OnHealthConditionCategoriesReceived(val response: List<HealthConditionCategoriesResponse.ChildCategories?>): StoreOrderMedicineEvent()
    data class OnCheckoutResponseReceived(val response: EPCheckoutResponse): StoreOrderMedicineEvent()
    /**
     * Not a data class, so equality is by identity, not by the wrapped value.
     */
    class OnPrescriptionMarkedAsSelected(val event: Event<Unit>): StoreOrderMedicineEvent()
    object OnAddressDeletedSuccessfully : StoreOrderMedicineEvent()
}
