/*
 * Defines the store theme's colors as top-level Compose Color values that screens use directly.
 * Each literal is packed as 0xAARRGGBB, so the first byte is opacity and 0xFF means fully opaque.
 * Several names share one value, but each is its own constant, so editing one never changes the
 * others.
 */
package com.zaldaVia.features.store.theme

import androidx.compose.ui.graphics.Color

val colorPrimary = Color(0xFF5B86F2)

//Product MF colors
val colorSubheading = Color(0xFF7D7D7D)
val sortMenuButtonColor = Color(0xFF4E73CA)
val buttonOrangeColor = Color(0xFFFFC244)
val filterUnselectedColor = Color(0xFFE6E6E6)
val productItemNameColor = Color(0xFF656565)
val productDiscountColor = Color(0xFF1F9262)
val productColorBackground = Color(0xFFE9E9E9)
val brandFilterBorderColor = Color(0xFFE6E6E6)
val brandFilterTextColor = Color(0xFF7D7D7D)
val headingTextColor = Color(0xFF323232)
val pinCodeTextColor = Color(0xFF323232)
val pinCodeBackground = Color(0xFFD0DEFF)
val searchBoxBorderColor = Color(0xFFC2C2C2)
val headerCartBadgeColor = Color(0xFF5B86F2)
val filterButtonBorderColor = Color(0xFFE6E6E6)
val inactiveBannerIndicatorColor=Color(0xFFECECEC)
/**
 * Alpha 0xF2 is 242 of 255, about 95% opaque, so content behind the scrim stays faintly visible.
 */
val homePageScrimColor=Color(0xF2333333)

val sortTitleFontDefaultColor= Color(0xFF7D7D7D)
val sortTitleFontSelectedColor= Color(0xFF323232)

val unselectedMenuItemColor= Color(0xFF323232)
val menuItemSelectedColor= Color(0xFF004899)

//profile screen colors
val contactSupportTypeTextColor= Color(0xFF2A2A2A)
val subscriptionPaidGreen= Color(0xFF2AAF65)
val profileScreenComponentTextColor= Color(0xFF323232)
val profileSpacerColor= Color(0xFFD5D5D5)
val profileFooterDividerColor= Color(0xFFEFEFEF)
val raltevoStoreBackgroundProfile= Color(0xFFDEE7FC)
/**
 * Alpha 0x20 is 32 of 255, about 13%, which gives a light tint over whatever lies behind.
 */
val profileKycStatusBackground= Color(0x2000D566)
val profileInviteFriendsBackground= Color(0x20FF76AA)
val profileUpdateKycText=Color(0xFF004899)
val logoutProfileBackgroundColor= Color(0xFFEBF1FF)

//payment screen colors
val paymentMethodWalletBackground= Color(0x59D9D9D9)

/**
 * Same RGB as colorPrimary at alpha 0x80, 128 of 255, about 50%. Changing colorPrimary does not
 * update it.
 */
val colorPrimaryDisabled=Color(0x805B86F2)

val bottomNavBarItemSelectedColor= Color(0xFF5B86F2)
val authorizeRequestBadgeBackgroundColor= Color(0xFFFFC244)
/**
 * colorPrimary's RGB at alpha 0x2D, 45 of 255, about 18% opaque.
 */
val toolbarBorderColor= Color(0x2D5B86F2)
val toolbarBackgroundColor= Color(0x16698EEF)
val operatorSearchBackgroundColor= Color(0x1E7D7D7D)

val upiCardsBackgroundColor= Color(0xFFF7F7F7)
val unfocusedTextInputColor= Color(0xFF9F9F9F)
val qrBackgroundColor= Color(0x96000000)
val upiBackgroundColor= Color(0xFFF98FE8)
