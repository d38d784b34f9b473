/*
 * Produces the UpiViewModel through Koin's resolveViewModel, placing it in the store of the owner
 * the producer supplies. No explicit key is passed, so the store entry is chosen from the class
 * and qualifier.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zaldaVia.features.transfermoney.viewmodel.UpiViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UpiViewModelProvider(private val fragment: Fragment,private val qualifier: Qualifier?,private val ownerProducer: Function0<Any>, private val extrasProducer: Function0<CreationExtras>?, private val parameters: Function0<ParametersHolder>?) :
    Lambda<ViewModel?>(0), Function0<ViewModel?> {
    override fun invoke(): ViewModel {
        // A missing extras producer falls back to fragment.defaultViewModelCreationExtras. If the
        // owner producer returns something other than a ViewModelStoreOwner, the cast fails.
        return resolveViewModel(UpiViewModel::class, (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore,  null,extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier,fragment.getKoinScope(), parameters)
    }
}
