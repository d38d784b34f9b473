/*
 * Offer tag names for the offers request; RewardsRepository's getOffers joins four of them with
 * commas.
 */
package com.zaldaVia.features.rewards.repository

const val APP_GAMES = "Android-APP-GAMES"
const val APP_GAMES_VIDEO = "Android-APP-GAMES-VIDEO"
const val APP_RALTEVO_DOST = "Android-APP-RALTEVO-DOST"
const val APP_RALTEVO_DOST_REFERRANCE = "Android-APP-RALTEVO-REFERRAL"
const val APP_RALTEVO_CASH_USE = "Android-APP-RALTEVO-CASH_USE"
private const val COMMA = ","
