package com.zaldaVia.features.store.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R

/**
 * Theme values under the capitalised names some screens use for them.
 */
val Nunito400 = nunito400
val Nunito600 = nunito600
val Nunito700 = nunito700
val Nunito800 = nunito800
val nunito500: FontFamily = FontFamily(Font(R.font.roboto_medium, FontWeight.Medium))


val HeadingTextColor = headingTextColor
val ColorSubheading = colorSubheading
val MenuItemSelectedColor = menuItemSelectedColor
val HomePageScrimColor = homePageScrimColor
val SearchBoxBorderColor = searchBoxBorderColor
val HeaderCartBadgeColor = headerCartBadgeColor
val ProductColorBackground = productColorBackground
val OperatorSearchBackgroundColor = operatorSearchBackgroundColor
val AuthorizeRequestBadgeBackgroundColor = authorizeRequestBadgeBackgroundColor
val ProfileKycStatusBackground = profileKycStatusBackground
val ProfileScreenComponentTextColor = profileScreenComponentTextColor
val ProfileSpacerColor = profileSpacerColor
val RaltevoStoreBackgroundProfile = raltevoStoreBackgroundProfile
val ToolbarBackgroundColor = toolbarBackgroundColor
val ToolbarBorderColor = toolbarBorderColor
val UnfocusedTextInputColor = unfocusedTextInputColor
val UpiBackgroundColor = upiBackgroundColor
val UpiCardsBackgroundColor = upiCardsBackgroundColor
val SortHeadingBackground = sortHeadingBackground


/** Banner strip for a product that can't be ordered: a pale red band with dark red text. */
val productColorSurface = Color(0xFFFFECEC)
val productColorOnError = Color(0xFFB3261E)

val EPTypography = Typography(defaultFontFamily = fonts)

/** Side margin of the search boxes in dp; the placeholder's end padding takes 30 from it. */
const val HorizontalMargin = 32

object TypeNoExtended {
    val Hint = TextStyle(color = unfocusedTextInputColor, fontSize = 14.sp, fontFamily = nunito400)
}
