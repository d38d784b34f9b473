/*
 * Holds hard-stop content from the API and decides whether its skip button is shown.
 */
package com.zaldaVia.features.common.response

data class HardStopResponse(
    val content: HardStopContent?
) {
    data class HardStopContent(
        val title: String?,
        val description: String?,
        val footer: String?,
        val footerShowTimestamp: String?
    ) {
        /**
         * Compares strings, not numbers: for a footerShowTimestamp of "1700000100" against current
         * epoch seconds "1700000000", the result is true.
         */
        fun isSkipButtonVisible() =
            ((footerShowTimestamp ?: "")
                .compareTo(
                    "${(System.currentTimeMillis() / 1000)}"
                ) > 0)
    }
}
