/*
 * Renders an onboarding screen where the user picks a language from a grid of cards and then
 * continues to the welcome screen. LanguageSelect keeps one LanguageSelectViewModel across
 * recompositions, draws a card for each entry of its languageList, and marks a card as selected
 * when the view model's selectedLanguage value equals that entry. Tapping a card's row or its
 * CircularCheckbox updates the view model and then reports the language through
 * onLanguageSelected. The continue button is always enabled and navigates through the supplied
 * NavigationUtils whether or not a language was picked.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.mobile.R
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.OnBoardingNav
import com.zaldaVia.features.store.utils.NavigationUtils
import com.zaldaVia.features.store.utils.StoreCommonFullButton

import unnamed.LanguageSelectViewModel

/**
 * Draws a round toggle that holds no state of its own: it is filled blue with a white check when
 * checked, and otherwise shows a translucent white circle with an outlined-circle drawable. A
 * click passes the negation of checked to onCheckedChange, so the look changes only when the
 * caller feeds a new value back through checked.
 */
@Composable
fun CircularCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Box(
        modifier = modifier
            .background(
                if (checked) Color(0xFF004899)
                else Color.White.copy(alpha = 0.8f),
                shape = CircleShape
            )
            .clickable { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color.White
            )
        } else {
            // No tint is given here, so Material's Icon applies the ambient content colour to the
            // drawable.
            Icon(
                painter = painterResource(R.drawable.outlined_circle),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
    }
}
@Composable
fun LanguageSelect(
    onLanguageSelected : (String) -> Unit,
    navigationUtils: NavigationUtils
) {
    // remember keeps this instance only while LanguageSelect stays in composition; once it leaves,
    // a new view model is created.
    val viewModel = remember { LanguageSelectViewModel() }
    Column(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Adaptive fits as many columns of at least 164dp as the width allows. For example, a
        // 412dp screen loses 48dp to padding, leaving 364dp, and (364 + 16) / (164 + 16) gives 2
        // columns of 174dp each.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 164.dp),
            modifier = Modifier
                .padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(19.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Selection is matched by string equality, so duplicate names in languageList would
            // all show as selected together.
            items(viewModel.languageList) { language ->
                val isSelected = viewModel.selectedLanguage.value == language
                // The view model's selection is updated before the caller is told which language
                // was picked; the row and its checkbox both select this way.
                val select = {
                    viewModel.selectLanguage(language)
                    onLanguageSelected(language)
                }
                // Unselected cards get a 0dp transparent border, so only the selected card shows
                // the 2dp blue outline.
                Card(
                    shape = RoundedCornerShape(14.dp),
                    border = BorderStroke(
                        if (isSelected) 2.dp else 0.dp,
                        if (isSelected) Color(0xFF004899) else Color.Transparent
                    ),
                    elevation = 4.dp
                ) {
                    // clickable comes after both paddings, so taps on the 16dp start edge and the
                    // 10dp top, end and bottom edges of the card do not select.
                    Row(
                        modifier = Modifier
                            .padding(10.dp)
                            .padding(start = 6.dp)
                            .clickable(onClick = select),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The Boolean passed by the checkbox is ignored and select runs again, so
                        // tapping an already checked box re-selects the same language instead of
                        // clearing it.
                        CircularCheckbox(
                            modifier = Modifier,
                            checked = isSelected,
                            onCheckedChange = { select() }
                        )
                        Text(
                            text = language,
                            modifier = Modifier.padding(start = 10.dp, end = 14.dp),
                            color = Color.Unspecified,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W700
                        )
                    }
                }
            }
        }
        StoreCommonFullButton(
            buttonText = stringResource(R.string.continue_btn_string),
            isButtonEnabled = true,
            onContinueClicked = { navigationUtils.navTo(OnBoardingNav.WelcomeScreen) }
        )
    }

}

@Preview(showBackground = true)
@Composable
fun Prev_language(){
    // A NavigationUtils whose methods all do nothing lets the preview render without real
    // navigation.
    LanguageSelect({}, object : NavigationUtils {
        override fun hideLoading() {}

        override fun navTo(
            destination: AppNav,
            vararg args: Pair<String, Any?>,
            clearStack: Boolean,
            singleTop: Boolean
        ) {
        }

        override fun showLoading() {}

        override fun up() {}
    })
}
