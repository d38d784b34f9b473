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
