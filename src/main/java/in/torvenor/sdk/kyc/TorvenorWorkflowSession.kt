/*
 * Runs the Torvenor workflow flow in TorvenorActivity, returns its outcome to a
 * WorkflowResponseListener, and relays broadcasts sent while the flow runs. Each init overload
 * stores the listener weakly, then createIntent validates the config, builds the reusable Intent
 * and registers eventBroadcastReceiver on the host activity, and finally registers this object as
 * the activity-result callback. start fills the identifiers into that Intent and launches it, and
 * onActivityResult copies the result extras into a WorkflowResponse. The receiver passes gateway
 * events to the listener and toolbar clicks to the optional AdditionalFunctionalInterfaces until
 * unRegisterEvent removes it.
 */
package `in`.torvenor.sdk.kyc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zaldaVia.utils.IntentExtras

import `in`.torvenor.sdk.gateway.TorvenorActivity
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.model.AdditionalFunctionalInterfaces
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorException
import `in`.torvenor.sdk.kyc.workflow.TorvenorStateObject
import `in`.torvenor.sdk.kyc.workflow.WorkflowResponseListener
import `in`.torvenor.sdk.kyc.workflow.model.WorkflowResponse

import java.lang.ref.WeakReference
import java.util.HashMap

import org.json.JSONObject

/**
 * Launches the Torvenor workflow flow, returns its result to a WorkflowResponseListener, and relays
 * gateway events and toolbar clicks broadcast while the flow runs.
 */
@Keep
class TorvenorWorkflowSession : ActivityResultCallback<ActivityResult> {

