/*
 * Runs the Torvenor KYC workflow and reports its outcome to the calling screen through the
 * activity result. onCreate hands initiateTorvenorSdk and exitScreen to initiateAuth as callbacks.
 * initiateTorvenorSdk reads InitKycResponse from the intent, then builds the SDK config (logo,
 * theme, sandbox or production). It starts the session with the response's kid and accessToken and
 * the stored mobile number. The activity itself implements the workflow listener. Success returns
 * RESULT_OK with the document id, and failure returns RESULT_CANCELED with the id, message and a
 * TorvenorFailureModel. Missing data or any setup exception returns RESULT_CANCELED with no data.
 */
package com.zaldaVia.features.kyc.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthAwareActivity
import com.zaldaVia.features.kyc.model.TorvenorFailureModel
import com.zaldaVia.features.kyc.model.InitKycResponse
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.UserPreferences
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorTheme
import `in`.torvenor.sdk.kyc.TorvenorWorkflowSession
import `in`.torvenor.sdk.kyc.workflow.WorkflowResponseListener
import `in`.torvenor.sdk.kyc.workflow.model.WorkflowResponse
import org.koin.android.ext.android.inject

class TorvenorActivity : ScreenLockAuthAwareActivity(), WorkflowResponseListener {

    private val userPreferences: UserPreferences by inject()

    private val analyticsHelper: AnalyticsHelper by inject()

    /**
     * Stays null when the "API_PARAMS" extra is absent or not an InitKycResponse, and in that case
     * the screen exits.
     */
    private var initiateKycResponse: InitKycResponse? = null

    fun initiateTorvenorSdk() {
        // API 33 and later use the typed overload. Older versions use the untyped call with a safe
        // cast, so a wrong type yields null instead of throwing.
        initiateKycResponse =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.getParcelableExtra("API_PARAMS", InitKycResponse::class.java)
            else @Suppress("DEPRECATION") intent?.getParcelableExtra("API_PARAMS") as? InitKycResponse
        try {
            // The receiver here is the response, so kid and accessToken below are read from it.
            with(initiateKycResponse) {
                // Without the response there is nothing to start. The return leaves
                // initiateTorvenorSdk, not just the with block.
                if (this == null) {
                    exitScreen()
                    return
                }
                val torvenorConfig = TorvenorConfig().apply {
                    // Inside apply, this is the TorvenorConfig, so the response is read through the
                    // property.
                    this.logo = initiateKycResponse?.raltevoLogo
                    val torvenorTheme = TorvenorTheme()
                    torvenorTheme.primaryColor = android.R.color.holo_blue_light
                    this.theme = torvenorTheme
                }
                // Debug and staging builds both use SANDBOX, and every other build uses
                // PRODUCTION.
                if (GlobalKoinBridge.isAppDebug() || GlobalKoinBridge.isAppStaging()) torvenorConfig.environment =
                    TorvenorEnvironment.SANDBOX
                else
                    torvenorConfig.environment = TorvenorEnvironment.PRODUCTION

                val workflowSession =
                    TorvenorWorkflowSession()
                // The label is needed because a bare this inside with refers to the response.
                workflowSession.init(this@TorvenorActivity, torvenorConfig)
                // When kid is null, nothing is tracked and the screen closes as cancelled.
                kid?.let {
                    analyticsHelper.trackEvents("torvenor_initiated")
                    workflowSession.start(
                        it,
                        getMobileNumberFromPref(),
                        accessToken
                    )
                } ?: exitScreen()
            }
        } catch (e: Exception) {
            // Any exception thrown during config, init or start ends the same way as missing data.
            LogUtils.error(TAG, e.message, e)
            exitScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initiateAuth(::initiateTorvenorSdk, ::exitScreen)
    }

    private fun exitScreen() {
        // No data intent is attached, which sets this exit apart from a workflow failure that also
        // returns RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onGatewayEvent(gatewayEvent: GatewayEvent) {
        LogUtils.info(TAG, "On Torvenor Gateway Event ${gatewayEvent.event}")
    }

    private fun getMobileNumberFromPref(): String {
        // A missing preference becomes an empty string, which is then passed to start.
        return userPreferences.getStringFromUserPreference("mobile_number")
            ?: ""
    }

    override fun onWorkflowFailure(workflowResponse: WorkflowResponse) {
        LogUtils.info(
            TAG, "Document ID: ${workflowResponse.documentId}" +
                    " Message : ${workflowResponse.message}"
        )
        analyticsHelper.trackEvents("torvenor_failure")
        val intent = Intent()
        // A null SDK message is replaced by the localized fallback, and the same text is put in
        // both the "message" extra and the failure model.
        val message = workflowResponse.message ?: getString(R.string.something_went_wrong)
        val torvenorFailureMessage = TorvenorFailureModel.TorvenorMessage(
            error_code = workflowResponse.errorCode,
            message = message,
            screen = workflowResponse.screen,
            step = workflowResponse.step
        )

        val failureModel = TorvenorFailureModel(
            torvenorFailureMessage,
            workflowResponse.documentId,
            "",
            "failure"
        )
        intent.putExtra("torvenor_doc_id", workflowResponse.documentId)
        intent.putExtra("message", message)
        intent.putExtra("failure_model", failureModel)
        // The result is still RESULT_CANCELED, but the extras carry the document id, the message
        // and the failure model.
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    override fun onWorkflowSuccess(workflowResponse: WorkflowResponse) {
        LogUtils.info(
            TAG,
            "Document ID: ${workflowResponse.documentId}" +
                    " Message : ${workflowResponse.message}"
        )
        analyticsHelper.trackEvents("torvenor_success")
        val intent = Intent()
        intent.putExtra("torvenor_doc_id", workflowResponse.documentId)
        // Success returns only the document id, which may be null if the SDK supplies none.
        setResult(RESULT_OK, intent)
        finish()
    }

}
