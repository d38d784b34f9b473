/*
 * Asks for screen-lock authentication each time the activity resumes and finishes it when that
 * fails; initiateAuth lets callers run the same check with their own success and failure actions.
 */
package com.zaldaVia.common

import org.koin.android.ext.android.getKoinScope

import kotlin.LazyThreadSafetyMode

open class ScreenLockAuthAwareActivity : BaseActivity() {
    /**
     * Fetched from the Koin scope on first use.
     */
    private val authUtil: ScreenLockAuthUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onResume() {
        super.onResume()
        initiateAuth(onFailure = {
            finish()
        })
    }

    fun initiateAuth(onSuccess: Runnable? = null, onFailure: Runnable? = null) {
        authUtil.performAuth(this, object : ScreenLockAuthResults {
            override fun onAuthSuccess() {
                onSuccess?.run()
            }

            override fun onAuthFailure() {
                onFailure?.run()
            }

        })
    }
}
