/*
 * A closed set of three singleton states, so a when over them needs no else branch.
 */
package com.zaldaVia.features.store.utils

sealed class ProductDataResult {
    object Loading : ProductDataResult()
    object Finished : ProductDataResult()
    object Empty : ProductDataResult()
}
