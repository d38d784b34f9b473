/*
 * Subclassing TypeToken captures the nested ActionButtons type so that Gson can deserialize it.
 */
package com.zaldaVia.features.store.model

import com.google.gson.reflect.TypeToken
import com.zaldaVia.features.order.api.response.OrderDetailResponse

class ReturnReasonTypeToken : TypeToken<OrderDetailResponse.ActionButtons>()
