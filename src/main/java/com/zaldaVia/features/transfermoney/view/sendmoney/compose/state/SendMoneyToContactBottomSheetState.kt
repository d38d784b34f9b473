package com.zaldaVia.features.transfermoney.view.sendmoney.compose.state

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.zaldaVia.features.transfermoney.viewmodel.ContactListEvent
import com.zaldaVia.features.transfermoney.viewmodel.ContactListViewModel
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.DeleteGroupRequest
import com.zaldaVia.model.GroupList
import com.zaldaVia.model.GroupMember
import com.zaldaVia.model.RequestGroup
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class SendMoneyToContactBottomSheetState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val transferMoneyViewModel: TransferMoneyViewModel,
    private val contactViewModel: ContactListViewModel,
    private val coroutineScope: CoroutineScope,
    private val retrofitUtils: RetrofitUtils
) {
    val pagerState = PagerState()
    val groupName = mutableStateOf("")

    val openDeleteGroupAlertDialog = mutableStateOf(false)
    val contactList = mutableStateOf(listOf<ContactInfo>())
    val showPermission = mutableStateOf(true)
    val loadContacts = mutableStateOf(false)
    val searchTxt = mutableStateOf("")
    /**
     * Starts empty. getRequestGroup turns a null entry into a member whose fields
     * are all null.
     */
    val selectedContactInfoList = mutableStateListOf<ContactInfo?>()
    val activateMultiSelection = mutableStateOf(false)
    val bottomSheetUIState = mutableStateOf(CreateGroupBottomSheetViewType.CREATE_GROUP_VIEW)
    val groupList = mutableStateOf<GroupList?>(null)
    val groupId = mutableStateOf((0).toLong())
    val showLoader = mutableStateOf(true)

    fun initObserver() {
        // LiveData replays its latest value to a new observer, so groups loaded before the
        // observer below is attached still reach groupList.
        transferMoneyViewModel.getGroups()
        contactViewModel.event
            .observe(lifecycleOwner, { event ->
                if (event is ContactListEvent.OnContactLoadSuccess) {
                    contactList.value = event.contactList
                }
            })
        // Unlike the other observers, this one is not bound to lifecycleOwner, so it keeps
        // receiving events whatever that owner's lifecycle state is.
        transferMoneyViewModel.event.observeForever(transferMoneyEvent)
        transferMoneyViewModel.groupsLiveData.observe(lifecycleOwner, { groups ->
            groupList.value = groups
        })
        transferMoneyViewModel.isLoading.observe(lifecycleOwner, {
            showLoader.value = it
        })
    }

    /**
     * A property initializer runs at construction, so this observer already exists by the time
     * initObserver passes it to observeForever.
     */
    val transferMoneyEvent = Observer<TransferMoneyEvent> { event ->
        when (event) {
            is TransferMoneyEvent.OnGroupAddedSuccessfully -> {
                bottomSheetUIState.value = CreateGroupBottomSheetViewType.CREATE_GROUP_VIEW
                // Group is page index 1 in the pager, so a new group brings the group page into
                // view.
                coroutineScope.launch { pagerState.animateScrollToPage(Group) }
            }
            is TransferMoneyEvent.ShowBottomDialogPopUp -> DialogUtils.showBottomPopUp(
                context as Activity, event.message
            )
            is TransferMoneyEvent.APIError -> {
                // Every dialog branch casts context, so this state must be built with an Activity
                // or these branches throw ClassCastException.
                DialogUtils.showServerErrorPopup(context as Activity)
            }
            is TransferMoneyEvent.ResponseError -> {
                APIErrorUtils.handleError(
                    context as Activity,
                    event.response,
                    appUtils,
                    retrofitUtils
                )
            }
            is TransferMoneyEvent.ErrorAddGroup -> DialogUtils.showBottomPopUp(
                context as Activity, event.message
            )
            else -> {}
        }
    }

    fun removeObservers() {
        // Removes the lifecycleOwner observers on the contact event stream and the forever
        // observer on the transfer money event stream.
        contactViewModel.event.removeObservers(lifecycleOwner)
        transferMoneyViewModel.event.removeObserver(transferMoneyEvent)
    }

    private fun getRequestGroup(
        groupName: String,
        contactInfoArrayList: SnapshotStateList<ContactInfo?>
    ): RequestGroup {
        val requestGroup = RequestGroup()
        val groupMemberList = ArrayList<GroupMember>()

        if (contactInfoArrayList.isNotEmpty()) {
            // Builds a fresh ContactInfo with only these five fields. The contact's type is
            // carried on GroupMember instead.
            contactInfoArrayList.forEach { contactInfo ->
                val contact = ContactInfo(
                    name = contactInfo?.name,
                    mobileNumber = contactInfo?.mobileNumber,
                    profilePicURL = contactInfo?.profilePicURL,
                    emailId = contactInfo?.emailId,
                    amount = contactInfo?.amount
                )
                val groupMember = GroupMember(
                    type = contactInfo?.type,
                    contact = contact
                )
                groupMemberList.add(groupMember)
            }
        }
        requestGroup.apply {
            this.groupName = groupName
            this.groupDesc = null
            this.groupMembers = groupMemberList
        }
        return requestGroup
    }

    fun callCreateGroupAPI() {
        val createGroupRequest = getRequestGroup(
            groupName.value,
            selectedContactInfoList
        )
        transferMoneyViewModel.addGroup(createGroupRequest)
    }

    fun isContactPresent(contactInfo: ContactInfo) =
        selectedContactInfoList.indexOfFirst {
            // Matches by name and mobile number rather than identity. Returns -1 when no entry
            // matches.
            it?.name == contactInfo.name && it?.mobileNumber == contactInfo.mobileNumber
        }

    fun callDeleteGroupAPI() {
        transferMoneyViewModel.deleteGroup(DeleteGroupRequest(groupId.value))
    }

    /**
     * Contact and Group are the pager's page indices.
     */
    companion object {
        const val Contact = 0
        const val Group = 1
        enum class CreateGroupBottomSheetViewType{
            CREATE_GROUP_VIEW,
            SAVE_NEW_GROUP_VIEW
        }

        // Called by WishListingObserver: each hands the observed value on to function.
        @JvmStatic fun onFirstContactStateChanged(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onSecondContactStateChanged(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onThirdContactStateChanged(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
