/*
 * Lists the kinds of bottom sheet that can be shown; each kind is a singleton object, apart from
 * Share.
 */
package com.zaldaVia.features.store.ui.discovery

import com.zaldaVia.features.store.ui.share.ShareProductData

/**
 * Generic bottom sheet content type.
 */
sealed class BottomSheetContent {
    object Filter : BottomSheetContent()
    object Sort : BottomSheetContent()
    object Brand : BottomSheetContent()
    object Gender : BottomSheetContent()
    object Category : BottomSheetContent()
    object PinCode : BottomSheetContent()
    /**
     * Share is the only kind that carries data, and two Share values with an equal product compare
     * equal.
     */
    data class Share(val product: ShareProductData) : BottomSheetContent()
}
