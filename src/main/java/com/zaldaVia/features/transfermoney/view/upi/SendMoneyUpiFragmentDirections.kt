/*
 * Builds the navigation action from the UPI send-money screen to the status screen, carrying a
 * transaction response, a transaction code and a dismiss flag. Callers use the companion factory,
 * which returns the data class typed as NavDirections. The navigation component then reads
 * actionId and arguments from that object.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldaVia.features.transfermoney.model.UpiTransactionInfoResponse
import com.zaldaVia.mobile.R
import java.io.Serializable

class SendMoneyUpiFragmentDirections private constructor() {
  public data class ActionSendMoneyUpiFragmentToSendMoneyStatusFragment(
    public val upiTransactionInfoResponse: UpiTransactionInfoResponse,
    public val txnCode: String = "",
    public val dismissAfterDelay: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_sendMoneyUpiFragment_to_sendMoneyStatusFragment

    /**
     * A new Bundle is built each time arguments is read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("txnCode", this.txnCode)
        // The response type is checked at runtime, Parcelable first and then Serializable. If it
        // is neither, reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)) {
          result.putParcelable("upiTransactionInfoResponse",
              this.upiTransactionInfoResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpiTransactionInfoResponse::class.java)) {
          result.putSerializable("upiTransactionInfoResponse",
              this.upiTransactionInfoResponse as Serializable)
        } else {
          throw UnsupportedOperationException(UpiTransactionInfoResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("dismissAfterDelay", this.dismissAfterDelay)
        return result
      }
  }

  public companion object {
    /**
     * The defaults match the data class, so only the response is required.
     */
    public fun actionSendMoneyUpiFragmentToSendMoneyStatusFragment(
      upiTransactionInfoResponse: UpiTransactionInfoResponse,
      txnCode: String = "",
      dismissAfterDelay: Boolean = false
    ): NavDirections =
        ActionSendMoneyUpiFragmentToSendMoneyStatusFragment(upiTransactionInfoResponse, txnCode,
        dismissAfterDelay)
  }
}
