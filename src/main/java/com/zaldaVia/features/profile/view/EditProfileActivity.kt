package com.zaldaVia.features.profile.view

val TAG: String = EditProfileActivity::class.java.simpleName
/**
 * 2000 milliseconds is a two-second delay.
 */
private const val DELAY_TIME_IN_MILLISECONDS = 2000L
