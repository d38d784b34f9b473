/*
 * Holds a private image quality constant of 100, visible only within this file.
 */
@file:JvmName("ImageUtilsKt")

package com.zaldaVia.utils

private const val IMAGE_QUALITY = 100
