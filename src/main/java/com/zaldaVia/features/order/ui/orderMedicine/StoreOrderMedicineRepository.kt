/*
 * Wraps the pharmacy ordering flow's network operations (addresses, checkout, quotations,
 * prescriptions and health-condition categories) as suspend functions. Each method passes its
 * arguments to exactly one EPharmacyService call inside safeApiCall and returns that call's
 * ResultType, so callers receive the outcome as a value. The class keeps no state beyond the
 * injected service, and no method depends on another having run first.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import com.zaldaVia.core.extesions.safeApiCall
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.api.response.EPharmacyAddressesResponse
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.HealthConditionCategoriesResponse
import com.zaldaVia.features.order.api.request.PlaceQuotationRequest
import com.zaldaVia.features.order.api.request.PrescriptionFileRequest
import com.zaldaVia.features.order.api.request.PrescriptionSelectedRequest
import com.zaldaVia.features.order.api.response.PrescriptionFileResponse
import com.zaldaVia.features.order.api.response.PrescriptionUploadResponse
import com.zaldaVia.features.order.api.response.PreviouslyOrderedMedicinesResponse
import com.zaldaVia.features.order.api.response.SavedPrescriptionResponse
import com.zaldaVia.features.order.api.response.StoreSelectedPrescription
import com.zaldaVia.features.store.api.network.EPharmacyService
import com.zaldaVia.features.store.model.EPharmacyPagination
import com.zaldaVia.model.GenericResponse
import okhttp3.RequestBody

/**
 * The service is the only collaborator, so swapping in a different EPharmacyService implementation
 * changes every request this class makes.
 */
class StoreOrderMedicineRepository(
    private val storeService: EPharmacyService
) {

    /**
     * The pagination object is unpacked and passed positionally as page number, then page size;
     * reordering these arguments would send each value in the other's place.
     */
    suspend fun getUserAddresses(
        ePharmacyPagination: EPharmacyPagination
    ): ResultType<GenericResponse<EPharmacyAddressesResponse>> {
        return safeApiCall {
            storeService.getAddresses(
                ePharmacyPagination.pageNumber,
                ePharmacyPagination.pageSize
            )
        }
    }

    suspend fun getCartCheckOut(request: PharmacyCheckOutRequest): ResultType<GenericResponse<EPCheckoutResponse>> {
        return safeApiCall { storeService.getCheckOut(request) }
    }

    /**
     * This and several other operations here return GenericResponse<Any>, so the payload has no
     * declared shape and callers should judge success from the ResultType rather than the body.
     */
    suspend fun getPlaceQuotationRequest(request: PlaceQuotationRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall { storeService.getPlaceQuotationRequest(request) }
    }

    suspend fun getPreviouslyOrderedMedicines(): ResultType<GenericResponse<PreviouslyOrderedMedicinesResponse>> {
        return safeApiCall { storeService.getPreviouslyOrderedMedicines() }
    }

    suspend fun markPrescriptionAsSelected(request: PrescriptionSelectedRequest): ResultType<GenericResponse<Any>> {
        return safeApiCall { storeService.markPrescriptionAsSelected(request) }
    }

    /**
     * The RequestBody is forwarded unchanged, so building the file part, including its media type,
     * is left to the caller.
     */
    suspend fun uploadPrescription(filePart: RequestBody): ResultType<GenericResponse<PrescriptionUploadResponse>> {
        return safeApiCall { storeService.uploadPrescription(filePart) }
    }

    /**
     * Despite the singular method name, this forwards to the service's getSavedPrescriptions.
     */
    suspend fun getSavedPrescription(): ResultType<GenericResponse<SavedPrescriptionResponse>> {
        return safeApiCall { storeService.getSavedPrescriptions() }
    }

    /**
     * Address ids are Long here, while the prescription operations below take Int ids, so callers
     * cannot pass one kind of id where the other is expected without converting it.
     */
    suspend fun getDeleteAddress(addressId: Long): ResultType<GenericResponse<Any>> {
        return safeApiCall { storeService.removeAddress(addressId) }
    }

    suspend fun getSelectedStorePrescription(): ResultType<GenericResponse<StoreSelectedPrescription>> {
        return safeApiCall { storeService.getSelectedPharmacyPrescription() }
    }

    suspend fun getDeleteSavedPrescription(prescriptionId: Int): ResultType<GenericResponse<Any>> {
        return safeApiCall { storeService.getDeletePrescription(prescriptionId) }
    }

    suspend fun getUnselectSavedPrescription(prescriptionId: Int): ResultType<GenericResponse<Any>> {
        return safeApiCall { storeService.getUnselectPrescription(prescriptionId) }
    }

    suspend fun getHealthConditionCategories(): ResultType<GenericResponse<HealthConditionCategoriesResponse>> {
        return safeApiCall { storeService.getHealthConditionCategories() }
    }

    suspend fun getPrescriptionBase64Data(request: PrescriptionFileRequest): ResultType<GenericResponse<PrescriptionFileResponse>> {
        return safeApiCall { storeService.getPrescriptionBase64Data(request) }
    }

}
