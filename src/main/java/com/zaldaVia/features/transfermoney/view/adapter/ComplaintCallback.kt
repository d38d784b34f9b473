/*
 * Lets a list row report a click, by its position, to its owner.
 */
package com.zaldaVia.features.transfermoney.view.adapter

interface ComplaintCallback {
    fun onItemClicked(position: Int)
}
