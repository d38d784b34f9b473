package com.zaldaVia.features.onboarding.compose

import androidx.compose.runtime.Composable
import com.zaldaVia.features.onboarding.viewmodel.OnBoardingBaseViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The onboarding screen's view model from Koin, kept by the screen's ViewModelStoreOwner.
 */
@Composable
inline fun <reified T : OnBoardingBaseViewModel> getOnBoardingBaseViewModel(): T = koinViewModel()
