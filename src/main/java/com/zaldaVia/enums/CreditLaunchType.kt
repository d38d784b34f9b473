/*
 * Two launch modes for credit screens, kept through code shrinking.
 */
package com.zaldaVia.enums

import androidx.annotation.Keep

@Keep
enum class CreditLaunchType {
    SETTINGS, STATEMENT
}
