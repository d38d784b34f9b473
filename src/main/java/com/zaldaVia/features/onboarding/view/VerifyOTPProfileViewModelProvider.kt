/*
 * Resolves a ProfileViewModel through Koin when invoked. The instance is kept in the view-model
 * store of the owner the producer returns, so that owner decides how long it lives and who shares
 * it.
 */
package com.zaldaVia.features.onboarding.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class VerifyOTPProfileViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
  /**
   * Creation extras come from the supplied producer when there is one, and from the fragment's
   * defaults otherwise. The fragment's Koin scope supplies the dependencies, and the qualifier and
   * parameters are passed through as given.
   */
  @OptIn(KoinInternalApi::class)
  override fun invoke(): ViewModel = resolveViewModel(
      ProfileViewModel::class,
      ownerProducer().viewModelStore,
      extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
      qualifier = qualifier,
      scope = fragment.getKoinScope(),
      parameters = parameters
  )
}
