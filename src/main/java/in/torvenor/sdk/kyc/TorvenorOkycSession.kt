/*
 * Starts the offline KYC screen flow in TorvenorActivity and turns its activity result into an
 * OKycResponse for a listener. An init overload validates the config, builds one Intent carrying
 * the config (with kycMode forced to OKYC) and the okyc navigation graph, and registers this
 * object as the activity-result callback. start then adds empty identifiers to that Intent and
 * launches it. init must run first, because start checks for the launcher, and it must run while
 * the host can still register for results. The listener is held weakly, so results that arrive
 * after it has been collected are dropped.
 */
package `in`.torvenor.sdk.kyc

import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep

import com.zaldaVia.utils.IntentExtras

import `in`.torvenor.sdk.gateway.TorvenorActivity
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.enums.KycMode
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorException
import `in`.torvenor.sdk.kyc.offline.OKycResponseListener
import `in`.torvenor.sdk.kyc.offline.model.OKycResponse

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Launches the Torvenor offline KYC flow and forwards its result to an [OKycResponseListener].
 *
 * @see TorvenorConfig
 */
@Keep
class TorvenorOkycSession : ActivityResultCallback<ActivityResult> {

    /**
     * Held weakly so the session does not keep its host alive; every callback goes through get()?,
     * which skips delivery without error once the referent is gone.
     */
    private lateinit var responseListener: WeakReference<OKycResponseListener>
    private lateinit var intent: Intent

    /**
     * Non-null only after init; start treats null as proof that init never ran and throws
     * INIT_NOT_CALLED.
     */
    internal var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Creates the intent that will be sent to the SDK.
     *
     * @param activity activity implementing OKycResponseListener
     * @param config The SDK configuration
     */
    fun init(activity: ComponentActivity, config: TorvenorConfig) {
        if (activity is OKycResponseListener) {
            // The activity serves both as the host that registers for results and as the listener
            // that receives them.
            init(activity, config, activity)
        } else {
            throw TorvenorException(TorvenorErrorCode.UNIMPLEMENTED_RESPONSE_LISTENER)
        }
    }


    /**
     * Creates the intent that will be sent to the SDK.
     *
     * @param activity activity implementing OKycResponseListener
     * @param config The SDK configuration
     * @param workflowResponseListener Response listener for the torvenor workflow
     */
    fun init(
        activity: ComponentActivity,
        config: TorvenorConfig,
        workflowResponseListener: OKycResponseListener
    ) {
        if (config.environment == null) {
            throw TorvenorException(TorvenorErrorCode.INVALID_INPUT, "Invalid value for Torvenor Environment")
        }
        responseListener = WeakReference(workflowResponseListener)
        intent = Intent(activity, TorvenorActivity::class.java)
        // This changes the caller's config object before it is stored in the Intent, so the flow
        // always runs in OKYC mode whatever mode the caller had set.
        config.kycMode = KycMode.OKYC
        intent.putExtra("config", config)
        intent.putExtra("aar_version", "4.0.9")
        intent.putExtra("navigation_graph", R.navigation.okyc)
        // registerForActivityResult must be called before the activity is started, so init belongs
        // in early setup such as onCreate.
        activityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    }

    /**
     * Start the flow
     */
    fun start() {
        if (activityLauncher == null) {
            throw TorvenorException(TorvenorErrorCode.INIT_NOT_CALLED)
        }
        // The public start has no identifiers, so empty strings go to the flow and the token and
        // additional data stay null.
        start("", "")
    }

    /**
     * @param documentId document id
     * @param identifier customer identifier
     * @param tokenId Token Id
     */
    private fun start(documentId: String, identifier: String,tokenId: String? = null,additionalData: HashMap<String,String> ?=null) {
        if (activityLauncher == null) {
            throw TorvenorException(TorvenorErrorCode.INIT_NOT_CALLED)
        }
        // Extras are written onto the same Intent on every call, so each launch overwrites the
        // previous values.
        intent.putExtra("customer_identifier", identifier)
        intent.putExtra("document_id", documentId)
        intent.putExtra("token_id", tokenId)
        intent.putExtra("additional_data", additionalData)
        activityLauncher!!.launch(intent)
    }


    /**
     * The results for the callback are sent to this method
     *
     * @param result result
     */
    override fun onActivityResult(result: ActivityResult) {
        val resultIntent = result.data
        val code = result.resultCode
        val response = OKycResponse()
        response.code = code

        // A result with no data Intent, such as a cancelled activity, leaves message null, so the
        // defaults below apply.
        resultIntent?.let {
            response.message = resultIntent.getStringExtra("message")
        }

        when (code) {
            // Code 1001 is the only path to onOKycSuccess; with no message extra it reports "OKYC
            // Success" along with whatever share code and XML Uri the data carries.
            1001 -> {
                if(response.message == null){
                    response.message = "OKYC Success"
                }
                response.shareCode = resultIntent?.getStringExtra("share_code")
                // On API 33 and above the Uri comes from IntentExtras.getAadhaarXmlUri; older
                // releases read the "aadhaar_xml" extra with the untyped getParcelableExtra.
                response.aadhaarXML = if(Build.VERSION.SDK_INT >= 33) resultIntent?.let {
                    IntentExtras.getAadhaarXmlUri(
                        it
                    ) as Uri?
                }
                else resultIntent?.getParcelableExtra<Uri>("aadhaar_xml")
                responseListener.get()?.onOKycSuccess(response)
            }
            // This failure keeps a null message as it is, with no default text.
            TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode -> {
                response.errorCode = code
                responseListener.get()?.onOKycFailure(response)
            }
            else -> {
                // Any other code fails; for example, code 0 with no data gives the message "OKYC
                // Failure" and errorCode 0.
                if(response.message == null){
                    response.message = "OKYC Failure"
                }
                response.errorCode = code
                responseListener.get()?.onOKycFailure(
                    response
                )
            }
        }
    }

}
