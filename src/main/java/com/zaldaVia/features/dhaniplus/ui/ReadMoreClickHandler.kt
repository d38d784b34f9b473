/*
 * Handles a tap on annotated text. When the tapped character carries a read-more annotation, it
 * switches the sheet content to consent and opens the bottom sheet.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.features.dhaniplus.ui.state.RequiredDocumentState
import com.zaldaVia.mobile.R

internal class ReadMoreClickHandler(
    private val annotatedString: AnnotatedString,
    private val context: Context,
    private val screenState: RequiredDocumentState,
    private val showBottomSheet: () -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val tag = context.getString(R.string.txt_read_more)
        // Start and end both equal the tapped offset, so only annotations covering that character
        // match; a tap on plain text finds none and does nothing.
        annotatedString.getStringAnnotations(tag, index, index).firstOrNull()?.let {
            screenState.isConsentSheet.value = true
            screenState.isAddressSheet.value = false
            showBottomSheet()
        }
    }
}
