/*
 * Entry points a flow can be launched from, with names kept through shrinking.
 */
package com.zaldaVia.enums

import androidx.annotation.Keep

@Keep
enum class LaunchType {
    SEND_MONEY,
    ADD_MONEY,
    BILL_PAYMENT,
    DASHBOARD, WALLET_NAVIGATION,
    DOF,
    PHARMACY,
    LOAN_REPAYMENT,
    LOAN_REPAYMENT_ADD_MONEY,
    CREDIT_ON_UPI,
    SCAN_AND_PAY,
    STORE
}
