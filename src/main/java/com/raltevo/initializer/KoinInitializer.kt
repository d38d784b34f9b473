/*
 * Starts Koin when androidx.startup runs this initializer, giving it the Android context and the
 * combined main and mobile module sets.
 */
package com.raltevo.initializer

import android.content.Context
import androidx.startup.Initializer
import com.raltevo.di.mainModule
import com.zaldaVia.injection.mobileModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class KoinInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        startKoin {
            androidContext(context)
            modules(mainModule+ mobileModules)
        }
    }

    /**
     * An empty list means no other startup initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
