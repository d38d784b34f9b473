/*
 * Builds a dialog that shows an image header above an optional centred title, a description and
 * either a close icon or a row of text buttons. OverflowImageDialog places its content inside
 * AlertDialogWrapper and ImageOverflowDialog, handing the latter the image and, only in close-icon
 * mode, the close callback. One flag, isCloseVisible, decides the mode and drives the padding, the
 * icon and whether the buttons appear. The two previews render each mode with the same sample
 * text.
 */
package com.zaldaVia.features.ncmc.view.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700

@Composable
fun OverflowImageDialog(
    imageUrl: String,
    title: String,
    description: String,
    primaryButtonText: String?,
    secondaryButtonText: String?,
    actionPrimary: (() -> Unit)?,
    onClose: () -> Unit
) {
    AlertDialogWrapper() {
        // The close icon is only shown when there are no action buttons
        val isCloseVisible = remember {
            // remember has no keys, so this is computed on first composition only; later changes
            // to the button texts keep the first result.
            primaryButtonText == null && secondaryButtonText == null
        }
        // With buttons present onClose is passed as null, so dismissal is then reached only
        // through the secondary button.
        ImageOverflowDialog(image = imageUrl, onClose = if (isCloseVisible) onClose else null) {
            // Close-icon mode uses 11dp top and 28dp bottom padding; button mode tightens this to
            // 7dp and 16dp so the button row sits nearer the edge.
            Column(
                modifier = Modifier.fillMaxWidth().padding(
                    start = 23.dp,
                    top = if (isCloseVisible) 11.dp else 7.dp,
                    end = 23.dp,
                    bottom = if (isCloseVisible) 28.dp else 16.dp
                ),
                horizontalAlignment = Alignment.End
            ) {
                //Title
                if (title.isNotEmpty()) {

                    // The title and its 16dp spacer are skipped together when the title is empty,
                    // so the description then starts right at the top padding.
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                        fontFamily = nunito700,
                        color = Color.Black
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                //Message
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 12.sp,
                    fontFamily = nunito600,
                    color = Color.Black,
                    lineHeight = 24.sp,
                )

                // Reached when at least one button text is non-null; the Column's Alignment.End
                // pushes this row to the right edge, while the full-width texts above are
                // unaffected.
                if (!isCloseVisible) {
                    //Action Buttons
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Negative
                        if (secondaryButtonText != null) {
                            // The secondary button reuses onClose. capitalize upper-cases only the
                            // first character with the current locale, so "cancel" shows as
                            // "Cancel".
                            Text(
                                text = secondaryButtonText.capitalize(Locale.current),
                                modifier = Modifier.clickable(onClick = onClose),
                                color = menuItemSelectedColor,
                                fontSize = 14.sp,
                                fontFamily = nunito600
                            )

                            // This gap exists only beside a secondary button, so a lone primary
                            // button sits flush at the end with no leading space.
                            Spacer(modifier = Modifier.width(36.dp))
                        }
                        // Positive

                        if (primaryButtonText != null) {
                            // A null actionPrimary becomes an empty lambda, so the text stays
                            // clickable but does nothing; this tap never calls onClose itself.
                            Text(
                                text = primaryButtonText.capitalize(Locale.current),
                                modifier = Modifier.clickable(
                                    onClick = actionPrimary ?: {  }
                                ),
                                color = menuItemSelectedColor,
                                fontSize = 14.sp,
                                fontFamily = nunito600
                            )
                        }

                    }
                }

            }
        }
    }

}

@Composable
@Preview
fun Preview_OverflowImageDialog() {
    // Horizontal padding imitates the inset a dialog would have on screen.
    Box(modifier = Modifier.padding(horizontal = 24.dp)) {
        OverflowImageDialog(
            imageUrl = "",
            title = "Consent For Transit Wallet",
            description = "Money debited from Acme wallet is reflected in the NCMC wallet only after user visits nearest NCMC Kiosk/operator and updates his balance.\n\nDo you wish to continue?",
            primaryButtonText = "Yes",
            secondaryButtonText = "Cancel",
            actionPrimary = {},
            onClose = {}
        )
    }
}

@Composable
@Preview
fun Preview_OverflowImageDialogWithout_Buttons() {
    Box(modifier = Modifier.padding(horizontal = 24.dp)) {
        // Both button texts are null here, so this preview shows the close-icon layout with the
        // larger padding.
        OverflowImageDialog(
            imageUrl = "",
            title = "Consent For Transit Wallet",
            description = "Money debited from Acme wallet is reflected in the NCMC wallet only after user visits nearest NCMC Kiosk/operator and updates his balance.\n\nDo you wish to continue?",
            primaryButtonText = null,
            secondaryButtonText = null,
            actionPrimary = {},
            onClose = {}
        )
    }
}
