package com.zaldaVia.features.transfermoney.view.upi

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.ui.fragment.BottomDialogFragment
import kotlin.math.ceil

/**
 * Host of the UPI fragments (nav_graph_send_money). The "type_payment" extra picks the first
 * screen: "UPI_STATUS" shows the transaction given by "txnCode", "UPI_INTENT" pays the UPI
 * string in "upi_string", "AUTHORIZE_REQUEST" lists the collect requests, and any other type
 * opens the send / request to a UPI id screen with that type as its launch type.
 */
class UpiActivity : BaseActivity() {

    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.upi_nav_host_fragment) as NavHostFragment)
            .navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upi)
        if (savedInstanceState == null) {
            val type = intent.getStringExtra("type_payment").orEmpty()
            val (start, args) = when (type) {
                "UPI_STATUS" -> R.id.sendMoneyStatusFragment to
                        bundleOf("txnCode" to intent.getStringExtra("txnCode").orEmpty())
                "UPI_INTENT" -> R.id.sendMoneyUpiFragment to bundleOf(
                    "launch_type" to type,
                    "upi_string" to intent.getStringExtra("upi_string").orEmpty()
                )
                "AUTHORIZE_REQUEST" -> R.id.authorizeRequestFragment to Bundle()
                else -> R.id.sendRequestMoneyFragment to bundleOf("launch_type" to type)
            }
            val graph = navController.navInflater.inflate(R.navigation.nav_graph_send_money)
            graph.setStartDestination(start)
            navController.setGraph(graph, args)
        }
    }

    /** A popup's listener that closes this screen once the popup has timed out or been tapped. */
    val finishAfterPopUp = object : BottomDialogFragment.DialogTimeOutListener {
        override fun onDialogTimeOut() {
            finish()
        }
    }

    /**
     * Sends the user to add the money the payment lacks: the net payable amount (the amount
     * without the credit line when the credit line is not used), for the whole payment.
     */
    fun loadMoney(isCreditLineUsed: Boolean, debitInfoResponse: DebitInfoResponse?) {
        val info = debitInfoResponse ?: DebitInfoResponse()
        val amount = if (isCreditLineUsed) info.netPayableAmount else info.netPayableAmountWithoutCreditLine
        startActivity(Intent(this, AddMoneyActivity::class.java).apply {
            putExtra("launch_type", LaunchType.SEND_MONEY)
            putExtra("amount", ceil(amount).toInt().toString())
            putExtra("purchase_amount", ceil(info.totalTxnAmount).toInt().toString())
        })
    }

    /** Shows the payment's status; a payment that came from a upi:// link closes shortly after. */
    fun openSendMoneyStatusScreen(info: UpiTransactionInfoResponse, isUpiIntent: Boolean) {
        navController.navigate(
            R.id.action_sendMoneyUpiFragment_to_sendMoneyStatusFragment,
            bundleOf("transaction_data" to info, "dismissAfterDelay" to isUpiIntent)
        )
    }

    /** Asks the user to enable their disabled UPI id; the listener hears of a success. */
    fun showEnableUpiDialog(vpa: String, listener: EnableUpiDialogFragment.EnableUpiListener) {
        EnableUpiDialogFragment(vpa, listener).show(supportFragmentManager, "enable_upi")
    }
}
