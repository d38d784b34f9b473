/*
 * Gson model of a button with a name, a code, and an action's type, URL and page title.
 */
package com.zaldaVia.features.rewards.data.network.response

import com.google.gson.annotations.Expose

data class Button(
    @Expose var name: String,
    @Expose var code: String,
    @Expose var actionType: String,
    @Expose var actionURL: String,
    @Expose var actionPageTitle: String
)
