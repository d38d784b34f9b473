/*
 * Maps three scratch card states to their lowercase string values.
 */
package com.zaldaVia.features.store.model

enum class ScratchCardStatus(val type : String) {
    ASSIGNED("assigned"),
    CLAIMED("claimed"),
    PLACED("placed")
}
