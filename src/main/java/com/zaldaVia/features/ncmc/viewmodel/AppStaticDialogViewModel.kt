/*
 * Exposes static dialog content for the path given at construction as a cold flow, so each
 * collection calls the repository again and wraps its result through mapToApiResult.
 */
package com.zaldaVia.features.ncmc.viewmodel

import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.ncmc.model.DialogContent
import com.zaldaVia.features.ncmc.repository.AppStaticDialogRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppStaticDialogViewModel(
    private val appStaticDialogRepository: AppStaticDialogRepository,
    private val path: String
) : BaseViewModel() {
    val dialogData: Flow<ApiResult<DialogContent>> = flow {
        emit(appStaticDialogRepository.getStaticDialogData(path))
    }.mapToApiResult()
}
