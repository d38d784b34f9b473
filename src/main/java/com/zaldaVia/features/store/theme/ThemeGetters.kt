package com.zaldaVia.features.store.theme

/** Theme values under the Java getter names some screens call. */
fun getNunito400() = nunito400
fun getNunito600() = nunito600
fun getNunito700() = nunito700
fun getNunito800() = nunito800
fun getFonts() = fonts
fun getHeadingTextColor() = headingTextColor
fun getMenuItemSelectedColor() = menuItemSelectedColor
fun getSearchBoxBorderColor() = searchBoxBorderColor
fun getFilterUnselectedColor() = filterUnselectedColor
fun getOperatorSearchBackgroundColor() = operatorSearchBackgroundColor
