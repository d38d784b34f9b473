/*
 * Renders the expanded panel of a transaction: a bold label followed by one row for each entry in
 * transaction.walletsUsed. Each row pairs the wallet's display name at the start with its amount,
 * formatted by DueSummaryCommonBinding.getLowerRoundOffAmount, at the end. The class holds only
 * the transaction and draws it each time it is invoked, which must happen inside an
 * AnimatedVisibilityScope.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.walletStatement.model.NewTransaction
import com.zaldaVia.mobile.R

/** Expanded content of TransactionDetailView listing the wallets used for the transaction. */
internal class TransactionDetailAnimatedContent(
    private val transaction: NewTransaction,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The Box carries the background colour while the inner Column carries the padding, so the
        // colour reaches the panel edges and only the text is inset.
        Box(modifier = Modifier.background(parseColor("#F7F7F7"))) {

            Column(
                modifier = Modifier.padding(start = 22.dp, top = 16.dp, end = 30.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
            ) {

                // The label is drawn once however many wallets follow; with an empty walletsUsed
                // it is the only thing shown.
                Text(
                    text = stringResource(id = R.string.my_card_paid_using_label),
                    modifier = Modifier.padding(bottom = 9.dp),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 12.sp,
                    color = colorResource(R.color.raltevo_brand_color)
                )

                // Wallets are drawn in list order, one Row each, so a repeated wallet appears once
                // per occurrence.
                for (wallet in transaction.walletsUsed) {
                    // fillMaxWidth together with SpaceBetween pushes the name to the start and the
                    // amount to the end of the row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = wallet.displayName,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = colorResource(id = R.color.black_sub_heading_color)
                        )
                        // Only this Text has bottom padding, but the Row takes the height of its
                        // tallest child, so the 8.dp also sets the gap between one wallet row and
                        // the next.
                        Text(
                            text = DueSummaryCommonBinding.getLowerRoundOffAmount(wallet.amount),
                            modifier = Modifier.padding(bottom = 8.dp),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(id = R.color.black_heading_color)
                        )
                    }
                }
            }
        }
    }
}
