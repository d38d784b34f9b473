/*
 * Builds the launcher's log tag from LauncherActivity's class using LogUtils.makeLogTag.
 */
package com.zaldaVia.features.launcher.view

import com.zaldaVia.utils.LogUtils

private const val ERROR_DIALOG_REQUEST_CODE = 123

val TAG: String = LogUtils.makeLogTag(LauncherActivity::class.java)
