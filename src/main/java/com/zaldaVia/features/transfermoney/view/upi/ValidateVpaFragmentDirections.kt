/*
 * Builds the navigation action that carries UPI payment data, VPA details and a VPA validation
 * result to the UPI send-money screen. The companion factory returns a data-class NavDirections
 * whose fixed action id names the destination. Its arguments getter packs each field into a Bundle
 * under string keys that the receiving screen must read back with the same names. Each model is
 * stored as Parcelable when its class implements that, otherwise as Serializable, and otherwise
 * the getter throws.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.mobile.R
import java.io.Serializable

/**
 * The private constructor means no instance of this class is made; callers use the companion
 * factory.
 */
class ValidateVpaFragmentDirections private constructor() {
  data class ActionSendRequestMoneyFragmentToSendMoneyUpiFragment(
    val upiData: UpiData,
    val vpaInfo: VPAInfoResponse,
    val validateVpaResponse: ValidateVpaResponse,
    val launchType: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_SendRequestMoneyFragment_to_sendMoneyUpiFragment

    override val arguments: Bundle
      /**
       * The suppressed casts only run after the runtime type check on the same class succeeds.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // Each read builds a new Bundle, so editing one returned bundle does not change later
        // reads.
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UpiData::class.java)) {
          result.putParcelable("upi_data", this.upiData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpiData::class.java)) {
          result.putSerializable("upi_data", this.upiData as Serializable)
        } else {
          // This fails only when arguments are read, not when the action is constructed.
          throw UnsupportedOperationException(UpiData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(VPAInfoResponse::class.java)) {
          result.putParcelable("vpa_info", this.vpaInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VPAInfoResponse::class.java)) {
          result.putSerializable("vpa_info", this.vpaInfo as Serializable)
        } else {
          throw UnsupportedOperationException(VPAInfoResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ValidateVpaResponse::class.java)) {
          result.putParcelable("validate_vpa_response", this.validateVpaResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ValidateVpaResponse::class.java)) {
          result.putSerializable("validate_vpa_response", this.validateVpaResponse as Serializable)
        } else {
          throw UnsupportedOperationException(ValidateVpaResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key is always written; with the default it holds an empty string.
        result.putString("launch_type", this.launchType)
        return result
      }
  }

  companion object {
    fun actionSendRequestMoneyFragmentToSendMoneyUpiFragment(
      upiData: UpiData,
      vpaInfo: VPAInfoResponse,
      validateVpaResponse: ValidateVpaResponse,
      launchType: String = ""
    ): NavDirections = ActionSendRequestMoneyFragmentToSendMoneyUpiFragment(upiData, vpaInfo,
        validateVpaResponse, launchType)
  }
}
