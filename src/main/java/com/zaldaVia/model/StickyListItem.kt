/*
 * Contract for items that expose a nullable Char named initial.
 */
package com.zaldaVia.model

interface StickyListItem {
    val initial: Char?
}
