/*
 * Keeps one process-wide KycArgument that KYC screens share, and routes the dashboard to the next
 * KYC screen from an application response's status. The update helpers change the cached instance
 * in place and store it back, while clearCache replaces it with a default one. Routing reads the
 * cached isCorporate flag, so that flag must be set before a detail_captured response is handled.
 */
package com.zaldaVia.features.kyc.model

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

@StabilityInferred(parameters = 0)
object KycCache{
    /**
     * Reassigned only by updateKycArgument and clearCache; the getter returns the live instance,
     * so changes made through it are seen by every reader.
     */
    private var _kycArgument: KycArgument = KycArgument()
    val kycArgument: KycArgument get() = _kycArgument

    fun updateKycArgument(kycArgument: KycArgument) {
        this._kycArgument = kycArgument
    }

    fun clearCache() {
        _kycArgument = KycArgument()
    }
}

/**
 * Status is matched against the enum's strings; a null or unknown status falls to the else branch
 * and restarts at PAN details.
 */
fun KycApplicationResponse.handleKycApplicationResponse(
    context: DashboardActivity,
    getSelfieInitiateResponse: () -> Unit
) {
    when (status) {
        KycApplicationStatus.INITIATED.status -> {
            context.popBackStack()
            context.navigateTo(AppNav.PanDetailsScreen)
        }
        KycApplicationStatus.PERSONAL.status -> {
            context.popBackStack()
            if (isAadhaarDone == true) {
                context.navigateTo(AppNav.PersonalDetailsScreen)
            } else {
                context.navigateTo(AppNav.PanDetailsScreen)
                context.navigateTo(AppNav.BasicDetailsScreen)
            }
        }
        KycApplicationStatus.DETAIL_CAPTURED.status -> {
            // Corporate applicants go straight to selfie capture; others leave navigation to the
            // callback, and the current screen is not popped.
            if (KycCache.kycArgument.isCorporate == true) {
                context.popBackStack()
                context.navigateTo(AppNav.CaptureSelfieScreen)
            } else {
                getSelfieInitiateResponse()
            }
        }
        KycApplicationStatus.DOC_UPLOADED.status -> {
            context.popBackStack()
            context.navigateTo(AppNav.BankDetailScreen)
        }
        KycApplicationStatus.BANKING.status -> {
            // TextUtils.isEmpty is true for null or empty, so an existing video KYC reference
            // opens the progress screen without popping; otherwise the screen is popped and video
            // KYC starts.
            if (!TextUtils.isEmpty(videoKycRefId)) {
                AppNav.VideoKycProgressScreen.navigate(
                    context,
                    udioRefId,
                    videoKycRefId,
                    0,
                    0
                )
            } else {
                context.popBackStack()
                AppNav.VideoKycScreen.navigate(
                    context,
                    udioRefId
                )
            }
        }
        KycApplicationStatus.VERIFIED.status -> {
            // Re-KYC is checked first, so a response with both flags set goes back to PAN details.
            if (reKycRequired == true) {
                context.popBackStack()
                context.navigateTo(AppNav.PanDetailsScreen)
            } else if (videoKycRequired == true) {
                if (!TextUtils.isEmpty(videoKycRefId)) {
                    AppNav.VideoKycProgressScreen.navigate(
                        context,
                        udioRefId,
                        videoKycRefId,
                        0,
                        0
                    )
                } else {
                    context.popBackStack()
                    AppNav.VideoKycScreen.navigate(context, udioRefId)
                }
            }
            else {
                context.popBackStack()
                context.navigateTo(AppNav.KycCongratulationScreen)
            }
        }
        else -> {
            context.popBackStack()
            context.navigateTo(AppNav.PanDetailsScreen)
        }
    }
}

fun KycApplicationResponse.updateKycResponse() {
    val kycArgument = KycCache.kycArgument

    // The cached instance is changed in place, so updateKycArgument stores the same reference
    // again.
    kycArgument.kycApplicationResponse = this
    KycCache.updateKycArgument(kycArgument)
}

fun updateValidationRefId(refId: String?) {
    val kycArgument = KycCache.kycArgument
    kycArgument.validationRefId = refId
    KycCache.updateKycArgument(kycArgument)
}

fun updateMinKycValidationRefId(refId: String?) {
    val kycArgument = KycCache.kycArgument
    kycArgument.minKycValidationRefId = refId
    KycCache.updateKycArgument(kycArgument)
}
