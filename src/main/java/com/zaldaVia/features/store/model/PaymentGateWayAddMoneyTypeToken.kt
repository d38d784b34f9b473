/*
 * Subclassing TypeToken captures AddMoneyResponse as a type that Gson can deserialize into.
 */
package com.zaldaVia.features.store.model

import com.google.gson.reflect.TypeToken
import com.zaldaVia.features.addmoney.model.AddMoneyResponse

class PaymentGateWayAddMoneyTypeToken : TypeToken<AddMoneyResponse>()
