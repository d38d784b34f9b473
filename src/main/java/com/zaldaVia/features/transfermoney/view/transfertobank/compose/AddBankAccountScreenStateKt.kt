@file:JvmName("AddBankAccountScreenStateKt")

package com.zaldaVia.features.transfermoney.view.transfertobank.compose

/**
 * Minimum length for both the IFSC code and the account number.
 */
const val BANK_IFSC_CODE_LENGTH = 11

/**
 * Field ids run from 1 to 4, and 0 is reserved for no field.
 */
const val ACCOUNT_HOLDER_NAME = 1

const val ACCOUNT_NUMBER = 2

const val IFSC_CODE = 3

const val BRANCH_NAME = 4

/**
 * The field ids the add-bank-account screen validates: the four above plus the fields that only
 * that screen shows.
 */
object AddBankAccountValidator {
    const val BENEFICIARY_NAME = ACCOUNT_HOLDER_NAME
    const val ACCOUNT_NUMBER = com.zaldaVia.features.transfermoney.view.transfertobank.compose.ACCOUNT_NUMBER
    const val IFSC_CODE = com.zaldaVia.features.transfermoney.view.transfertobank.compose.IFSC_CODE
    const val CONFIRM_ACCOUNT_NUMBER = 5
    const val NICK_NAME = 6
    const val MOBILE_NUMBER = 7
    const val ACCOUNT_TYPE = 8
}

object AppConstants {
    enum class AccountType(val value: String) {
        SAVING("savings"),
        CURRENT("current")
    }
}

/**
 * The state of the branch lookup the IFSC field starts.
 */
sealed class ViewState {
    object Initial : ViewState()
    object Loading : ViewState()
    object Success : ViewState()
}
