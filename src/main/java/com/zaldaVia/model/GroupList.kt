/*
 * Holds groups and a separately set count; nothing here ties count to groups.size.
 */
package com.zaldaVia.model

class GroupList {
    var count:Int = 0
    var groups:List<Group> = ArrayList()

    override fun toString(): String {
        return "GroupList{groups=$groups, count=$count}"
    }
}
