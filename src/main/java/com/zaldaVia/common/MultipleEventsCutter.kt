package com.zaldaVia.common

interface MultipleEventsCutter {
    /**
     * Invokes event only if temporal distance between current and previous ones
     * is at least the threshold (which is 300ms).
     * @param event event to process
     */
    fun processEvent(event: () -> Unit)

    /**
     * The empty companion gives extension functions a receiver on MultipleEventsCutter.
     */
    companion object
}
