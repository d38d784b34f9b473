/*
 * Holds a sharing flag, a title and three descriptions, all nullable, so readers must handle null.
 */
package com.zaldaVia.features.profile.data.model

data class DataManagementResponse(val sharingEnabled: Boolean?,
                                  val desc1: String?,
                                  val desc2: String?,
                                  val desc3: String?,
                                  val title: String?) {
}
