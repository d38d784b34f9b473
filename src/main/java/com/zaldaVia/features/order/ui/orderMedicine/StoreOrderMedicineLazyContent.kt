/*
 * Builds the ordered sequence of lazy-list items for the order-medicine screen, separated by fixed
 * dividers: search, prescription upload, a no-prescription prompt, previously ordered medicines
 * and health condition categories. Every constructor argument is passed straight through to the
 * item components, and the class holds no state of its own. Content is an extension on
 * LazyListScope, so it must be called with a list scope as receiver, as the screen content does
 * inside its LazyColumn. Items show on screen in the order they are declared here.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

internal class StoreOrderMedicineLazyContent(
    private val screenState: OrderMedicineScreenState,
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

    fun LazyListScope.Content(){

        // Static items take ready-made content from ComposableSingletonsStoreOrderMedicineScreen
        // instead of building a new lambda here.
        item(content = ComposableSingletonsStoreOrderMedicineScreen.searchForMedicineItem)

        // invoke(this) passes this item's LazyItemScope to the prescription component, along with
        // the camera flag and gallery launcher it uses for uploads.
        item{ PrescriptionItemContent(
            screenState = screenState,
            context = context,
            appUtils = appUtils,
            openCamera = openCamera,
            galleryLauncher = galleryLauncher
        ).invoke(this) }

        item(content = ComposableSingletonsStoreOrderMedicineScreen.dividerAfterPrescriptions)

        item{
            DoNotHavePrescriptionItemContent(openSheet).invoke(this)
        }

        item(content = ComposableSingletonsStoreOrderMedicineScreen.dividerAfterNoPrescription)

        // The previously-ordered section is added only when that list has entries, while the
        // dividers before and after it are emitted in every case.
        if(screenState.previouslyOrderedMedicineList.isNotEmpty()){
            item{ PreviouslyOrderedMedicinesItem(
                screenState = screenState,
                openProductDetails = { openProductDetails.invoke(it) },
                openSheet = { openSheet.invoke(it) },
                coroutineScope = coroutineScope,
                currentBottomSheet = currentBottomSheet,
                modalBottomSheetState = modalBottomSheetState,
                context = context,
                appUtils = appUtils,
                appPreferences = appPreferences,
                cartViewModel = cartViewModel
            ) }
        }


        item(content = ComposableSingletonsStoreOrderMedicineScreen.dividerBeforeHealthConditions)

        // An empty category list skips the section entirely, though the divider above is still
        // added.
        if(screenState.healthConditionCategoryList.isNotEmpty()){
            item { with(StoreOrderMedicineHealthConditionsItem(screenState = screenState, context = context)) { Content() } }
        }

    }

}
