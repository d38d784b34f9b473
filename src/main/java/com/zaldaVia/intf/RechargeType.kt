/*
 * Uppercase string codes for recharge and bill payment categories, held as compile-time constants
 * in a companion object so callers can compare or branch on them without an instance. Constant
 * names and their values do not always match, so code comparing incoming strings must use the
 * values.
 */
package com.zaldaVia.intf

interface RechargeType {
    companion object {
        const val MOBILE: String = "MOBILE"
        const val PREPAID: String = "PREPAID"
        const val POSTPAID: String = "POSTPAID"
        const val DTH: String = "DTH"
        const val DATA_CARD: String = "DATACARD"
        /**
         * The name and value differ: CABLE_TV stands for "CABLE".
         */
        const val CABLE_TV: String = "CABLE"
        const val LAND_LINE: String = "LANDLINE"
        const val BROADBAND: String = "BROADBAND"
        const val GPRC: String = "GPRC"
        const val ELECTRICITY: String = "ELECTRICITY"
        const val GAS: String = "GAS"
        const val WATER: String = "WATER"
        const val LIFE_INSURANCE: String = "LIFEINSURANCE"
        const val INSURANCE: String = "INSURANCE"
        const val FAST_TAG: String = "FASTAG"
        const val LPG: String = "LPG"

        /**
         * These four values keep underscores, unlike run-together values above such as
         * LIFEINSURANCE and DATACARD, so no single rule turns a category name into its code.
         */
        const val CREDIT_CARD: String = "CREDIT_CARD"
        const val MUNICIPAL_TAXES: String = "MUNICIPAL_TAXES"
        const val LOAN_REPAYMENT: String = "LOAN_REPAYMENT"
        const val EDUCATION_FEES: String = "EDUCATION_FEES"
    }
}
