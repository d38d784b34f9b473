/*
 * Serves store home content from a preferences cache or the network. A missing or expired cached
 * copy makes the view model fetch fresh content, which goes to the callback first and is then
 * saved with a new expiry; otherwise the cached JSON is parsed and returned.
 */
package com.zaldaVia.features.store.utils

import com.google.gson.Gson
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.api.response.StoreHomeContentResponse
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.utils.AppPreferences
import java.util.concurrent.TimeUnit

object ContentUtils {


    fun callStoreHomeContent(
        pharmacyViewModel: EPharmacyViewModel,
        appPreferences: AppPreferences,
        storeHomeContentResponse: (content: StoreHomeContentResponse?) -> Unit
    ) {
        val contentData = appPreferences.getStringFromOtherPreference("content_data")
        if (contentData.isNullOrEmpty()) {
            pharmacyViewModel.getStoreHomeContent {
                storeHomeContentResponse(it)
                saveStoreHomeContent(it, appPreferences)
            }
        } else {
            val ttl = appPreferences.getLongFromOtherPreference("content_data_ttl")
            // The stored value is an absolute expiry in epoch milliseconds, so the cache is stale
            // once that moment has passed.
            if (ttl < System.currentTimeMillis()) {
                pharmacyViewModel.getStoreHomeContent {
                    storeHomeContentResponse(it)
                    saveStoreHomeContent(it, appPreferences)
                }
            } else {
                storeHomeContentResponse(
                    ComposeUtils.parseJson(
                        contentData,
                        StoreHomeContentResponse::class.java
                    )
                )
            }
        }
    }

    private fun saveStoreHomeContent(storeHomeContentResponse: StoreHomeContentResponse?, appPreferences: AppPreferences) {
        appPreferences.putStringInOtherPreference(
            "content_data",
            Gson().toJson(storeHomeContentResponse)
        )
        // Expiry is now plus contentRefreshTtl seconds, so a TTL of 300 puts it 300000 ms ahead; a
        // null response or TTL adds zero, making the next call refetch.
        appPreferences.putLongInOtherPreference(
            "content_data_ttl",
            System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(
                storeHomeContentResponse?.contentRefreshTtl ?: 0L
            )
        )
    }
}
