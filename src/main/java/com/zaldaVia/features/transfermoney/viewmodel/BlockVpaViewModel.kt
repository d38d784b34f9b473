package com.zaldaVia.features.transfermoney.viewmodel

import android.text.Editable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.features.transfermoney.model.BlockUserListResponse
import com.zaldaVia.features.transfermoney.model.BlockedUser
import com.zaldaVia.features.transfermoney.repository.BlockVpaRepository
import kotlinx.coroutines.Dispatchers

class BlockVpaViewModel(
    private val blockVpaRepository: BlockVpaRepository
) : BaseViewModel() {
    private val _vpaText = mutableStateOf<String>(value = "")
    val vpaText: State<String> = _vpaText
    val isVerifyButtonEnabled: State<Boolean> = derivedStateOf {
        // The whole text must match: a local part of letters, digits or ._%+-, then @, then 2 to
        // 64 letters, digits, dots or hyphens. "name@ok" passes, "name@b" fails.
        Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]{2,64}").matches(_vpaText.value)
    }
    private var lastBlockedUserList: List<BlockedUser> = emptyList()

    private val blockUser = MutableLiveData<Pair<String, Boolean>>()

    val verifyEnabled = ObservableBoolean(false)

    private val blockedUserList = blockedUserSource()

    private val blockUserResult = blockUserResultSource(blockUser)

    val blockedUsersResponse: LiveData<ApiResult<BlockUserListResponse?>> = blockedUsers(blockedUserList, blockUserResult)

    val blockedUsers: LiveData<Event<ApiResult<BlockUserListResponse?>>> = blockedUsersResponse.map { Event(it) }

    /** True while the list or a block/unblock call is loading (the screen shows a progress dialog). */
    val showLoader: LiveData<Boolean> = blockedUsersResponse.map { it is ApiResult.Loading }

    fun onVpaTextChange(text: Editable?) {
        // A null Editable leaves verifyEnabled as it was.
        val vpa = text?.toString() ?: return
        val pattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]{2,64}"
        verifyEnabled.set(Regex(pattern).matches(vpa))
    }

    fun blockUser(vpa: String) {
        blockUser.value = Pair(vpa, true)
        // Clearing the text also turns isVerifyButtonEnabled false.
        _vpaText.value = ""
    }

    fun setVpaText(vpaInput: String) {
        _vpaText.value = vpaInput
    }

    fun unblockUser(blockedUser: BlockedUser) {
        // A user without a VPA sends no request.
        blockedUser.vpa?.let {
            blockUser.value = Pair(it, false)
        }
    }

    /**
     * Loading is emitted first so the screen can show progress before the list arrives.
     */
    private fun blockedUserSource() = liveData(Dispatchers.IO) {
        emit(ApiResult.Loading)
        emit(blockVpaRepository.getBlockedUserList())
    }.map { res ->
        when (res) {
            is ApiResult.Loading -> res
            is ApiResult.Finished -> ApiResult.Finished(res.value?.let { handleResultType(it) })
        }
    }

    /**
     * switchMap drops the previous request's LiveData when a new pair arrives, so only the latest
     * block or unblock result reaches observers.
     */
    private fun blockUserResultSource(blockUser: LiveData<Pair<String, Boolean>>) =
        blockUser.switchMap { (vpa, isToBlock) ->
            liveData(Dispatchers.IO) {
                emit(ApiResult.Loading)
                emit(blockVpaRepository.changeBlock(vpa, isToBlock))
            }.map { res ->
                when (res) {
                    is ApiResult.Loading -> res
                    is ApiResult.Finished -> ApiResult.Finished(res.value?.let { handleResultType(it) })
                }
            }
        }

    // Merges the initial list and block/unblock results; keeps the last known list when a response has none.
    private fun blockedUsers(
        blockedUserList: LiveData<out ApiResult<BlockUserListResponse?>>,
        blockUserResult: LiveData<out ApiResult<BlockUserListResponse?>>
    ): LiveData<ApiResult<BlockUserListResponse?>> {
        val result = MediatorLiveData<ApiResult<BlockUserListResponse?>>()
        return result.apply {
            addSource(blockedUserList) { apiResult ->
                result.value = apiResult
            }
            addSource(blockUserResult) { apiResult ->
                result.value = apiResult
            }
        }.map {
            if (it is ApiResult.Finished) {
                // A Finished result with no list, including a null response, is replaced by the
                // last known list instead of clearing it; Loading passes through unchanged.
                if (it.value?.blockList == null) {
                    return@map ApiResult.Finished(
                        BlockUserListResponse(
                            lastBlockedUserList
                        )
                    )
                } else {
                    lastBlockedUserList = it.value.blockList
                }
            }
            return@map it
        }
    }

    // Called by WishListingObserver: each hands the observed value on to function.
    companion object {
        @JvmStatic fun onFirstBlockEvent(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onSecondBlockEvent(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
