/*
 * Carries failure details as a Parcelable, so the object can be put in an Android Bundle or
 * Intent.
 */
package com.zaldaVia.features.kyc.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * screenWorkFlow is the only var, so it can be changed after construction.
 */
@Parcelize
data class TorvenorFailureModel(
    val torvenorMessage: TorvenorMessage?,
    val documentId: String?,
    var screenWorkFlow: String?,
    val status: String?
) : Parcelable {
    /**
     * The nested type must also be Parcelable, because the outer class's generated code writes
     * this property into the same Parcel.
     */
    @Parcelize
    data class TorvenorMessage(
        val error_code: Int?,
        val message: String?,
        val screen: String?,
        val step: String?
    ) : Parcelable
}
