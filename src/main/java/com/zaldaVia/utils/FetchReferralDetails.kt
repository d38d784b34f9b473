/*
 * Looks up a referral code through the repository and sends the user to a screen based on the
 * result. A success with code 0 and a non-empty referral code passes the details to the deep-link
 * handler under the "referral-section" route. Other codes and generic failures show the message in
 * a bottom pop-up and route to "app-home", but only when the context is a BaseActivity. Error
 * responses go to the shared API error handler instead. The progress dialog is dismissed first on
 * both success and error.
 */
package com.zaldaVia.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.core.model.ErrorState
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.model.ReferralDetails

suspend fun fetchReferralDetails(
    retrofitUtils: RetrofitUtils,
    referralCode: String,
    context: Context,
    appUtils: AppUtils,
    deepLinkUtils: DeepLinkUtils,
    appPreference: AppPreferences,
    analyticsHelper: AnalyticsHelper,
) {
    when (val response = retrofitUtils.repository.fetchReferralDetails(referralCode)) {
        is ResultType.Success -> {
            DialogUtils.dismissProgress()
            if (response.value.code == 0) {
                // If the payload is null or its referral code is empty, nothing happens: no
                // message and no navigation.
                val referralDetails = response.value.data as ReferralDetails?
                if (referralDetails != null && !TextUtils.isEmpty(referralDetails.referralCode)) {
                    deepLinkUtils.handleDeepLink(
                        context,
                        Uri.parse("referral-section"),

                        null,
                        referralDetails,
                        appUtils,
                        appPreference,
                        analyticsHelper,
                        retrofitUtils
                    )
                }
            } else {
                // If the context is not a BaseActivity, the user gets neither the pop-up nor the
                // redirect to home.
                if (context is BaseActivity) {
                    DialogUtils.showBottomPopUp(context, response.value.message)
                    deepLinkUtils.handleDeepLink(
                        context,
                        Uri.parse("app-home"),
                        null,
                        null,
                        appUtils,
                        appPreference,
                        analyticsHelper,
                        retrofitUtils
                    )
                }
            }
        }

        is ResultType.Error -> {
            DialogUtils.dismissProgress()
            with(response.state) {
                when (this) {
                    is ErrorState.ErrorResponse -> {
                        // This branch needs the context to be an Activity, because it is cast
                        // without a check, while the other branches test for BaseActivity first.
                        APIErrorUtils.handleError(
                            context as Activity,
                            this.response,
                            appUtils,
                            retrofitUtils
                        )
                    }

                    is ErrorState.GenericError -> {
                        if (context is BaseActivity) {
                            // Recovers the same way as a non-zero response code, but uses the
                            // exception's message as the pop-up text.
                            DialogUtils.showBottomPopUp(context, this.exception.message)
                            deepLinkUtils.handleDeepLink(
                                context,
                                Uri.parse("app-home"),
                                null,
                                null,
                                appUtils,
                                appPreference,
                                analyticsHelper,
                                retrofitUtils
                            )
                        }
                    }
                }
            }
        }
    }
}
