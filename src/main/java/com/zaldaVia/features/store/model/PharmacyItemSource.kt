/*
 * Defines pharmacy navigation routes whose templates contain brace placeholders, which the
 * createRoute functions fill in. Search data and image lists are turned into JSON with Gson and
 * then URL-encoded, so the text fits in a single route segment. DATA and IMAGE_KEY name the
 * arguments that the receiving screen reads.
 */
package com.zaldaVia.features.store.model

import com.google.gson.Gson
import com.zaldaVia.features.store.api.response.SearchProductResponse
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

sealed class PharmacyItemSource(val pdpRoute: String) : AppNav(pdpRoute) {

    object ProductDetailScreen : PharmacyItemSource("product_detail/{slug}") {
        const val DATA = "slug"

        /**
         * The slug replaces the placeholder exactly as given, so "abc" yields product_detail/abc.
         */
        fun createRoute(slug: String): String {
            return pdpRoute.replace("{slug}", slug)
        }
    }

    object SearchScreen : PharmacyItemSource("search")

    object SearchDataScreen : PharmacyItemSource("search/data={data}") {
        const val DATA = "data"

        fun createRoute(searchData: SearchProductResponse.SearchProductData?): String {
            // When searchData is null, Gson produces the text null.
            val json = Gson().toJson(searchData)
            // Form encoding turns spaces into + and braces into %7B.
            val encodedJson = URLEncoder.encode(json, StandardCharsets.UTF_8.name())
            return pdpRoute.replace("{data}", encodedJson)
        }
    }

    object ProductPreviewScreen : PharmacyItemSource("full_preview/images={images}") {
        const val IMAGE_KEY = "images"

        fun createRoute(imagesList: List<String>): String {
            val json = Gson().toJson(imagesList)
            val encodedJson = URLEncoder.encode(json, StandardCharsets.UTF_8.name())
            return pdpRoute.replace("{images}", encodedJson)
        }
    }
}
