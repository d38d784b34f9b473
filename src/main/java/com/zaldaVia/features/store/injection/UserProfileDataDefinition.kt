/*
 * Koin definition that supplies a UserProfileData without using any dependency from the scope.
 */
package com.zaldaVia.features.store.injection

import com.zaldaVia.features.home.viewmodel.UserProfileData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserProfileDataDefinition :
    Function2<Scope, ParametersHolder, UserProfileData> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserProfileData {
        // A new instance on every invocation.
        return UserProfileData()
    }
}
