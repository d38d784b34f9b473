/*
 * Callback contract that lets a component react to a back press passed to it.
 */
package com.zaldaVia.intf

interface BackPressListener {
    fun onBackPress()
}