    private lateinit var responseListener: WeakReference<WorkflowResponseListener>
    private lateinit var intent: Intent
    /**
     * Optional handler for toolbar clicks; when it is non-null at the time createIntent runs, the
     * receiver also listens for "toolbar_item_click".
     */
    private var additionalFunctionalInterfaces: AdditionalFunctionalInterfaces<TorvenorStateObject>? =
        null
    /**
     * Null until init finishes; setConfig and start treat null as init not having run and throw
     * INIT_NOT_CALLED.
     */
    internal var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Shared by every init overload; when the environment is missing it throws INVALID_INPUT
     * before registering any receiver or launcher.
     */
    private fun createIntent(activity: ComponentActivity, config: TorvenorConfig) {
        if (config.environment == null) {
            throw TorvenorException(
                TorvenorErrorCode.INVALID_INPUT,
                "Invalid value for Torvenor Environment"
            )
        }
        intent = Intent(activity, TorvenorActivity::class.java)
        intent.putExtra("config", config)
        intent.putExtra("aar_version", "4.0.9")
        intent.putExtra("navigation_graph", R.navigation.workflow)
        // RECEIVER_NOT_EXPORTED means only broadcasts from within this app reach the receiver; it
        // is registered on the host activity, so unRegisterEvent needs that same activity.
        ContextCompat.registerReceiver(
            activity, eventBroadcastReceiver, IntentFilter("in.torvenor.sdk.gateway.event"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The same receiver gets a second filter only when a handler exists; onReceive tells the
        // two kinds of broadcast apart by the presence of the "data" extra.
        if (additionalFunctionalInterfaces != null) {
            ContextCompat.registerReceiver(
                activity, eventBroadcastReceiver, IntentFilter("toolbar_item_click"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Initiates TorvenorWorkflowSession for an activity which implements WorkflowResponseListener
     * @param activity activity implementing WorkflowResponseListener
     * @param config The SDK configuration
     */
    fun init(activity: ComponentActivity, config: TorvenorConfig) {
        // A call with two arguments resolves to this overload rather than the one with a defaulted
        // parameter, so additionalFunctionalInterfaces keeps whatever value it already held.
        if (activity is WorkflowResponseListener) {
            // The listener is set before createIntent registers the receiver, so onReceive never
            // reads this lateinit field before it has a value.
            responseListener = WeakReference(activity)
            createIntent(activity, config)
            activityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
        } else {
            throw TorvenorException(TorvenorErrorCode.UNIMPLEMENTED_RESPONSE_LISTENER)
        }
    }

    /**
     * Initiates TorvenorWorkflowSession for an activity which implements WorkflowResponseListener
     * @param activity activity implementing WorkflowResponseListener
     * @param config The SDK configuration
     * @param additionalFunctionalInterfaces Optional functional interface
     */
    fun init(
        activity: ComponentActivity,
        config: TorvenorConfig,
        additionalFunctionalInterfaces: AdditionalFunctionalInterfaces<TorvenorStateObject>? = null
    ) {
        // Assigned before createIntent, which checks this field to decide whether to register the
        // toolbar filter.
        this.additionalFunctionalInterfaces = additionalFunctionalInterfaces
        if (activity is WorkflowResponseListener) {
            responseListener = WeakReference(activity)
            createIntent(activity, config)
            activityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
        } else {
            throw TorvenorException(TorvenorErrorCode.UNIMPLEMENTED_RESPONSE_LISTENER)
        }
    }

    /**
     * Initiates TorvenorWorkflowSession for a fragment which implements WorkflowResponseListener
     * @param fragment fragment implementing WorkflowResponseListener
     * @param config The SDK configuration
     */
    fun init(fragment: Fragment, config: TorvenorConfig) {
        if (fragment is WorkflowResponseListener) {
            responseListener = WeakReference(fragment)
            // requireActivity throws when the fragment is not attached; the receiver is registered
            // on this activity, while results come back through the fragment.
            val activity = fragment.requireActivity()
            createIntent(activity, config)
            // A fragment must register before it is created, so this overload belongs in onAttach
            // or onCreate.
            activityLauncher =
                fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
        } else {
            throw TorvenorException(TorvenorErrorCode.UNIMPLEMENTED_RESPONSE_LISTENER)
        }
    }

    /**
     * Initiates TorvenorWorkflowSession for a fragment which implements WorkflowResponseListener
     * @param fragment fragment implementing WorkflowResponseListener
     * @param config The SDK configuration
     * @param additionalFunctionalInterfaces Optional functional interface
     */
    fun init(
        fragment: Fragment,
        config: TorvenorConfig,
        additionalFunctionalInterfaces: AdditionalFunctionalInterfaces<TorvenorStateObject>? = null
    ) {
        this.additionalFunctionalInterfaces = additionalFunctionalInterfaces
        if (fragment is WorkflowResponseListener) {
            responseListener = WeakReference(fragment)
            val activity = fragment.requireActivity()
            createIntent(activity, config)
            activityLauncher =
                fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
        } else {
            throw TorvenorException(TorvenorErrorCode.UNIMPLEMENTED_RESPONSE_LISTENER)
        }
    }

    /**
     * Set configurations again
     * @param config The SDK configuration
     */
    fun setConfig(config: TorvenorConfig) {
        // This only replaces the config extra for the next start; the environment check in
        // createIntent is not repeated here.
        if (activityLauncher == null) {
            throw TorvenorException(TorvenorErrorCode.INIT_NOT_CALLED)
        }
        intent.putExtra("config", config)
    }

    /**
     * Starts sdk
     * @param documentId document id
     * @param identifier customer identifier
     *
     */
    fun start(documentId: String, identifier: String) {
        // Both shorter overloads pass nulls down to the four-argument start.
        start(documentId, identifier, null)
    }

    /**
     * Start the flow
     *
     * @param documentId document id
     * @param identifier customer identifier
     * @param tokenId Token Id
     */
    fun start(documentId: String, identifier: String, tokenId: String?) {
        start(documentId, identifier, tokenId, null)
    }


    /**
     *  Start the flow
     *
     * @param documentId document id
     * @param identifier customer identifier
     * @param tokenId Token Id
     * @param additionalData A hashmap of additional attributes passed to the flow.
     */
    fun start(
        documentId: String,
        identifier: String,
        tokenId: String?,
        additionalData: HashMap<String, String>?
    ) {
        if (activityLauncher == null) {
            throw TorvenorException(TorvenorErrorCode.INIT_NOT_CALLED)
        }
        // Because the Intent is reused, each start overwrites every identifier extra, and an
        // omitted tokenId or additionalData resets that extra to null.
        intent.putExtra("customer_identifier", identifier)
        intent.putExtra("document_id", documentId)
        intent.putExtra("token_id", tokenId)
        intent.putExtra("additional_data", additionalData)
        activityLauncher!!.launch(intent)
    }

    /**
     * Unregisters the gateway event receiver.
     * @param activity instance of the sdk compatible activity
     *
     */
    fun unRegisterEvent(activity: ComponentActivity) {
        try {
            // Exceptions are swallowed, so a repeated call, or a call with an activity other than
            // the one used at init, ends quietly instead of throwing.
            activity.unregisterReceiver(eventBroadcastReceiver)
        } catch (_: Exception) {
        }

    }


    /**
     * The results for the callback are sent to this method
     *
     * @param result result
     */
    override fun onActivityResult(result: ActivityResult) {
        val resultIntent = result.data
        val code = result.resultCode
        val response = WorkflowResponse()
        response.code = code

        // Extras are copied only when a data Intent exists; errorCode falls back to the result
        // code when "error_code" is absent.
        resultIntent?.let {
            response.message = resultIntent.getStringExtra("message")
            response.screen = resultIntent.getStringExtra("screen_name") ?: "starting_torvenor"
            response.step = resultIntent.getStringExtra("step")
            response.documentId = resultIntent.getStringExtra("document_id")
            response.permissions = resultIntent.getStringArrayExtra("permissions")
            response.failingUrl = resultIntent.getStringExtra("failing_url")
            response.errorCode = resultIntent.getIntExtra("error_code", code)
            response.stackTrace = resultIntent.getStringExtra("stack_trace")
        }

        when (code) {
            // Code 1001 is the only path to onWorkflowSuccess; it gets "KYC Success" only when no
            // message was sent.
            1001 -> {
                if (response.message == null) {
                    response.message = "KYC Success"
                }
                responseListener.get()?.onWorkflowSuccess(response)
            }
            // This branch replaces any "error_code" extra with the result code and keeps a null
            // message as it is.
            TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode -> {
                response.errorCode = code
                responseListener.get()?.onWorkflowFailure(response)
            }
            else -> {
                // Every other code fails; for example, a cancelled result with code 0 and no data
                // gives "KYC Failure", screen "starting_torvenor" and errorCode 0.
                if (response.message == null) {
                    response.message = "KYC Failure"
                }
                response.screen = response.screen ?: "starting_torvenor"
                response.errorCode = response.errorCode ?: code
                responseListener.get()?.onWorkflowFailure(response)
            }
        }


    }


    /**
     * Created together with the session object, so it already exists when createIntent registers
     * it.
     */
    private val eventBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Gateway-event broadcasts carry a JSON string in "data", which is parsed into a
            // JSONObject and wrapped in a GatewayEvent; the event is dropped if the listener is
            // gone.
            if (intent != null && intent.hasExtra("data")) {
                val json = responseListener.get()
                json?.let {
                    val data = intent.getStringExtra("data")!!
                    it.onGatewayEvent(GatewayEvent(JSONObject(data)))
                }
            } else {
                // Any broadcast without "data" is treated as a toolbar click; the current state is
                // read through IntentExtras on API 33 and above and through getSerializableExtra
                // below that, and it may be null.
                val serializable = if (Build.VERSION.SDK_INT >= 33) intent?.let {
                    IntentExtras.getCurrentState(
                        it
                    ) as TorvenorStateObject?
                }
                else intent?.getSerializableExtra(
                    "currentState"
                ) as TorvenorStateObject?
                when (intent?.getStringExtra("itemClick")) {
                    "faq" -> {
                        // Only "faq" and "close" are dispatched; any other itemClick value, or
                        // none at all, is ignored, as is every click when no handler was given.
                        additionalFunctionalInterfaces?.onFaqClick(serializable)
                    }
                    "close" -> {
                        additionalFunctionalInterfaces?.onCloseClick(serializable)
                    }
                }
            }
        }
    }

}
