/*
 * Holds the observable state of the order-medicine screen and keeps it in step with the
 * order-medicine and cart view models. On construction it subscribes itself to both view models'
 * event streams and fills the upload options. It then asks for health-condition categories, and
 * asks for previously ordered medicines only when a store session exists. All events enter through
 * one onChanged and are routed by type: medicine events refill the state lists, while cart events
 * write cart data into preferences and refresh the activity's cart badge. The event observers are
 * registered forever, so removeObserver has to be called when the screen is disposed.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import java.util.Locale
import java.util.Date
import java.text.SimpleDateFormat
import java.io.File
import android.net.Uri
import android.content.ContentResolver
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.HealthConditionCategoriesResponse
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.model.UploadPrescriptionOption
import com.zaldaVia.features.store.utils.getLocalCartProductCount
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

class OrderMedicineScreenState(
    private val cartViewModel: EPCartViewModel,
    viewModel: StoreOrderMedicineViewModel, appUtils: AppUtils, private val retrofitUtils: RetrofitUtils,
    private val context: Context, private val lifecycleOwner: LifecycleOwner,
) : UploadPrescriptionModel(viewModel, appUtils, {
    /**
     * This is the upload action handed to the base model. The context must be a DashboardActivity,
     * because any other context makes this cast throw when the action runs.
     */
    AppNav.UploadPrescription.navigate(context as DashboardActivity, StoreScreenLaunchSource.ORDER_MEDICINE.type)
}), Observer<Any?> {

    val openCamera = mutableStateOf(false)
    val showValidPrescriptionDialog = mutableStateOf(false)
    // This is a plain list rather than snapshot state, so it is filled once in init and is not
    // meant to change afterwards.
    val uploadPrescriptionOptionList = ArrayList<UploadPrescriptionOption>()
    val previouslyOrderedMedicineList = mutableStateListOf<BaseProduct>()
    val healthConditionCategoryList = mutableStateListOf<HealthConditionCategoriesResponse.ChildCategories>()
    val contactNumber = mutableStateOf<String?>(null)
    val wishListMessage = mutableStateOf("")

    init {
        // The observers are attached before the requests below are made, so the responses have a
        // listener.
        handleOrderMedicineEvent()
        handleCartEvent()
        // Passing false for isForBottomSheet yields camera, gallery and saved prescriptions, with
        // no document option.
        uploadPrescriptionOptionList.addAll(getUploadPrescriptionOptionList(context, false))
        if (appUtils.isStoreSessionExists(appUtils.userPreferences.appPreferences)) {
            viewModel.getPreviouslyOrderedMedicines()
        }
        viewModel.getHealthConditionCategories()
    }

    // Receives both cart events and order-medicine events.
    override fun onChanged(value: Any?) {
        // Events of any other type, and null, are ignored.
        if (value is CartEvent) {
            onChangedCartEvent(value)
        } else if (value is StoreOrderMedicineEvent) {
            observeMedicineEvent(value)
        }
    }

    private fun observeMedicineEvent(event: StoreOrderMedicineEvent) {
        if (event is StoreOrderMedicineEvent.OnPreviouslyOrderedMedicineReceived) {
            // Clearing first makes each response replace the list, so repeated responses never
            // duplicate entries.
            previouslyOrderedMedicineList.clear()
            previouslyOrderedMedicineList.addAll(event.productList)
        } else if (event is StoreOrderMedicineEvent.OnHealthConditionCategoriesReceived) {
            healthConditionCategoryList.clear()
            // Null categories from the response are dropped.
            healthConditionCategoryList.addAll(event.response.filterNotNull())
        } else if (event is StoreOrderMedicineEvent.OnUnselectSavedPrescriptionSuccess) {
            // After a saved prescription is unselected, the selected one is fetched again so the
            // state reflects the change.
            viewModel.getSelectedStorePrescription()
        }
    }

    private fun handleOrderMedicineEvent() {
        // The event streams use observeForever with this object. The error streams are bound to
        // lifecycleOwner and are removed with it, which is why removeObserver only detaches the
        // event streams.
        viewModel.event.observeForever(this)
        viewModel.errorEvent.observe(lifecycleOwner) {
            handleStoreApiError(it, context, appUtils, appUtils.userPreferences.appPreferences, retrofitUtils)
        }
    }

    private fun handleCartEvent() {
        cartViewModel.event.observeForever(this)
        cartViewModel.errorEvent.observe(lifecycleOwner) {
            handleStoreApiError(it, context, appUtils, appUtils.userPreferences.appPreferences, retrofitUtils)
        }
    }

    private fun onChangedCartEvent(it: CartEvent) {
        if (it is CartEvent.OnCartResponseSuccess) {
            // The server's cart items are cached as JSON in preferences.
            val jsonString = Gson().toJson(it.response.items)
            appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                "key_pharmacy_local_product",
                jsonString
            )
            val count =
                getLocalCartProductCount(it.response.items ?: ArrayList<CartItem>(), appUtils)
            appUtils.userPreferences.appPreferences.putStringInOtherPreference("key_local_cart_count", count.toString())
            (context as DashboardActivity).updateCartCount(count)
        } else if (it is CartEvent.OnCartProductAddedSuccess) {
            // Adding a product only refetches the count. The new value comes back as
            // OnCartCountReceived, which the branch below handles.
            cartViewModel.getUserCartCount()
        } else if (it is CartEvent.OnNoActiveStockProductFound){
            DialogUtils.showBottomPopUp(context as DashboardActivity, it.message)
        }
        else if (it is CartEvent.OnCartProductRemoveSuccess) {
            cartViewModel.getUserCartCount()
        }
        else if (it is CartEvent.OnCartCountReceived) {
            // A null count leaves the stored count and the badge unchanged.
            it.response.count?.let { count ->
                appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                    "key_local_cart_count",
                    count.toString()
                )
                (context as DashboardActivity).updateCartCount(count)
            }
        }
    }

    /** Where the camera writes the photo being taken: a content URI of the app's FileProvider. */
    var uri: Uri? = null

    /** Drops the photo of an earlier capture, so the state only refers to the one about to be taken. */
    fun clearImageUri(contentResolver: ContentResolver) {
        // The file behind an earlier URI is deleted through the resolver before the reference is
        // cleared. With no URI, nothing is deleted.
        uri?.let { contentResolver.delete(it, null, null) }
        uri = null
    }

    /** A new, empty photo file under the app's files/images folder, named by the time it is taken. */
    fun createImageFile(context: Context): File {
        // The images folder is created if it is missing.
        val directory = File(context.filesDir, "images").apply { mkdirs() }
        // Locale.ROOT keeps the stamp's digits in the same form whatever the device language.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
        // createTempFile adds a unique part between the prefix and ".jpg", so two photos taken in
        // the same second still get different files.
        return File.createTempFile("PRESCRIPTION_${stamp}_", ".jpg", directory)
    }

    fun removeObserver() {
        // This must be called when the screen is disposed. Otherwise both view models keep this
        // object subscribed and keep delivering events to it.
        cartViewModel.event.removeObserver(this)
        viewModel.event.removeObserver(this)
    }

    // These are the click types carried by each UploadPrescriptionOption and matched in
    // handleUploadPrescriptionOptionClick.
    companion object {
        const val UPLOAD_PRESCRIPTION_GALLERY = 1
        const val UPLOAD_PRESCRIPTION_CAMERA = 2
        const val SAVED_PRESCRIPTIONS = 3
        const val UPLOAD_DOCUMENT_PRESCRIPTION = 4
    }

}
