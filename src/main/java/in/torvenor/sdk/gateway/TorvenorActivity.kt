/*
 * Runs the SDK session in one activity. onCreate copies the start intent's extras into the view
 * model, then puts a NavHostFragment for the requested graph into a container made in code. Two
 * fragment-result listeners end the flow: "torvenor_result" always finishes, while
 * "offline_ekyc_result" finishes only in OKYC mode and otherwise is forwarded back into the
 * workflow. Both end in finishWith, which turns the result bundle into the activity result.
 */
package `in`.torvenor.sdk.gateway

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import `in`.torvenor.sdk.gateway.enums.KycMode
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel

/**
 * The SDK's host activity: reads the session's start intent into TorvenorViewModel, shows the
 * navigation graph the session names (workflow or okyc), and ends with the result the flow's
 * fragments post ("torvenor_result", "offline_ekyc_result").
 */
class TorvenorActivity : AppCompatActivity() {

    private val torvenorViewModel: TorvenorViewModel by viewModels()

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed lookup is used; on older versions an unsafe cast is used. A
        // missing or wrong-typed extra falls back to a default TorvenorConfig.
        torvenorViewModel.config = (if (Build.VERSION.SDK_INT >= 33)
            intent.getSerializableExtra("config", TorvenorConfig::class.java)
        else intent.getSerializableExtra("config") as? TorvenorConfig) ?: TorvenorConfig()
        // A missing aar_version becomes an empty string; the next three fields stay null when
        // absent.
        torvenorViewModel.aarVersion = intent.getStringExtra("aar_version") ?: ""
        torvenorViewModel.documentId = intent.getStringExtra("document_id")
        torvenorViewModel.identifier = intent.getStringExtra("customer_identifier")
        torvenorViewModel.tokenId = intent.getStringExtra("token_id")
        // The safe cast gives null if the extra is absent or not a HashMap; the key and value
        // types are not checked.
        torvenorViewModel.additionalData = intent.getSerializableExtra("additional_data") as? HashMap<String, String>

        // replace needs a container ID, so one is generated for the container made in code.
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        // After recreation the fragment manager restores the old nav host, so a new one is created
        // only on first launch; navHost is then null, and the offline handler finds the host
        // through primaryNavigationFragment.
        val navHost = if (savedInstanceState == null) {
            // If navigation_graph is absent the graph ID defaults to 0.
            NavHostFragment.create(intent.getIntExtra("navigation_graph", 0)).also {
                // Making it the primary navigation fragment lets it take back presses and be found
                // again after recreation; commitNow attaches it before onCreate returns.
                supportFragmentManager.beginTransaction().replace(container.id, it).setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        } else null

        // Listeners are registered on every onCreate because registration is tied to this activity
        // instance and does not survive recreation.
        supportFragmentManager.setFragmentResultListener("torvenor_result", this) { _, result ->
            finishWith(result)
        }
        supportFragmentManager.setFragmentResultListener("offline_ekyc_result", this) { _, result ->
            if (torvenorViewModel.config.kycMode == KycMode.OKYC) {
                // In OKYC mode the offline step is the whole flow, so its result ends the
                // activity.
                finishWith(result)
            } else {
                // Inside the workflow the offline step hands its result back to the workflow page.
                supportFragmentManager.setFragmentResult("offline_ekyc_workflow_result", result)
                (navHost ?: supportFragmentManager.primaryNavigationFragment as? NavHostFragment)
                    ?.navController?.popBackStack()
            }
        }
    }

    private fun finishWith(result: Bundle) {
        // The result code is the bundle's response_code, or 0 when it is absent; the whole bundle
        // also travels as extras.
        setResult(result.getInt("response_code"), Intent().putExtras(result))
        finish()
    }
}
