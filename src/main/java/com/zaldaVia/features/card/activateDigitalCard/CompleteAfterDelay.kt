/*
 * Suspends three seconds, then runs the callback; cancellation during the wait skips it.
 */
package com.zaldaVia.features.card.activateDigitalCard

import kotlinx.coroutines.delay

suspend fun completeAfterDelay(
  onActionCompleted: () -> Unit
) {
  delay(3_000L)
  onActionCompleted()
}
