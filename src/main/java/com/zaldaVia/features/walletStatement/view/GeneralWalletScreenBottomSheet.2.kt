package com.zaldaVia.features.walletStatement.view

/**
 * One subtype per bottom sheet. Data-class equality also compares the callback lambdas, so equal
 * fields with new lambdas are unequal.
 */
sealed class GeneralWalletScreenBottomSheet {
    object Dummy : GeneralWalletScreenBottomSheet()
    data class SelectRangeSheet(
        val emailId: String? = null,
        val isDownloadStatement: Boolean = false,
        val onRangeSelected: (Pair<String, String>, String, Boolean) -> Unit
    ) : GeneralWalletScreenBottomSheet()

    data class SelectCustomRangeSheet(
        val emailId: String? = null,
        val isDownloadStatement: Boolean = false,
        val onButtonClick: (String, String) -> Unit
    ) : GeneralWalletScreenBottomSheet()

    data class SelectCategoriesSheet(
        val onCategorySelected: (categoryId: String, label: String) -> Unit
    ) : GeneralWalletScreenBottomSheet()
}
