/*
 * Gson-mapped group request that carries a name, a description and the member list.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestGroup {
    @SerializedName("groupName")
    @Expose
    var groupName: String? = null

    @SerializedName("groupDesc")
    @Expose
    var groupDesc: String? = null

    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("groupMembers")
    @Expose
    var groupMembers: List<GroupMember> = ArrayList()

}
