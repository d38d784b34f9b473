package com.zaldaVia.features.transfermoney.view.upi.compose

 /**
  * Key comes from the item at index, which must be below recentPayee.size.
  */
 class RecentTxnItemsKeyLambda(private val key: (Any) -> Any, private val recentPayee: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int) = key(recentPayee[index])
}
