/*
 * Picks which animation addFragment and replaceFragment apply to a transaction.
 */
package com.zaldaVia.core.extesions

enum class FragmentAnimationTye {
    DEFAULT_ANIMATION,
    FADE_ANIMATION
}
