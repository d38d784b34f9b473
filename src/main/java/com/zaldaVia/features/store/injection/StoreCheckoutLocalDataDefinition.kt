/*
 * Supplies a new StoreCheckoutLocalData from its no-argument constructor on every invoke; nothing
 * is read from the scope.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.features.checkout.model.StoreCheckoutLocalData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoreCheckoutLocalDataDefinition:Function2<Scope, ParametersHolder, StoreCheckoutLocalData>{

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StoreCheckoutLocalData {
        return StoreCheckoutLocalData()
    }
}
