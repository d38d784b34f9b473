/*
 * Banner request body; device type defaults to mobile, path to empty.
 */
package com.zaldaVia.features.store.api.request

data class BannerRequest(val device_type: String? = "mobile",
                         val path: String? = "")
