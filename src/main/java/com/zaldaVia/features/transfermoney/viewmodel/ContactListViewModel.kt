/*
 * Loads device contacts matching a selection and delivers them as one list event. The contacts
 * query runs on the IO dispatcher. Each cursor row becomes a ContactInfo that carries only the
 * name, email and valid 10-digit mobile number the row has. The finished list is then posted on
 * the main thread through a single-delivery LiveData.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.intf.ContactsQuery
import com.zaldaVia.model.ContactInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactListViewModel : ViewModel() {

    private val _event: SingleLiveData<ContactListEvent> = SingleLiveData()
    val event: LiveData<ContactListEvent> get() = _event

    // Each search replaces the load still running, so an older search's list cannot arrive last.
    private var loadJob: Job? = null

    /**
     * Reads projection columns 3 (name), 4 (number) and 5 (email) and fills only the fields whose
     * values are non-empty, leaving the rest at their defaults.
     */
    private fun getContactInfoFromCursor(cursor: Cursor): ContactInfo {
        var contactInfo = ContactInfo()
        val customerMobileNumberData = cursor.getString(4)

        if (!TextUtils.isEmpty(customerMobileNumberData)) {
            // Strips every non-digit: "+91 98765-43210" becomes "919876543210", whose last 10
            // digits "9876543210" are kept below.
            val customerMobileNumber = customerMobileNumberData.replace("[^\\d]".toRegex(), "")
            if (customerMobileNumber.length >= 10) {
                // Keep the last 10 digits and accept them only if they form a valid mobile number
                val finalCustomerMobileNumber =
                    customerMobileNumber.substring(customerMobileNumber.length - 10)

                // Only 10 digits ever reach this pattern, so its optional prefixes cannot match
                // and the test reduces to the first digit being 7, 8 or 9.
                val acceptedRegexPattern = "^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[789]\\d{9}$"
                if (acceptedRegexPattern.toRegex().matches(finalCustomerMobileNumber)
                ) {
                    // Type "MB" is set only with an accepted number; otherwise type and number
                    // stay at their defaults.
                    contactInfo = contactInfo.copy(
                        type = "MB",
                        mobileNumber = finalCustomerMobileNumber
                    )
                }
            }
        }

        val customerName = cursor.getString(3)
        if (!TextUtils.isEmpty(customerName)) {
            contactInfo = contactInfo.copy(name = customerName)
        }

        val customerEmailData = cursor.getString(5)
        if (!TextUtils.isEmpty(customerEmailData)) {
            contactInfo = contactInfo.copy(emailId = customerEmailData)
        }

        return contactInfo
    }

    @SuppressLint("Recycle")
    fun getContactList(contentUri: Uri, selection: String, context: Context) {
        // A fresh list per call, so results from separate searches never mix.
        val contactList = arrayListOf<ContactInfo>()
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val cursor = context.contentResolver
                .query(
                    contentUri,
                    ContactsQuery.PROJECTION,
                    selection,
                    null,
                    ContactsQuery.SORT_ORDER
                )

            cursor?.run {
                // On an empty cursor the loop body still runs once, so the count check keeps an
                // empty row from being read.
                moveToFirst()
                do {
                    if (count > 0) {
                        val contactInfo = getContactInfoFromCursor(this)
                        contactList.add(contactInfo)
                    }
                } while (moveToNext())
                close()
            }
            // LiveData.value must be set on the main thread, so posting switches back from the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                _event.value = ContactListEvent.OnContactLoadSuccess(contactList)
            }
        }
    }
}
