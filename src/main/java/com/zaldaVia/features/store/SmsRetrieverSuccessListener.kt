/*
 * A singleton callback that ignores its Void? argument and only logs an info line when invoked.
 */
package com.zaldaVia.features.store

import com.zaldaVia.utils.LogUtils

internal object SmsRetrieverSuccessListener : (Void?) -> Unit {
    override fun invoke(unused: Void?) {
        LogUtils.info(TAG, "SmsRetriever onSuccess()")
    }
}
