/*
 * Picks promotional feed items out of a list of offers by matching each offer's category name
 * against a fixed category string, ignoring case. Each method filters the offers and joins the
 * promotionalFeed lists of all matches in list order. It then either wraps the items as
 * RewardsListItem with a false first argument, returns them as they are, or takes the first item's
 * actionUrl. The methods share no state and can be called in any order.
 */
package com.zaldaVia.features.rewards.mapper

import com.zaldaVia.features.rewards.data.network.response.Offer
import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed
import com.zaldaVia.features.rewards.model.RewardsListItem

class OfferMapper {

    /*==========================================================================================*/
    /** Promotional feed items of the cash-use category, wrapped as list items */
    /*==========================================================================================*/
    fun getRaltevoCashItems(allOffers: List<Offer>): List<RewardsListItem> {
        // Several offers may share this category, and flatMap joins their feeds in offer order.
        // Two matching offers with 2 and 3 feed items give 5 list items, and no match gives an
        // empty list.
        val raltevoCashItems = allOffers.filter {
            it.categoryName.equals("Android-APP-RALTEVO-CASH_USE", ignoreCase = true)
        }
            .flatMap { it.promotionalFeed }
            .map { RewardsListItem(false, it) }
        return raltevoCashItems
    }

    /*==========================================================================================*/
    /** Promotional feed items of the games category */
    /*==========================================================================================*/
    fun getGames(allOffers: List<Offer>): List<PromotionalFeed> {
        // Unlike the other list methods, this one returns the feed items unwrapped, as
        // PromotionalFeed.
        val games = allOffers.filter {
            it.categoryName.equals("Android-APP-GAMES", ignoreCase = true)
        }.flatMap { it.promotionalFeed }
        return games
    }

    /*==========================================================================================*/
    /** Promotional feed items of the rewards promo category, wrapped as list items */
    /*==========================================================================================*/
    fun getRewardsPromo(allOffers: List<Offer>): List<RewardsListItem> {
        val rewardsPromoItems = allOffers.filter {
            it.categoryName.equals("Android-APP-RALTEVO-DOST", ignoreCase = true)
        }
            .flatMap { it.promotionalFeed }
            .map { RewardsListItem(false, it) }
        return rewardsPromoItems

    }

    /*==========================================================================================*/
    /** Action URL of the first feed item in the game video category, or null */
    /*==========================================================================================*/
    fun getVideoUrl(allOffers: List<Offer>): String? {
        // Only the first feed item across all matching offers supplies the URL, and later items
        // are ignored. No matching offer, or only empty feeds, gives null.
        val gameVideoUrl = allOffers.filter {
            it.categoryName.equals("Android-APP-GAMES-VIDEO", ignoreCase = true)
        }
            .flatMap { it.promotionalFeed }
            .firstOrNull()?.actionUrl
        return gameVideoUrl
    }
}
