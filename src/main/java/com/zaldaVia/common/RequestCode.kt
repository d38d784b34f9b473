/*
 * Holds fixed integer codes sent with permission and activity-result requests so the returned
 * results can be told apart; each value here is unique.
 */
package com.zaldaVia.common

interface RequestCode {
    companion object {
        const val PERMISSIONS_REQUEST_READ_PHONE_STATE = 5102
        const val PERMISSIONS_REQUEST_LAUNCHER = 5110
        const val PERMISSIONS_REQUEST_LOCATION = 5120
        const val REQUEST_CODE_UPI = 9212
        const val REQUEST_CODE_CAMERA_SEL_FIE = 3003
        const val REQUEST_CODE_RALTEVO_PAY_WALLET = 9218
        const val RESULT_CODE_CAMERA_STOCK = 9233
    }
}
