/*
 * Loads contacts through a unique WorkManager job and exposes them as Compose state. With
 * permission, getContactList shows a single loading row and enqueues ContactListWorker with the
 * search text, replacing any earlier run under the same name. Without permission it sends
 * AskForPermission through a channel instead. The init block starts a load with an empty search,
 * then follows the unique work's WorkInfo and copies contactData.contactDataList once the work
 * succeeds.
 */
package com.zaldaVia.features.billpayments.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaldaVia.features.billpayments.model.ContactData
import com.zaldaVia.features.billpayments.work.ContactListWorker
import com.zaldaVia.model.ContactInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ContactViewModel(
    private val workManager: WorkManager,
    private val isContactPermissionGranted: Boolean,
    internal val contactData: ContactData
) : ViewModel() {

    /**
     * TYPE_LOADING marks the placeholder ContactInfo row that getContactList sets before the
     * worker finishes.
     */
    companion object {
        const val TYPE_LOADING = "L"
        const val TYPE_PERMISSION = "P"
    }

    /**
     * A default rendezvous channel makes send suspend until a collector receives, and
     * receiveAsFlow hands each event to just one collector.
     */
    private val _event: Channel<ContactEvent> = Channel()
    val event: Flow<ContactEvent> = _event.receiveAsFlow()

    val contactList: MutableState<List<ContactInfo>> = mutableStateOf(emptyList())

    /**
     * The search text passed to getContactList comes from its parameter, not from this state.
     */
    val searchTxt: MutableState<String> = mutableStateOf("")

    init {
        // When permission is missing, this only launches a send that waits until the UI collects
        // event.
        getContactList("", isContactPermissionGranted)
        viewModelScope.launch {
            // The LiveData is turned into a Flow inside viewModelScope, so collection stops when
            // the ViewModel is cleared.
            val workInfo = workManager.getWorkInfosForUniqueWorkLiveData(ContactListWorker.WORKER_ID).asFlow()
            // Only the first WorkInfo under the unique work name is read. SUCCEEDED copies
            // contactData.contactDataList, any other finished state empties the list, and enqueued
            // or running work keeps the loading placeholder.
            workInfo.collectLatest { info ->
                info.getOrNull(0)?.run {
                    if (state == WorkInfo.State.SUCCEEDED) {
                        contactList.value = contactData.contactDataList
                    } else if (state.isFinished) {
                        contactList.value = emptyList()
                    }
                }
            }
        }
    }

    fun getContactList(searchTxt: String, isPermissionGranted: Boolean) {

        if (isPermissionGranted) {
            // Single placeholder entry shown while the worker loads the contacts
            contactList.value = listOf(
                ContactInfo(
                    type = TYPE_LOADING
                )
            )

            // The request carries the WORKER_ID tag as well as using that value as its unique work
            // name.
            val contactListBuilder =
                OneTimeWorkRequestBuilder<ContactListWorker>().setInputData(
                    Data.Builder()
                        .putString("search_text", searchTxt)
                        .build()
                ).addTag(ContactListWorker.WORKER_ID).build()

            with(workManager) {
                // REPLACE cancels any unfinished earlier request with this name, so only the
                // latest search text runs.
                enqueueUniqueWork(
                    ContactListWorker.WORKER_ID,
                    ExistingWorkPolicy.REPLACE,
                    contactListBuilder
                )
            }
        } else {
            // The send runs in a coroutine because it suspends until the event is received.
            viewModelScope.launch { _event.send(ContactEvent.AskForPermission) }
        }
    }

}
