/*
 * Gson response body that holds the blocked users under the blockList key.
 */
package com.zaldaVia.features.transfermoney.model

import com.google.gson.annotations.SerializedName

data class BlockUserListResponse(
	@SerializedName("blockList")
	val blockList: List<BlockedUser>
)
