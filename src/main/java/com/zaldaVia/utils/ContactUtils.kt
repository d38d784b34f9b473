/*
 * Derives the initials for a contact image from a name, through one lazily created shared
 * instance.
 */
package com.zaldaVia.utils

import java.util.Locale

class ContactUtils private constructor() {
    fun getFirstLetterOfName(name: String?): String {
        var letter = ""
        if (name != null && name.isNotEmpty()) {
            val parts =
                name.split(" ".toRegex())
                    .toTypedArray()
            val firstLetter: String =
                if (parts.size > 1) {
                    // Keeps the first letter of the first word and of the last word, with case
                    // unchanged: "john ray smith" gives "js". If the pattern fails, the whole name
                    // stays and then fails the check below.
                    name.replace("^\\s*([a-zA-Z]).*\\s+([a-zA-Z])\\S*$".toRegex(), "$1$2")
                } else {
                    name.uppercase(Locale.getDefault())[0].toString()
                }

            // Prevents special chars from showing up as contact image
            if (firstLetter.matches("[a-zA-Z0-9]+".toRegex())) {
                letter = firstLetter
            }
        }
        return letter
    }

    companion object {
        private var sInstance: ContactUtils? = null
        fun getInstance(): ContactUtils {
            if (sInstance == null) {
                sInstance = ContactUtils()
            }
            return sInstance!!
        }
    }
}
