// Stand-in for koin-androidx-compose's koinInject (not in the served Koin 3.5.6 under this package):
// hands on to the served org.koin.compose.koinInject.
package org.koin.androidx.compose

import androidx.compose.runtime.Composable
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Composable
inline fun <reified T> koinInject(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): T = org.koin.compose.koinInject(qualifier, parameters = parameters)
