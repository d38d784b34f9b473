/*
 * Error observer callback that ignores null events and passes any other ErrorEvent to
 * handleStoreApiError with the stored context.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.store.utils.handleStoreApiError

internal class StoreCouponErrorHandler(
    val context: Context
) : (ErrorEvent?) -> Unit {
    override fun invoke(it: ErrorEvent?) {
        it?.let {
            it.handleStoreApiError(context)
        }
    }
}
