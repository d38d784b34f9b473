/*
 * Holds the retry counts, delays and durations used for payment polling, VPA validation polling
 * and collect polling, starting from the companion-object defaults. Other code can read every
 * value through its getter, but only setData can change them, copying in any non-null fields from
 * a VPAInfoResponse.
 */
package com.zaldaVia.features.transfermoney.injection

import com.zaldaVia.features.transfermoney.model.VPAInfoResponse

class PayPollingInfo {

    var payCount: Int =  PAY_POLLING_RETRY_COUNT
        private set
    var payDelay = PAY_POLLING_DELAY_IN_MILLIS
        private set
    var validateVpaPollingCount =  VALIDATE_VPA_POLLING_RETRY_COUNT
        private set
    var validateVpaPollingDelay = VALIDATE_VPA_POLLING_DELAY_IN_MILLIS
        private set
    var collectGap = PAY_POLLING_DELAY_IN_MILLIS
        private set
    var collectDuration = COLLECT_POLLING_DURATION_IN_MILLIS
        private set
    var creditOnUpiConvenienceFeeCallDelay = CREDIT_ON_UPI_CONVENIENCE_FEE_CALL_DELAY
        private set

    /**
     * A null vpaInfo or a null field leaves the current value as it is, so a later call only
     * overrides what it carries. Duration fields are multiplied by 1000 to get milliseconds; for
     * example, 3 becomes 3 * 1000L = 3000.
     */
    fun setData(vpaInfo: VPAInfoResponse?) {
        vpaInfo?.paymentPollingRetyCount?.apply { payCount = toInt() }
        vpaInfo?.paymentPollingRetryDuration?.apply { payDelay = toInt() * 1000L }
        vpaInfo?.validateVpaPollingRetryCount?.apply { validateVpaPollingCount = toInt() }
        vpaInfo?.validateVpaPollingRetryDuration?.apply { validateVpaPollingDelay = toInt() * 1000L }
        vpaInfo?.collectPollingRetryGap?.apply { collectGap = toInt() * 1000L }
        vpaInfo?.collectPollingRetryDuration?.apply { collectDuration = toInt() * 1000L }
        // Unlike the durations above, this value is not scaled, so it must come in the same unit
        // as the 800 default.
        vpaInfo?.creditOnUpiConvenienceFeeCallDelay?.apply { creditOnUpiConvenienceFeeCallDelay = toLong() }
    }

    companion object {
        private const val PAY_POLLING_DELAY_IN_MILLIS = 5000L
        private const val PAY_POLLING_RETRY_COUNT = 6
        private const val VALIDATE_VPA_POLLING_DELAY_IN_MILLIS = 5000L
        private const val VALIDATE_VPA_POLLING_RETRY_COUNT = 6
        const val REGISTER_VPA_POLLING_DELAY = 5L
        const val REGISTER_VPA_POLLING_RETRY_COUNT = 6
        private const val COLLECT_POLLING_DURATION_IN_MILLIS = 60000L
        private const val CREDIT_ON_UPI_CONVENIENCE_FEE_CALL_DELAY = 800L
    }
}
