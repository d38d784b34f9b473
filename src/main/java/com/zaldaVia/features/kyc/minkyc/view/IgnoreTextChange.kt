package com.zaldaVia.features.kyc.minkyc.view

/**
 * A shared callback that discards every text change.
 */
object IgnoreTextChange : Function1<String, Unit> {

    //****************************************
    // MEMBER METHODS
    //****************************************

    override operator fun invoke(text: String) {
        // Nothing to do here
    }
}
