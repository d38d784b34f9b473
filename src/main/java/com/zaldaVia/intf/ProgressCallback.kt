/*
 * Single-method callback that is signalled when a progress display has finished.
 */
package com.zaldaVia.intf

interface ProgressCallback {
    fun onProgressFinish()
}
