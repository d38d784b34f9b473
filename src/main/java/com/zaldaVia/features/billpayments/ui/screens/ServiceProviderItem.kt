/*
 * Draws one tappable provider row of a lazy list from items at the given index, showing a logo and
 * a name, with a divider below unless it is the last provider. Tapping writes the selection into
 * the shared state holders and fills the first static field with number if that field is empty.
 * Only then does it ask billPaymentViewModel for the bill details, so the state is already updated
 * when the request is built.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.FetchBillRequest
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.isValidImagePath

class ServiceProviderItem(
    val items: List<ServiceProvider>,
    val serviceProviders: SnapshotStateList<ServiceProvider>,
    val columnScope: ColumnScope,
    val selectedCircleLocation: MutableState<String?>,
    val selectedOperator: MutableState<ServiceProvider?>,
    val staticFieldInfo: SnapshotStateList<FieldInfo>,
    val billPaymentViewModel: BillPaymentViewModel,
    val number: String,
    val displayDetails: MutableState<DisplayDetails?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Each new operator pick clears any previously chosen circle location.
                    selectedCircleLocation.value = null
                    selectedOperator.value = item
                    // The size check guards the index 0 access. A first field whose value is null
                    // or empty gets number, while one that already holds text keeps it.
                    if (staticFieldInfo.size > 0) {
                        if (staticFieldInfo[0].value.orEmpty().isEmpty()) {
                            staticFieldInfo[0].value = number
                        }
                    }
                    // Runs after the pre-fill, so the request carries number in the first field
                    // along with the chosen operatorId.
                    billPaymentViewModel.fetchBillDetail(
                        FetchBillRequest(
                            item.operatorId,
                            staticFieldInfo
                        )
                    )
                }
                .padding(vertical = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val imageUrl =
                if (isValidImagePath(item.imageUrl)) item.imageUrl else displayDetails.value?.defaultImageUrl
            RaltevoImage(
                modifier = Modifier.size(36.dp),
                model = imageUrl,
                error = R.drawable.ic_default_raltevo,
                placeholder = R.drawable.ic_default_raltevo
            )
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = item.operatorName ?: "",
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // The row is compared by equality against serviceProviders, not items, so any row equal to
        // that list's last element gets no divider. last() throws if serviceProviders is empty.
        if (item != serviceProviders.last()) {
            Divider(
                modifier = columnScope.run {
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                }
            )
        }
    }
}
