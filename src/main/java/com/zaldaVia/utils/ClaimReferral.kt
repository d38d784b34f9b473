/*
 * Forwards the referral code to the repository's claim call and ignores whatever that call
 * returns.
 */
package com.zaldaVia.utils

suspend fun claimReferral(retrofitUtils: RetrofitUtils,referralCode:String) {


    retrofitUtils.repository.claimReferral(referralCode)
}
