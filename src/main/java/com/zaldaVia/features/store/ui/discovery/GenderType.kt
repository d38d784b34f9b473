package com.zaldaVia.features.store.ui.discovery

/**
 * Gender types with their type strings.
 */
enum class GenderType(val type: String) {
    /**
     * Each type string is a lower-case plural, for example MALE maps to "men".
     */
    MALE("men"), FEMALE("women"), BOY("boys"), GIRL("girls")
}
