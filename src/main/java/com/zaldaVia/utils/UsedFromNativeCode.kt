package com.zaldaVia.utils

/**
 * Annotation used to denote a code item (method or field) used from native code.
 */
@Retention(AnnotationRetention.BINARY)
annotation class UsedFromNativeCode
