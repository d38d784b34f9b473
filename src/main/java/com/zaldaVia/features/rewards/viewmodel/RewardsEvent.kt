/*
 * Defines a closed set of event values in the rewards view model package: section lists, click
 * payloads, a video URL, error carriers and data-less singleton signals, so a `when` over them can
 * be exhaustive without an else branch.
 */
package com.zaldaVia.features.rewards.viewmodel

import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.features.rewards.model.RewardsListItem
import com.zaldaVia.features.walletStatement.model.NewTransaction
import retrofit2.Response

sealed class RewardsEvent {
    data class Games(val items : List<RewardsListItem>) : RewardsEvent()
    data class RewardsPromo(val items : List<RewardsListItem> ) : RewardsEvent()
    data class RaltevoCash(val items : List<RewardsListItem> ) : RewardsEvent()

    data class OnGameClicked(val item : PromotionalFeed) : RewardsEvent()

    data class OnPromoClicked(val item : PromotionalFeed) : RewardsEvent()

    /**
     * The URL is nullable, so handlers must cope with a missing link.
     */
    data class ShowVideo(val videoUrl: String?) : RewardsEvent()

    object OnViewStatementClicked : RewardsEvent()

    /**
     * A failed call arrives here as a Throwable, whereas ResponseError keeps a received Response
     * whose body type the star projection leaves open.
     */
    data class APIError(val throwable: Throwable) : RewardsEvent()
    data class ResponseError(val response: Response<*>) : RewardsEvent()
    data class ShowBottomDialogPopUp(val message : String) : RewardsEvent()

    object CheckForKYCStatus : RewardsEvent()

    data class WalletTransactionList(val transactions : List<NewTransaction>) : RewardsEvent()

}
