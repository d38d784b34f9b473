/*
 * Lays out the whole order-medicine screen as a column padded by the given insets, holding the
 * common store header and a LazyColumn whose items come from StoreOrderMedicineLazyContent. Most
 * constructor arguments are forwarded unchanged into that lazy content. The header needs only the
 * context for cart navigation and the back callback. After the column, a prescription-validity
 * dialog is composed whenever the screen state's flag is set, so it sits outside the scrolling
 * list.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

/**
 * paddingValues are applied around the column. screenState is read both by the list content and by
 * the dialog check at the end of Content.
 */
internal class StoreOrderMedicineScreenContent(
    private val paddingValues: PaddingValues,
    private val screenState: OrderMedicineScreenState,
    private val onBackPressed: () -> Unit,
    private val dirty: Int,
    private val context: Context,
    private val appUtils: AppUtils,
    private val openCamera: MutableState<Boolean>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val openSheet: (BottomSheetScreen) -> Unit,
    private val openProductDetails: (BaseProduct) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val currentBottomSheet: MutableState<BottomSheetScreen>,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val appPreferences: AppPreferences,
    private val cartViewModel: EPCartViewModel
) {

    @Composable
    fun Content(){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues = paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is uppercased at runtime with Kotlin's uppercase(), which does not depend
            // on the device locale, so the string resource can stay in normal case.
            StoreCommonHeader(
                title = stringResource(R.string.order_medicine).uppercase(),
                onCartIconClicked = CartNavigationLambda(context),
                onBackPressed = { onBackPressed() }
            )

            // As the second child of the column, fillMaxSize fills the height left below the
            // header, so the list scrolls within that remaining space.
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            , content = {
                with(
                    StoreOrderMedicineLazyContent(
                        screenState = screenState,
                        context = context,
                        appUtils = appUtils,
                        openCamera = openCamera,
                        galleryLauncher = galleryLauncher,
                        openSheet = { openSheet.invoke(it) },
                        openProductDetails = { openProductDetails.invoke(it) },
                        coroutineScope = coroutineScope,
                        currentBottomSheet = currentBottomSheet,
                        modalBottomSheetState = modalBottomSheetState,
                        appPreferences = appPreferences,
                        cartViewModel = cartViewModel
                    )
                ) { Content() }
            }
            )

        }

        // Reading .value here makes this composable observe the flag, so setting it to false
        // removes the dialog on the next recomposition. The MutableState itself is passed so the
        // dialog works on the same flag.
        if(screenState.showValidPrescriptionDialog.value){
            ValidPrescriptionDialog(visible = screenState.showValidPrescriptionDialog)
        }
    }
}
