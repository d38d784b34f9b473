package com.zaldaVia.common

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

/**
 * Single Compose click listener
 *
 * @param enabled Controls the enabled state of the clickable. When false, this clickable
 * will not be clickable and it will not be make any sound on click.
 * @param onClickLabel semantic / accessibility label for the `onClick` action
 * @param role the type of user interface element. Accessibility services might use this
 * to describe the element or do customizations
 * @param onClick callback invoked when clicked
 */
fun Modifier.singleClickable(
	enabled: Boolean = true,
	onClickLabel: String? = null,
	role: Role? = null,
	onClick: () -> Unit
) = composed(
		inspectorInfo = debugInspectorInfo {
			// Reported to the layout inspector under the standard "clickable" name, with each
			// parameter listed as a property.
			name = "clickable"
			properties["enabled"] = enabled
			properties["onClickLabel"] = onClickLabel
			properties["role"] = role
			properties["onClick"] = onClick
		},
		factory = {
			val multipleEventsCutter = remember { MultipleEventsCutter.get() }
			Modifier.clickable(
					indication = LocalIndication.current,
					interactionSource = remember { MutableInteractionSource() },
					enabled = enabled,
					onClickLabel = onClickLabel,
					role = role,
					onClick = { multipleEventsCutter.processEvent { onClick() } }
			)
		}
)

/**
 * Returns a new instance on every call, so callers must remember it to keep its state across
 * recompositions. Each element then has its own cutter.
 */
fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter =
		MultipleEventsCutterImpl()
