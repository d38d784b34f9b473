package com.zaldaVia.intf

import android.annotation.SuppressLint
import android.net.Uri
import android.provider.ContactsContract

/**
 * Query definitions for reading phone contacts that belong to a Google account.
 */
interface ContactsQuery {
    /**
     * SELECTION keeps rows that have a non-empty primary name, are in a visible group and have a
     * phone number. The number, trimmed, must be at least 10 characters long. The contact must
     * also have a raw contact whose account type is com.google. trim strips only the ends, so
     * "12345 6789" is 10 characters and passes. SHORTCUT_SELECTION also drops numbers already
     * stored as DATA2 in this app's recharge data rows. FILTER_SELECTION skips the phone-flag and
     * account checks.
     */
    companion object {
        // The content URI for this table
        val CONTENT_URI: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI

        /**
         * The filter text is appended as the last path segment. PROJECTION order must match the
         * index constants below, or reads return the wrong column.
         */
        val FILTER_URI: Uri =
            ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI

        // Column holding the phone number
        val PHONE_NUMBER_COLUMN: String =
            ContactsContract.CommonDataKinds.Phone.NUMBER

        // WHERE clause
        @SuppressLint("InlinedApi")
        val SELECTION: String =
            (ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + "<>''" + " AND " + ContactsContract.Contacts.IN_VISIBLE_GROUP + "=1" +
                    " AND " + ContactsContract.Contacts.HAS_PHONE_NUMBER + "='1'" + " AND " + "length(trim(" + PHONE_NUMBER_COLUMN + "))>=10"
                    + " AND " + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " IN " + "(SELECT DISTINCT " + ContactsContract.RawContacts.CONTACT_ID + " FROM " + "raw_contacts" + " WHERE " + ContactsContract.RawContacts.ACCOUNT_TYPE + "='com.google')")

        // WHERE clause
        @SuppressLint("InlinedApi")
        val SHORTCUT_SELECTION: String =
            (ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + "<>''" + " AND " + ContactsContract.Contacts.IN_VISIBLE_GROUP + "=1" +
                    " AND " + ContactsContract.Contacts.HAS_PHONE_NUMBER + "='1'" + " AND " + "length(trim(" + PHONE_NUMBER_COLUMN + "))>=10"
                    + " AND " + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " IN " + "(SELECT DISTINCT " + ContactsContract.RawContacts.CONTACT_ID + " FROM " + "raw_contacts" + " WHERE " + ContactsContract.RawContacts.ACCOUNT_TYPE + "='com.google')" +
                    " AND " + PHONE_NUMBER_COLUMN + " NOT IN (SELECT DISTINCT " + ContactsContract.Data.DATA2 + " FROM data WHERE " + ContactsContract.Data.MIMETYPE + "='vnd.android.cursor.item/vnd.com.zaldaVia.recharge')")

        // WHERE clause
        @SuppressLint("InlinedApi")
        val FILTER_SELECTION: String =
            (ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + "<>''" + " AND " + ContactsContract.Contacts.IN_VISIBLE_GROUP + "=1" +
                    " AND " + "length(trim(" + PHONE_NUMBER_COLUMN + "))>=10")

        // Sort order
        @SuppressLint("InlinedApi")
        val SORT_ORDER: String = ContactsContract.Contacts.DISPLAY_NAME

        // Columns to read; the index constants below refer to these positions
        @SuppressLint("InlinedApi")
        val PROJECTION: Array<String> = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.DISPLAY_NAME,
        )

        // The column index for the _ID column
        const val ID: Int = 0

        // The column index for the CONTACT_ID column
        const val CONTACT_ID: Int = 1

        // The column index for the LOOKUP_KEY column
        const val LOOKUP_KEY: Int = 2

        // The column index for the DISPLAY_NAME_PRIMARY column
        const val DISPLAY_NAME: Int = 3

        // The column index for the NORMALIZED_NUMBER column
        const val NUMBER: Int = 4

        // The column index for the PHOTO_THUMBNAIL_URI column
        const val PHOTO_THUMBNAIL_DATA: Int = 5

        // The column index for the DISPLAY_NAME column
        const val SORT_KEY: Int = 6
    }
}
