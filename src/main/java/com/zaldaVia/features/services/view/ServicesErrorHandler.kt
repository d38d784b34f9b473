/*
 * Takes error events and passes the content of each one to handleError, along with the stored
 * activity and helpers.
 */
package com.zaldaVia.features.services.view

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

internal class ServicesErrorHandler constructor(
        private val context: DashboardActivity,
        private val appUtils: AppUtils,
        private val retrofitUtils: RetrofitUtils
    ) : (Event<ErrorEvent?>) -> Unit {
        override fun invoke(event: Event<ErrorEvent?>) {
            // handleError runs only when getContentIfNotHandled returns non-null content, so a
            // null ErrorEvent is skipped too.
            event.getContentIfNotHandled()?.also {
                handleError(
                    it,
                    context,
                    appUtils,
                    retrofitUtils
                )
            }
        }
    }
