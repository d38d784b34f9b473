/*
 * Chooses which row holder and layout GamesAndPromoAdapter uses for every row.
 */
package com.zaldaVia.features.rewards.view

enum class RewardsAdapterType{
    GAME_VIEW,
    PROMO_VIEW,
    BROWSER_VIEW,
    RALTEVO_CASH_VIEW
}
