/*
 * Describes which bottom sheet to show through a sealed class and renders it.
 * OperatorAndCircleSheetContent switches on the current value and hands it, with one shared
 * onClose, to the operator list, the circle list, the summary sheet or the MPIN entry screen. The
 * two list layouts share a shape: a 10dp close icon, a centred title, then a lazy list whose rows
 * call onClose and then the item callback carried in the sheet value. In both layouts the header
 * Column and the LazyColumn are emitted as siblings, so how they stack depends on the layout that
 * hosts this content.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.model.DebitCardInfoResponse
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.ui.TwoFactorAuthBottomSheetScreen
import com.zaldaVia.features.services.view.RBPSummaryBottomSheet
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.isValidImagePath

/**
 * Each subtype carries the data and callbacks its sheet needs, so the caller fixes what a
 * selection does when it builds the value.
 */
sealed class OperatorAndCircleBottomSheet {
    /**
     * Holds no data; when rendered it asks the sheet to close.
     */
    object Dummy : OperatorAndCircleBottomSheet()
    /**
     * As a data class, two values compare equal when their lists and URL are equal and they hold
     * the same callback instance.
     */
    data class OperatorBottomSheet(
        val serviceProviders: List<ServiceProvider>,
        val defaultImageUrl: String?,
        val onItemClicked: (ServiceProvider) -> Unit
    ) : OperatorAndCircleBottomSheet()

    data class CircleLocationBottomSheet(
        val circleLocations: List<String>,
        val onItemClicked: (String) -> Unit
    ) : OperatorAndCircleBottomSheet()

    /**
     * Also a plain class; debitInfoResponse may be null and is passed straight to the summary
     * sheet.
     */
    class SummaryBottomSheet(
        val debitInfoResponse: DebitCardInfoResponse?,
        val onContinueClicked: () -> Unit
    ) : OperatorAndCircleBottomSheet()

    /**
     * A plain class, so equality is identity. Every newly built instance differs from the last,
     * which is what lets the key around its screen reset that screen.
     */
    class TwoFABottomSheet(
        val errorMessage: String?,
        val walletMpinBottomSheetErrorView: WalletMpinBottomSheetViewType?,
        val onVerifyMpinClicked: (String) -> Unit
    ) : OperatorAndCircleBottomSheet()
}

/**
 * Renders the circle picker. Each string in circleLocation is shown as is, and the tapped string
 * is what onItemClicked receives.
 */
@Composable
fun CircleLocationSheetLayout(
    onClose: () -> Unit,
    circleLocation: List<String>, onItemClicked: (String) -> Unit,
) {


    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // The close target is a 10dp square. indication = null removes the press ripple, and
            // the interaction source is remembered so it survives recomposition.
            Box(modifier = Modifier
                .height(10.dp)
                .align(Alignment.CenterVertically)
                .width(10.dp)
                .clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null,
                    onClick = onClose
                ))
            {
                Image(
                    painterResource(id = R.drawable.ic_close_1),
                    null
                )

            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.select_your_circle),
                modifier = Modifier.padding(bottom = 27.dp),
                color = colorResource(id = R.color.navy),
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
    }
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 27.dp)
    ) {
        // No item key is given, so rows are identified by their position in the list; the index
        // argument is ignored.
        itemsIndexed(circleLocation) { _, item ->
            Row(
                modifier = Modifier
                    .padding(vertical = 17.dp)
                    .fillMaxWidth()
                    .clickable {
                        // The sheet is asked to close before the chosen circle is reported, in
                        // that order.
                        onClose()
                        onItemClicked(item)
                    },
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    modifier = Modifier.padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = item,
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Divider()
        }
    }
}

@Composable
fun OperatorAndCircleSheetContent(
    currentLayout: OperatorAndCircleBottomSheet,
    onClose: () -> Unit
) {
    // Every subtype of the sealed class is listed here, so adding a new sheet type means adding a
    // branch.
    when (currentLayout) {
        is OperatorAndCircleBottomSheet.OperatorBottomSheet -> {
            // Arguments are positional and must follow OperatorBottomSheetLayout's order: onClose,
            // providers, default image URL, click callback.
            OperatorBottomSheetLayout(
                onClose,
                currentLayout.serviceProviders,
                currentLayout.defaultImageUrl,
                currentLayout.onItemClicked
            )
        }

        is OperatorAndCircleBottomSheet.CircleLocationBottomSheet -> {
            CircleLocationSheetLayout(
                onClose,
                currentLayout.circleLocations,
                currentLayout.onItemClicked
            )
        }

        is OperatorAndCircleBottomSheet.Dummy -> {
            // Runs on every composition that reaches this branch, not just once; the empty Text
            // only gives the branch some content.
            onClose()
            Text("") // Dummy content or placeholder
        }

        is OperatorAndCircleBottomSheet.SummaryBottomSheet -> {
            RBPSummaryBottomSheet(
                currentLayout.debitInfoResponse,
                currentLayout.onContinueClicked,
                onClose
            )


        }

        // Keyed on the sheet: one reopened after a refused MPIN starts afresh, with its message.
        is OperatorAndCircleBottomSheet.TwoFABottomSheet -> key(currentLayout) {
            // The error message and the error view type come from the sheet value, so showing a
            // new message means building a new TwoFABottomSheet.
            TwoFactorAuthBottomSheetScreen(
                currentLayout.errorMessage,
                currentLayout.walletMpinBottomSheetErrorView,
                currentLayout.onVerifyMpinClicked,
                onClose
            )
        }
    }
}

//to select operator list layout
@Composable
fun OperatorBottomSheetLayout(
    onClose: () -> Unit,
    serviceProviders: List<ServiceProvider>, defaultImageUrl: String?,
    onItemClicked: (ServiceProvider) -> Unit,
) {
    // Same header as the circle layout, with the operator title string.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            Box(modifier = Modifier
                .height(10.dp)
                .align(Alignment.CenterVertically)
                .width(10.dp)
                .clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null,
                    onClick = onClose
                ))
            {
                Image(
                    painterResource(id = R.drawable.ic_close_1),
                    null
                )

            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = R.string.select_your_operator),
                modifier = Modifier.padding(bottom = 27.dp),
                color = colorResource(id = R.color.navy),
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
    }
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 27.dp)
    ) {
        itemsIndexed(serviceProviders) { _, item ->
            val imageUrl =
                if (isValidImagePath(item.imageUrl)) item.imageUrl else defaultImageUrl
            Row(
                modifier = Modifier
                    .padding(vertical = 17.dp)
                    .fillMaxWidth()
                    .clickable {
                        // As in the circle list, closing comes first and the selected provider is
                        // reported second.
                        onClose()
                        onItemClicked(item)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ic_default_raltevo is given as both the placeholder and the error drawable.
                RaltevoImage(
                    modifier = Modifier.size(36.dp),
                    model = imageUrl,
                    placeholder = R.drawable.ic_default_raltevo,
                    error = R.drawable.ic_default_raltevo
                )
                Column(
                    modifier = Modifier.padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // A null operator name renders as an empty label, and the row stays tappable.
                    Text(
                        text = item.operatorName ?: "",
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // A divider follows each row, including the last.
            Divider()
        }
    }
}
