/*
 * Subclassing TypeToken captures EPProductDetailResponse as a type that Gson can deserialize into.
 */
package com.zaldaVia.features.store.model

import com.google.gson.reflect.TypeToken
import com.zaldaVia.features.store.api.response.EPProductDetailResponse

class ProductDetailTypeToken : TypeToken<EPProductDetailResponse>()
