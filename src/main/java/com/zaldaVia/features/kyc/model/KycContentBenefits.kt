/*
 * Holds benefit texts and the image parts joined into one per-density image location.
 */
package com.zaldaVia.features.kyc.model

data class KycContentBenefits(
    private val imagePath: String?,
    private val imageName: String?,
    val benefits: List<String>?
) {
    fun getImage(density: String): String {
        // A null path or name prints as the text "null".
        return "$imagePath/$density/$imageName"
    }
}
