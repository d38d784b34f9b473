package com.zaldaVia.features.transfermoney.view.qrgenearator

import android.provider.ContactsContract.Intents.Insert

/**
 * The bundle keys QRGEncoder reads a contact's phone numbers and e-mail addresses under: the
 * contacts app's own insert-intent extras, so a contact bundle can be passed on unchanged.
 */
object QRGContents {
    val PHONE_KEYS = arrayOf(Insert.PHONE, Insert.SECONDARY_PHONE, Insert.TERTIARY_PHONE)
    val EMAIL_KEYS = arrayOf(Insert.EMAIL, Insert.SECONDARY_EMAIL, Insert.TERTIARY_EMAIL)
}
