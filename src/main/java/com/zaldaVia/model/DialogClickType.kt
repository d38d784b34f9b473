/*
 * Defines two constants, CLOSE and OPEN, each paired with its lowercase string in type.
 */
package com.zaldaVia.model

enum class DialogClickType(val type: String) {
    CLOSE("close"),
    OPEN("open")
}
