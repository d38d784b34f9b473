/*
 * Exposes app-wide values held in Koin (a default error message, environment flags and build
 * details) through static getters, so Java code can read them without injection. Each getter asks
 * the global Koin container for a definition matched by its return type and one of the string
 * qualifiers below. Koin must be started, and every named value registered, before any getter is
 * called, or Koin's get throws.
 */
package com.zaldaVia.injection

import kotlin.jvm.JvmStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

object GlobalKoinBridge : KoinComponent {
    /**
     * Qualifier keys: the module that registers these values must use the same strings and types,
     * or the lookup finds no definition.
     */
    const val DEFAULT_ERROR_MESSAGE: String = "default_error_message"
    const val IS_APP_PRODUCTION: String = "is_app_production"
    const val IS_APP_STAGING: String = "is_app_staging"
    const val IS_APP_RELEASE: String = "is_app_release"
    const val IS_APP_DEBUG: String = "is_app_debug"
    const val APP_BUILD_TYPE: String = "app_build_type"
    const val APP_VERSION_NAME: String = "app_version_name"
    const val APP_VERSION_CODE: String = "app_version_code"
    const val APP_PACKAGE_NAME: String = "app_package_name"

    @JvmStatic
    fun defaultErrorMessage(): String {
        return get(named(DEFAULT_ERROR_MESSAGE))
    }

    @JvmStatic
    fun isAppProduction(): Boolean {
        return get(named(IS_APP_PRODUCTION))
    }

    @JvmStatic
    fun isAppStaging(): Boolean {
        return get(named(IS_APP_STAGING))
    }

    @JvmStatic
    fun isAppRelease(): Boolean {
        return get(named(IS_APP_RELEASE))
    }

    @JvmStatic
    fun isAppDebug(): Boolean {
        return get(named(IS_APP_DEBUG))
    }

    @JvmStatic
    fun appBuildType(): String {
        return get(named(APP_BUILD_TYPE))
    }

    @JvmStatic
    fun appVersionName(): String {
        return get(named(APP_VERSION_NAME))
    }

    @JvmStatic
    fun appVersionCode(): Int {
        // Resolved as Int, so the version code must be registered as an Int under this qualifier;
        // another type would not match.
        return get(named(APP_VERSION_CODE))
    }

    @JvmStatic
    fun appPackageName(): String {
        return get(named(APP_PACKAGE_NAME))
    }
}
