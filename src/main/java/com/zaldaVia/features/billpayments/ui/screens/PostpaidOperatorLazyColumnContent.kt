/*
 * Builds the rows of a lazy list for choosing a postpaid operator. Each state holder is taken at
 * construction and passed unchanged to the item builders, so all rows share the same selected
 * operator, display details and circle location. Invoking it adds two header items, then one row
 * per service provider, in that order.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel

/**
 * Implementing Function1 over LazyListScope lets an instance serve wherever list content with a
 * LazyListScope receiver is expected.
 */
class PostpaidOperatorLazyColumnContent(
    private val serviceProviders: SnapshotStateList<ServiceProvider>,
    private val selectedOperator: MutableState<ServiceProvider?>,
    private val displayDetails: MutableState<DisplayDetails?>,
    private val name: String,
    private val dirty: Int,
    private val number: String,
    private val column: ColumnScope,
    private val selectedCircleLocation: MutableState<String?>,
    private val staticFieldInfo: SnapshotStateList<FieldInfo>,
    private val billPaymentViewModel: BillPaymentViewModel,
) : Function1<LazyListScope, Unit> {


    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(content = {
            PostpaidOperatorHeaderItem(
                selectedOperator,
                displayDetails,
                name,
                dirty,
                number
            )(this)
        })
        lazyListScope.item { OperatorListHeader(column, displayDetails).invoke(this) }
        // The row count is read from serviceProviders.size when the content is built, so an empty
        // list shows only the two headers; the null key leaves rows identified by position.
        lazyListScope.items(
            serviceProviders.size,
            null,
            ServiceProviderContentType(serviceProviders),
            { index -> ServiceProviderItem(
                    serviceProviders,
                    serviceProviders,
                    column,
                    selectedCircleLocation,
                    selectedOperator,
                    staticFieldInfo,
                    billPaymentViewModel,
                    number,
                    displayDetails,
            ).invoke(this, index) }
        )
    }
}
