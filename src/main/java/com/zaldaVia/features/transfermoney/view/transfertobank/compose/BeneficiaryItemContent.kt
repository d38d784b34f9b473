/*
 * Builds the card for one row of a lazy beneficiary list. beneficiaryItemContent wraps the list,
 * context, delete state and selection callback in one BeneficiaryItemContent and returns a lambda
 * that the list calls for each row. Each call looks up the beneficiary, builds a logo URL for the
 * screen density, and hands everything to TransferToBankLandingScreenBeneficiaryItem inside a
 * styled Card.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.utils.DeviceUtils
import java.util.Locale

private class BeneficiaryItemContent(
    private val items: List<Beneficiary>,
    private val context: Context,
    private val deleteBeneficiary: MutableState<Beneficiary?>,
    private val onBeneficiarySelected: (Beneficiary) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The row is read from the captured list by index, so the index must come from this same
        // list; an index past its end throws IndexOutOfBoundsException.
        val beneficiary = items[index]
        // Locale.ROOT keeps the folder name independent of the device language, so a density of
        // "XHDPI" always becomes "xhdpi".
        val density = "${DeviceUtils.getDeviceDensity(context).lowercase(Locale.ROOT)}"
        // Bank logos are served from a folder per screen density.
        val bankLogoUrl = "${beneficiary.bankLogoUrl}/${density}/${beneficiary.bankLogoName}"
        Card(
            modifier = Modifier.padding(bottom = 14.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = parseColor("#F4F7FF"),
            border = BorderStroke(1.dp, parseColor("#D7E2FF")),
            elevation = 1.dp
        ) {
            // The same deleteBeneficiary state object the caller owns is passed through, so the
            // row and the caller share one value.
            TransferToBankLandingScreenBeneficiaryItem(
                bankLogoUrl,
                beneficiary,
                deleteBeneficiary,
                onBeneficiarySelected
            )
        }
    }
}

/**
 * The item content for the beneficiary list: each row is drawn by BeneficiaryItemContent.
 */
internal fun beneficiaryItemContent(
    items: List<Beneficiary>,
    context: Context,
    deleteBeneficiary: MutableState<Beneficiary?>,
    onBeneficiarySelected: (Beneficiary) -> Unit
): @Composable LazyItemScope.(Int, Beneficiary) -> Unit {
    // One content object is built per call and captured by the returned lambda for every row.
    val content = BeneficiaryItemContent(items, context, deleteBeneficiary, onBeneficiarySelected)
    // The Beneficiary argument is ignored and the row is fetched again by index.
    return { index, _ -> content(this, index) }
}
