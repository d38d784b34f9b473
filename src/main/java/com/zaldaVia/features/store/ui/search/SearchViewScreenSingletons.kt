/*
 * Holds composable lambdas for a search field's back icon, close icon and hint text as top-level
 * values. Each value is created once, so the same lambda can be passed as a slot on every
 * recomposition.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * The painter is resolved during composition, so this lambda only works when invoked from a
 * composable scope.
 */
val searchBackIcon: @Composable () -> Unit = {
    val resource = painterResource(R.drawable.ic_arrow_back_black)
    Icon(painter = resource, "")
}

/**
 * Uses the built-in Material Close vector, so no drawable resource is needed.
 */
val searchCloseIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, "")
}

/**
 * The string and colour are read from resources at composition time, so they follow the current
 * locale and configuration; the size and font family are fixed.
 */
val searchHintText: @Composable () -> Unit =  {
    Text(
        text = stringResource(R.string.pharmacy_search_hint),
        color = colorResource(R.color.hint_edittext),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fonts,
        textAlign = TextAlign.Center
    )
}
