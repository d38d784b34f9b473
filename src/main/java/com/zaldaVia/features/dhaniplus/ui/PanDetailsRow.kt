/*
 * Composable row that shows a label, a fixed gap and an icon that can be clicked, with a Tooltip
 * placed in the same Box as the icon. A tooltip flag is remembered locally in that Box. The icon's
 * click callback is a TooltipToggleAction built over that flag, and Tooltip receives the same
 * flag, so both work on one state object. The tooltip's content is built from the screen state.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
internal fun PanDetailsRow(screenState: PanDetailsState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(id = R.string.pan),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts,
            textAlign = TextAlign.Justify,
        )

        Spacer(
            modifier = Modifier.width(8.dp)
        )

        Box(contentAlignment = Alignment.TopStart) {

            // The flag starts false, and remember keeps it across recompositions; when the Box
            // leaves the composition, the flag is reset.
            val showTooltip = remember {
                mutableStateOf(false)
            }

            // Keyed on showTooltip, so one callback instance is reused while the same state object
            // is held, which keeps the clickable's argument stable.
            val onPanTooltipToggle: () -> Unit = remember(showTooltip) {
                TooltipToggleAction(showTooltip)
            }

            // With a null content description, accessibility services do not announce this icon.
            Icon(
                painter = painterResource(R.drawable.ic_pan_tooltip),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onPanTooltipToggle)
            )

            Tooltip(
                showTooltip,
                content = { TooltipContent(screenState).invoke(this) },
            )
        }
    }
}
