package com.zaldaVia.features.kyc.minkyc.view

/**
 * A shared callback that discards every boolean change.
 */
object IgnoreBooleanChange : Function1<Boolean, Unit> {

    //****************************************
    // MEMBER METHODS
    //****************************************

    override operator fun invoke(value: Boolean) {
        // Nothing to do here
    }
}
