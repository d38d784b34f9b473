/*
 * Hosts the add-money flows: onCreate reads launch options from the intent extras into fields,
 * then runs handleBundleData through initiateAuth. handleBundleData picks a fragment by launchType
 * and adds it to the container. LOAN_REPAYMENT and STORE go to WalletPaymentGatewayFragment,
 * LOAN_REPAYMENT_ADD_MONEY and CREDIT_ON_UPI go to PaymentGatewayFragment, and every other type
 * goes to AddMoneyFragment. The fragments report back through the public handleCallBack overloads
 * and handleWalletPaymentCallBack, which set the activity result before leaving. The fields must
 * be filled before handleBundleData runs, because it and the launch helpers read them rather than
 * the intent.
 */
package com.zaldaVia.features.addmoney.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.zaldaVia.common.ScreenLockAuthAwareActivity
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.WalletPaymentCallbackResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ActivityAddMoneyBinding
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.NumberUtils

class AddMoneyActivity : ScreenLockAuthAwareActivity() {

    private lateinit var binding: ActivityAddMoneyBinding
    /**
     * Defaults to true and keeps that value when the intent has no extras; it is passed only to
     * AddMoneyFragment.
     */
    private var enableTransactionLimit = true
    private var keyEditable: Boolean = true
    var paymentFlow : String = ""
    /**
     * Gateway flows turn this into a Long, with null read as "0"; a value that is not a whole
     * number, such as "12.5", makes toLong throw.
     */
    var amount : String? = ""
    private var launchType: LaunchType = LaunchType.ADD_MONEY
    /**
     * Only set when the launch is not a deep link, so deep-link launches pass null to
     * AddMoneyFragment.
     */
    private var purchaseAmount: String? = null
    private var isWalletMode:Boolean = true
    private var instantDOFTxnRefCode:String?=""
    private var source: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.raltevo_brand_color_status_bar)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_money)
        val initData = intent.extras
        if (initData != null) {

            // From TIRAMISU on, the typed getSerializable is used; older versions use the untyped
            // call with a safe cast, so a value of another type yields null.
            val launchType: LaunchType? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    initData.getSerializable("launch_type", LaunchType::class.java)
                } else {
                    initData.getSerializable("launch_type") as? LaunchType
                }

            // A missing or unreadable launch type keeps the ADD_MONEY default, which ends up on
            // the AddMoneyFragment branch.
            if (launchType != null) {
                this.launchType = launchType
            }

            enableTransactionLimit = initData.getBoolean("enable_add_money_limit", true)
            paymentFlow = initData.getString("payment_flow", "")
            keyEditable = initData.getBoolean("key_editable", true)
            val isDeepLink = initData.getBoolean("deep-link", false)
            isWalletMode = initData.getBoolean("is_wallet_mode", true)
            instantDOFTxnRefCode = initData.getString("txn_ref_code", "")
            source = initData.getString("source","")

            // Both branches read "amount"; only the non-deep-link branch also reads
            // "purchase_amount".
            if (isDeepLink) {
                amount = initData.getString("amount")
            } else {
                amount = initData.getString("amount")
                purchaseAmount = initData.getString("purchase_amount")
            }
        }
        // The same handler is passed as both callbacks, so the screen is set up whichever callback
        // initiateAuth calls.
        initiateAuth(fun(){handleBundleData()}, fun(){handleBundleData()})

    }
    private fun handleBundleData(){
        // For example, LOAN_REPAYMENT with amount "500" and an AddMoneyResponse extra leads to
        // launchWalletGatewayFragment(request, 500L).
        when (launchType) {
            LaunchType.LOAN_REPAYMENT -> {
                // If the "key_add_money_response" extra is missing or of another type,
                // checkoutPayload is null and no fragment is added, so the container stays empty.
                val checkoutPayload = intent.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("key_add_money_response", AddMoneyResponse::class.java)
                    } else {
                        it.getParcelable<Parcelable>("key_add_money_response") as? AddMoneyResponse
                    }
                }
                checkoutPayload?.let {
                    launchWalletGatewayFragment(
                        request = it,
                        amount = (amount ?: "0").toLong()
                    )
                }
            }
            LaunchType.LOAN_REPAYMENT_ADD_MONEY -> {
                val checkoutPayload = intent.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("key_add_money_response", AddMoneyResponse::class.java)
                    } else {
                        it.getParcelable<Parcelable>("key_add_money_response") as? AddMoneyResponse
                    }
                }
                checkoutPayload?.let {
                    launchPaymentGatewayFragment(
                        request = it,
                        amount = (amount ?: "0").toLong()
                    )
                }
            }
            LaunchType.STORE -> {
                val checkoutPayload = intent.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("key_add_money_response", AddMoneyResponse::class.java)
                    } else {
                        it.getParcelable<Parcelable>("key_add_money_response") as? AddMoneyResponse
                    }
                }
                checkoutPayload?.let {
                    launchWalletGatewayFragment(
                        request = it,
                        amount = (amount ?: "0").toLong()
                    )
                }

            }
            LaunchType.CREDIT_ON_UPI -> {
                val checkoutPayload = intent.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("key_add_money_response", AddMoneyResponse::class.java)
                    } else {
                        it.getParcelable<Parcelable>("key_add_money_response") as? AddMoneyResponse
                    }
                }
                checkoutPayload?.let {
                    launchPaymentGatewayFragment(
                        request = it,
                        amount = (amount ?: "0").toLong()
                    )
                }

            }
            else -> {
                // A null amount becomes an empty string here, while the gateway branches use "0".
                launchAddMoneyFragment(
                    amount = amount ?: "",
                    launchType = launchType,
                    enableTransactionLimit = enableTransactionLimit
                )
            }
        }
    }

    private fun launchAddMoneyFragment(
        amount: String,
        launchType: LaunchType,
        enableTransactionLimit: Boolean = true
    ) {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // These keys mirror the intent keys read in onCreate, so the fields captured there reach
        // AddMoneyFragment unchanged.
        val bundle = Bundle().apply {
            putString("amount", amount)
            putString("purchase_amount", purchaseAmount)
            putBoolean("is_wallet_mode",isWalletMode)
            putString("txn_ref_code", instantDOFTxnRefCode)
            putString("source", source)
            putBoolean("enable_add_money_limit", enableTransactionLimit)
            putBoolean("key_editable", keyEditable)
        }
        fragmentTransaction.add(
            R.id.fragment_container,
            AddMoneyFragment.getInstance(bundle, launchType)
        )
        // Each launch helper puts its fragment on the back stack, so with only the first screen
        // showing backStackEntryCount is 1, which onBackPressed checks.
        fragmentTransaction.addToBackStack(null)
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved,
        // at the cost that it can be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun launchWalletGatewayFragment(request: AddMoneyResponse, amount: Long) {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.fragment_container,
            WalletPaymentGatewayFragment.getInstance(
                request,
                launchType,
                amount
            )
        )
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }
    fun handleCallBack(data: LoadMoneyResponse) {
        // Only for DOF, the response amount is replaced with this activity's amount, parsed by
        // NumberUtils.parseDouble with 0.0 as the fallback; other launch types return data as
        // received.
        val responseData =
            if (launchType == LaunchType.DOF) data.copy(amount = NumberUtils.parseDouble(amount, 0.0)) else data
        val intent =
            Intent().putExtra("load_money_response", responseData)
        // The result is set before handleDeepLinkBack, so it is already in place whenever the
        // activity finishes.
        setResult(Activity.RESULT_OK, intent)
        handleDeepLinkBack()
    }

    /**
     * This reuses the "load_money_response" key with a different payload type, so the caller has
     * to check which type it received; it finishes directly instead of going through
     * handleDeepLinkBack.
     */
    fun handleWalletPaymentCallBack(data : WalletPaymentCallbackResponse){
        setResult(Activity.RESULT_OK, Intent().putExtra("load_money_response", data))
        finish()
    }

    /**
     * The UPI polling result goes under its own key, "upi_pay_response", rather than
     * "load_money_response".
     */
    fun handleCallBack(data: UpiPayPollingResponse) {
        val intent =
            Intent().putExtra("upi_pay_response", data)
        setResult(Activity.RESULT_OK, intent)
        handleDeepLinkBack()
    }

    /**
     * The fragment is added with an empty tag, no container and no back stack entry, so it does
     * not change backStackEntryCount.
     */
    fun launchBottomEditAmountFragment(listener: BottomEditAmountFragment.PayNowClickListener) {
        supportFragmentManager.beginTransaction()
            .add(BottomEditAmountFragment.createInstance(listener), "")
            .commitAllowingStateLoss()
    }

    /**
     * Matches launchWalletGatewayFragment except for the fragment class, and is public so other
     * code can open the gateway directly.
     */
    fun launchPaymentGatewayFragment(request: AddMoneyResponse, amount: Long) {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.fragment_container,
            PaymentGatewayFragment.getInstance(
                request,
                launchType,
                amount
            )
        )
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment currently in the manager receives every result, so each fragment has to
        // filter by requestCode itself.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val supportNotificationFragment =
            supportFragmentManager.findFragmentByTag("supportNotificationFragment")
        // Pops back to and including the back stack entry named "supportNotificationFragment",
        // removing everything added above it.
        if(supportNotificationFragment?.tag == "supportNotificationFragment") {
            supportFragmentManager.popBackStack(
                "supportNotificationFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        else if (supportFragmentManager.backStackEntryCount == 1) {
            handleDeepLinkBack()
        }
        else{
            // Otherwise only the top fragment is removed, showing the one beneath it.
            supportFragmentManager.popBackStack()
        }
    }
}
