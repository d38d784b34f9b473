// Stand-in for koin-androidx-compose-navigation's koinNavViewModel (not served here): hands on to the
// served koinViewModel, whose default owner inside a NavHost is the current back-stack entry, so the
// ViewModel gets that entry's arguments as its SavedStateHandle.
package org.koin.androidx.compose.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Composable
inline fun <reified T : ViewModel> koinNavViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): T = koinViewModel(qualifier = qualifier, parameters = parameters)
