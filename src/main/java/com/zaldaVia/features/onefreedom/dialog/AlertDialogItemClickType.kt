/*
 * Which tap closed an AlertDialog: the primary button or a dismissing tap.
 */
package com.zaldaVia.features.onefreedom.dialog

enum class AlertDialogItemClickType {
	PRIMARY_BUTTON,
	DISMISS
}
