/*
 * Returns keys, tokens and account ids from native code through Kotlin external functions, called
 * on an NDKUtils instance.
 */
package com.zaldaVia.utils

/**
 * Each external fun is resolved against raltevo-lib, loaded in the companion object below.
 */
class NDKUtils {
    external fun getAsymmetricProdEncryptionKey(): String
    external fun getAsymmetricEncryptionKey(): String
    external fun getCleverTapToken(): String
    external fun getCleverTapAccountId():String

    //AppsFlyer
    external fun getAppsFlyerAppKey():String

    external fun getCleverTapTestToken():String
    external fun getCleverTapTestAccountId():String
    external fun getCleverTapAdditionalToken():String
    external fun getCleverTapAdditionalAccountId():String

    external fun getCleverTapAdditionalTestToken():String
    external fun getCleverTapAdditionalTestAccountId():String
    companion object {
        init {
            // Runs once, when NDKUtils is first initialised; a missing library makes loadLibrary
            // throw UnsatisfiedLinkError, and then no external function can be used.
            System.loadLibrary("raltevo-lib")
        }
    }

}
