/*
 * Keeps the selfie screen's UI flags as Compose MutableState and updates them from
 * PersonalDetailViewModel events. At construction it asks the view model to download the first
 * cached profile document, if there is one, and starts observing events. Upload and download
 * successes set isSelfieUploaded, a download also stores its bitmap, and a KYC application upload
 * success navigates the dashboard to bank details. Errors go to handleError. resetView clears the
 * capture results for a retake, and removeObservers detaches only the event observer.
 */
package com.zaldaVia.features.kyc.personaldetails.state

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.kyc.KycEvent
import com.zaldaVia.features.kyc.model.KycApplicationResponse
import com.zaldaVia.features.kyc.model.KycCache
import com.zaldaVia.features.kyc.personaldetails.PersonalDetailViewModel
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * Holds the state of the selfie capture screen and handles its events
 */
class CaptureSelfieCameraState(
    private val selfieViewModel: PersonalDetailViewModel,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val analyticsWrapper: AnalyticsWrapper

) {
    var cameraClick = mutableStateOf(false)
    var showPermission = mutableStateOf(true)
    var openCamera = mutableStateOf(false)
    var showDialog = mutableStateOf(false)
    var errorMessage = mutableStateOf("")
    var imageSaved = mutableStateOf(false)
    var dataSaved = mutableStateOf(false)
    /**
     * Set true by both upload and download success, and cleared by resetView.
     */
    var isSelfieUploaded = mutableStateOf(false)
    /**
     * Bitmap of the selfie returned by the download event, or null after resetView.
     */
    var downloadBitmap = mutableStateOf<Bitmap?>(null)
    private var kycResponse = mutableStateOf<KycApplicationResponse?>(null)
    val selfieUploadMessage = mutableStateOf("")

    /**
     * Observers are attached once per instance, at construction, using the given lifecycleOwner.
     */
    init {
        initObservers()
    }

    private fun initObservers() {

        val response = KycCache.kycArgument.kycApplicationResponse
        // Only the first profile document is used, and a null file name is passed as an empty
        // string.
        if (!response?.profileDocs.isNullOrEmpty()) {
            selfieViewModel.getUploadedDocuments(docName = response?.profileDocs?.get(0)?.fileName ?: "")
        }
        selfieViewModel.event.observe(lifecycleOwner) { event ->
            when (event) {
                is KycEvent.OnDocumentUploadSuccess -> {
                    isSelfieUploaded.value = true
                }

                is KycEvent.UploadDocKycApplicationSuccess -> {
                    // The navigation requires context to be a DashboardActivity.
                    kycResponse.value = event.response
                    (context as DashboardActivity).navigateTo(AppNav.BankDetailScreen)
                }
                is KycEvent.OnDocumentDownloadSuccess -> {
                    downloadBitmap.value = event.response
                    isSelfieUploaded.value = true
                }
                else -> {}
            }
        }

        selfieViewModel.errorEvent.observe(lifecycleOwner) {
            it.handleError(context, appUtils, retrofitUtils)
        }
    }

    /**
     * FirstName is always sent, with an empty string when it is missing. Corporate users also get
     * the route and email and the cpc_ event name. For example, a non-corporate user named "A"
     * sends cc_personal_info with only FirstName=A.
     */
    fun fireAnalytics(){
        with(KycCache.kycArgument) {
            val hashMap = HashMap<String, String>()
            hashMap["FirstName"] = kycApplicationResponse?.firstName ?: ""
            if (isCorporate == true) {
                hashMap["kyc_root_selected"] = "Aadhar"
                hashMap["EmailAddress"] = kycApplicationResponse?.email ?: ""
            }
            analyticsWrapper.trackEvent(if(KycCache.kycArgument.isCorporate == true)"cpc_personal_info"else "cc_personal_info",hashMap)
        }
    }

    /**
     * Drops the previous capture's bitmap and flags and sets cameraClick, so a retake starts
     * without the old image.
     */
    fun resetView() {
        cameraClick.value = true
        imageSaved.value = false
        dataSaved.value = false
        isSelfieUploaded.value = false
        downloadBitmap.value = null
    }

    /**
     * Only the event observer is removed, and the errorEvent observer stays attached.
     */
    fun removeObservers() {
        selfieViewModel.event.removeObservers(lifecycleOwner)
    }

}
