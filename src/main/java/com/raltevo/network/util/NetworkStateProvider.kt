/*
 * Contract for asking whether the device is online and whether its connection is metered.
 */
package com.raltevo.network.util

interface NetworkStateProvider {
    fun isNetworkConnected(): Boolean
    fun isNetworkMetered(): Boolean
}
