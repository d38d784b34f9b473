/*
 * Outside code can read but not set the profile, verification flag and secret.
 */
package com.zaldaVia.model

class GetUserInfoResponse {
    var userProfile: UserProfile? = null
        private set

    var isEmailVerified = false
        private set

    var secret: String? = null
        private set
}
