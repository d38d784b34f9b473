/*
 * Holds an optional password, set only through newInstance so it is always stored encoded.
 */
package com.zaldaVia.features.profile.data.model

import com.zaldaVia.utils.encode

class ChangeDataManagementRequest private constructor(val password: String?) {
    companion object {
        fun newInstance(password: String?): ChangeDataManagementRequest {
            // A null password stays null, so encode is skipped.
            return ChangeDataManagementRequest(password?.let { encode(it) })
        }
    }
}
