/*
 * Holds an upgrade action's URL, type and page title, plus a willGetUpgrade flag.
 */
package com.zaldaVia.core.data.network.response

data class Upgrade(
    val actionUrl: String,
    val actionType: String,
    val actionPageTitle: String,
    val willGetUpgrade: Boolean
)
