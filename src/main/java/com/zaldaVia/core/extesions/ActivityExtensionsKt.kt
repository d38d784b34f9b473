/*
 * Lets an activity observe LiveData with a plain lambda, tied to the activity's lifecycle.
 */
@file:JvmName("ActivityExtensionsKt")

package com.zaldaVia.core.extesions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData

fun <T> AppCompatActivity.observe(liveData: LiveData<T>, callBack: (newValue: T) -> Unit) = liveData.observe(this) { callBack(it) }
