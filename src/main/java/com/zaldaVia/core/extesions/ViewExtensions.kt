package com.zaldaVia.core.extesions

import android.view.View
import com.zaldaVia.common.SafeClickListener

/** Sets a click listener that ignores clicks coming within a second of the last accepted one. */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}
