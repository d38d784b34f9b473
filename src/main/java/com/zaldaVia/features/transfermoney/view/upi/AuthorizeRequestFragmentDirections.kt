/*
 * Builds the navigation action from the authorize-request screen to the send-money UPI screen,
 * carrying three UPI model objects and a launch type. Callers use the companion factory, which
 * returns a data class implementing NavDirections. The navigation component reads its actionId and
 * calls the arguments getter to get a Bundle. Each model is stored under a fixed key: as
 * Parcelable if its class implements that, else as Serializable, else the getter throws.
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
 * The private constructor means the outer class is never instantiated; only its nested class and
 * companion are used.
 */
class AuthorizeRequestFragmentDirections private constructor() {
  public data class ActionAuthorizeRequestFragmentToSendMoneyUpiFragment(
    public val upiData: UpiData,
    public val vpaInfo: VPAInfoResponse,
    public val validateVpaResponse: ValidateVpaResponse,
    public val launchType: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_authorizeRequestFragment_to_sendMoneyUpiFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read of arguments, so changes made to a returned Bundle
        // do not carry over to later reads.
        val result = Bundle()
        // The check looks at the declared class, not the instance, so the same branch is taken on
        // every call; Parcelable wins if a class implements both.
        if (Parcelable::class.java.isAssignableFrom(UpiData::class.java)) {
          result.putParcelable("upi_data", this.upiData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpiData::class.java)) {
          result.putSerializable("upi_data", this.upiData as Serializable)
        } else {
          // This throws when arguments is read, not when the action is constructed.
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
        // launch_type is always written, as an empty string when the caller passes none.
        result.putString("launch_type", this.launchType)
        return result
      }
  }

  public companion object {
    public fun actionAuthorizeRequestFragmentToSendMoneyUpiFragment(
      upiData: UpiData,
      vpaInfo: VPAInfoResponse,
      validateVpaResponse: ValidateVpaResponse,
      launchType: String = ""
    ): NavDirections =
        ActionAuthorizeRequestFragmentToSendMoneyUpiFragment(upiData, vpaInfo, validateVpaResponse,
        launchType)
  }
}
