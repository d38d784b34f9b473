/*
 * Sealed event whose single case wraps the application response from a selfie upload.
 */
package com.zaldaVia.features.dhaniplus.event

import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse

sealed class DPSelfieEvent {
    data class SelfieUploadResponse(val response: RaltevoPlusApplicationResponse) : DPSelfieEvent()
}
