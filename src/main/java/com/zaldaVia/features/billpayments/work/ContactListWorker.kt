/*
 * Loads device contacts in the background, optionally filtered by a search text passed in as input
 * data, and publishes them through an injected ContactData holder. doWork picks the URI and
 * selection, walks the cursor row by row, and converts each row with getContactInfoFromCursor. It
 * then replaces contactDataList with the new list before reporting success.
 */
package com.zaldaVia.features.billpayments.work

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaldaVia.features.billpayments.model.ContactData
import com.zaldaVia.intf.ContactsQuery
import com.zaldaVia.model.ContactInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactListWorker(private val appContext: Context, private val workerParams: WorkerParameters) : Worker(appContext, workerParams), KoinComponent {

    private val contactData: ContactData by inject()

    override fun doWork(): Result {
        val query: String? = workerParams.inputData.getString(SEARCH_TEXT)

        // A null or empty search text lists contacts through the plain URI and selection.
        val selectionAndArgs = if (query.isNullOrEmpty())
            Pair(/*uri*/ ContactsQuery.CONTENT_URI,
                    /*selection*/ ContactsQuery.SELECTION)
        else
            // A search text is appended, encoded, to the filter URI and uses the filter selection.
            Pair(/*uri*/ Uri.withAppendedPath(ContactsQuery.FILTER_URI, Uri.encode(query)),
                    /*selection*/ ContactsQuery.FILTER_SELECTION)

        val contactInfoList = mutableListOf<ContactInfo>()
        val cr: ContentResolver = appContext.contentResolver
        // The query may return null, in which case an empty list is still published.
        val cur: Cursor? = cr.query(
                selectionAndArgs.first,
                ContactsQuery.PROJECTION,
                selectionAndArgs.second,
                null,
                ContactsQuery.SORT_ORDER
        )
        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    if ((cur.count) > 0) {
                        contactInfoList.add(getContactInfoFromCursor(cur))
                    }
                } while (cur.moveToNext())
            }
            cur.close()
        }
        // The list is replaced wholesale rather than appended to, so each run discards earlier
        // results, and success is returned even when nothing was found.
        contactData.contactDataList = contactInfoList
        return Result.success()
    }

    /**
     * Columns are read by position in ContactsQuery.PROJECTION: 4 is the number, 3 the name and 5
     * the email. Each field is copied in only when non-empty, otherwise ContactInfo's defaults
     * remain.
     */
    private fun getContactInfoFromCursor(cursor: Cursor): ContactInfo {
        var contactInfo: ContactInfo = ContactInfo()
        var mNumber = cursor.getString(4)
        if (!TextUtils.isEmpty(mNumber)) {
            val ContactNumberPattern = "^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[789]\\d{9}$".toRegex()
            // Non-digits are stripped and only the last ten digits kept, e.g. "+1 (987) 654-3210"
            // becomes "19876543210", then "9876543210", which the pattern accepts as ten digits
            // starting with 7, 8 or 9.
            mNumber = mNumber.replace("""[^\d]""".toRegex(), "")
            if (mNumber.length >= 10)
                mNumber = mNumber.substring(mNumber.length - 10)
            // A number failing the pattern leaves type and mobileNumber unset.
            if (mNumber.matches(ContactNumberPattern)) {
                contactInfo = contactInfo.copy(type = "MB", mobileNumber = mNumber)
            }
        }
        val mName = cursor.getString(3)
        if (!TextUtils.isEmpty(mName))
            contactInfo = contactInfo.copy(name = mName)

        val email: String? = cursor.getString(5)
        if (!TextUtils.isEmpty(email))
            contactInfo = contactInfo.copy(emailId = email)

        return contactInfo
    }

    companion object {
        const val SEARCH_TEXT = "search_text"
        const val WORKER_ID    = "contact_list_worker"
    }
}
