/*
 * Builds the navigation step from the send-money status screen to the complaint creation screen.
 * The companion factory wraps a RaiseComplaintData in a NavDirections. Its actionId names the
 * navigation action, and its arguments getter packs the data into a new Bundle under
 * "create_complaint_data" each time it is read.
 */
package com.zaldaVia.features.transfermoney.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.zaldaVia.features.transfermoney.model.RaiseComplaintData
import com.zaldaVia.mobile.R
import java.io.Serializable

@StabilityInferred(parameters = 0)
class SendMoneyStatusFragmentDirections private constructor() {
    data class ActionSendMoneyStatusFragmentToCreateComplaintFragment(
        val createComplaintData: RaiseComplaintData
    ) : NavDirections {
        override val actionId: Int = R.id.action_sendMoneyStatusFragment_to_createComplaintFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check uses the declared class, not the instance. Parcelable wins if both
                // interfaces are implemented, then Serializable; otherwise reading arguments
                // throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(RaiseComplaintData::class.java)) {
                    result.putParcelable("create_complaint_data", this.createComplaintData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RaiseComplaintData::class.java)) {
                    result.putSerializable("create_complaint_data", this.createComplaintData as Serializable)
                } else {
                    throw UnsupportedOperationException(RaiseComplaintData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returns the NavDirections interface, so callers only rely on actionId and arguments.
         */
        fun actionSendMoneyStatusFragmentToCreateComplaintFragment(
            createComplaintData: RaiseComplaintData
        ): NavDirections = ActionSendMoneyStatusFragmentToCreateComplaintFragment(
            createComplaintData
        )
    }
}
