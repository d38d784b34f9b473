/*
 * Binds one transaction statement row with no click handling: the layout gets this holder and
 * reads the NewTransaction through item.
 */
package com.zaldaVia.features.rewards.viewmodel.itemviewholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.features.walletStatement.model.NewTransaction
import com.zaldaVia.mobile.databinding.ItemRewardsTransactionStatementBinding

class RewardTransactionViewHolder(
    private val binding: ItemRewardsTransactionStatementBinding,

    ) : RecyclerView.ViewHolder(binding.root) {


    private val _item = MutableLiveData<NewTransaction>()
    val item: LiveData<NewTransaction> = _item

    /**
     * RecyclerView calls this again when the holder is reused, and each call replaces the shown
     * transaction.
     */
    fun bind(newTransaction: NewTransaction) {
        binding.viewModel = this
        _item.value = newTransaction
    }
}
