/*
 * Holds two composable lambdas, created once with the object, that call CancelItemHintLabel and
 * CancelItemRowContent; the row lambda ignores its RowScope receiver.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsCancelItemScreen {
  internal val hintLabel: @Composable () -> Unit = { CancelItemHintLabel() }

  internal val cancelRowContent: @Composable RowScope.() -> Unit = { CancelItemRowContent() }
}
