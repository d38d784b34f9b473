/*
 * Shows the given text in the loading message view when the binding exists.
 */
package `in`.torvenor.sdk.gateway.ui

internal fun WebviewFragment.showLoadingMessage(msg: String) {
  binding?.loadingMsgTxtV?.setText(msg)
}
