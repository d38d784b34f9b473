/*
 * Supplies RetrofitUtils on demand by looking it up in the Koin scope of the given component, in
 * the shape of a no-argument producer function.
 */
package com.zaldaVia.features.onboarding.view

import android.content.ComponentCallbacks
import com.zaldaVia.utils.RetrofitUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class VerifyOTPRetrofitUtilsProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<RetrofitUtils> {
  /**
   * Every call does a fresh lookup with the stored qualifier and parameters.
   */
  override fun invoke(): RetrofitUtils = callbacks.getKoinScope().get(qualifier, parameters)
}
