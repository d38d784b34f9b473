/*
 * Names each KYC tier with a display label from toName() and a lowercase snake_case code from
 * toString(); every constant must supply both.
 */
package com.zaldaVia.enums

enum class KycLevel {
    CUG_KYC {
        override fun toName(): String = "Non-KYC"
        override fun toString(): String = "cug_kyc"
    },
    NO_KYC {
        override fun toName(): String = "No KYC"
        override fun toString(): String = "no_kyc"
    },
    MIN_KYC {
        override fun toName(): String = "Minimum KYC"
        override fun toString(): String = "min_kyc"
    },
    E_KYC {
        override fun toName(): String = "e-KYC"
        override fun toString(): String = "e_kyc"
    },
    FULL_KYC {
        override fun toName(): String = "Full KYC"
        override fun toString(): String = "full_kyc"
    };

    abstract fun toName(): String
    /**
     * Redeclaring toString abstract overrides the enum default, which would return the upper-case
     * constant name, so CUG_KYC prints "cug_kyc" and not "CUG_KYC".
     */
    abstract override fun toString(): String
}
