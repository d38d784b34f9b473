/*
 * Builds the profile screen's lazy list: a fixed header, optional store-profile and video-KYC
 * rows, four titled groups of clickable rows, and a footer. ProfileListContent is itself a
 * function of LazyListScope, so it has the same type as a LazyColumn content lambda. Each row's
 * click handler is a small action object built from the injected context, helpers, view model or
 * launcher. The optional rows are chosen from the two MutableState values and the two profile
 * responses as they stand when invoke runs.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils

/**
 * response and profileResponse are separate parameters: the first decides the video-KYC row and
 * the second the UPI rows, so a caller may pass different values for each.
 */
internal class ProfileListContent(
    private val isStoreProfileAccess: MutableState<Boolean>,
    private val response: UserProfileResponse?,
    private val enableKaptureChatSetting: MutableState<Boolean?>,
    private val context: Context,
    private val closeBottomSheet: () -> Unit,
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val appPreferences: AppPreferences,
    private val chatUtils: ChatUtils,
    private val profileViewModel: ProfileViewModel,
    private val profileResponse: UserProfileResponse?,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function1<LazyListScope, Unit> {

    /**
     * Items are appended in call order, so reordering these calls reorders the rows on screen.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(content = ProfileHeaderListItem.content)
        // A false flag simply omits the store-profile header item.
        if (isStoreProfileAccess.value)
            // Constructs the header as a function object and immediately invokes it with the item
            // scope.
            lazyListScope.item { ProfileScreenHeaderItem(context)(this) }
        // A null response and a null or false videoKycRequired both fail the comparison with true,
        // so in those cases the KYC row is skipped.
        if (response?.videoKycRequired == true)
            lazyListScope.item { VideoKycItem(closeBottomSheet, context)(this) }

        lazyListScope.componentGroup(
            R.string.profile_card_settings,
            ProfileComponent(
                title = R.string.add_money,
                icon = R.drawable.ic_add_money_profile,
                onClick = AddMoneyAction(
                    appUtils, analyticsHelper, context
                )
            ),
            ProfileComponent(
                title = R.string.set_transaction_limit,
                icon = R.drawable.ic_set_transaction_limit_profile,
                onClick = TransactionLimitAction(
                    context, analyticsHelper, appUtils
                )
            ),
            ProfileComponent(
                title = R.string.profile_card_settings_transaction_state,
                icon = R.drawable.ic_transaction_statement_profile,
                onClick = TransactionStateAction(context)
            )
        )

        // When the chat setting is false or still null, null is passed in the chat slot instead of
        // a component.
        lazyListScope.componentGroup(
            R.string.support,
            if (enableKaptureChatSetting.value == true)
                ProfileComponent(
                    title = R.string.profile_support_chat,
                    icon = R.drawable.ic_chat_profile,
                    onClick = SupportChatAction(
                        appPreferences, context, chatUtils, profileViewModel
                    )
                ) else null,
            ProfileComponent(
                title = R.string.profile_support_faq,
                icon = R.drawable.ic_faq_profile,
                onClick = SupportFragmentAction(context)
            ),
            ProfileComponent(
                title = R.string.contact_us,
                icon = R.drawable.ic_contact_us_profile,
                onClick = ContactUsAction(context)
            )
        )

        // The settings rows are collected with buildList because the UPI rows depend on profile
        // data. The biometric row always comes first, and data management, language and account
        // deletion always follow the UPI rows.
        lazyListScope.componentGroup(
            R.string.settings,
            buildList {
                add(
                    ProfileComponent(
                        title = R.string.profile_biometric_touch_id,
                        icon = R.drawable.ic_touch_id_profile,
                        onClick = EmptyAction
                    )
                )
                // With a null profileResponse the let block is skipped, and only the four fixed
                // settings rows remain.
                profileResponse?.let {
                    // UPI rows are considered only when the user has UPI enabled, whatever the
                    // status says.
                    if (it.upiEnabledForUser) {
                        // Status is matched as exact strings. "active" adds block/unblock and
                        // disable (six settings rows in total), "disabled" adds only enable
                        // (five), and any other value, including a null upiInfo, adds none (four).
                        when (it.upiInfo?.status) {
                            "active" -> {
                                add(
                                    ProfileComponent(
                                        title = R.string.block_unblock_upi_ids,
                                        icon = R.drawable.ic_settings_upi_block_unblock,
                                        onClick = ProfileScreenLocationAction(context)
                                    )
                                )
                                // The disable and enable actions receive the whole profile
                                // response, not just the status.
                                add(
                                    ProfileComponent(
                                        title = R.string.disable_upi_id,
                                        icon = R.drawable.enable_disable_upi_id,
                                        onClick = ProfileScreenUpiDisableAction(context, it)
                                    )
                                )
                            }

                            "disabled" -> {
                                add(
                                    ProfileComponent(
                                        title = R.string.enable_upi_id,
                                        icon = R.drawable.enable_disable_upi_id,
                                        onClick = ProfileScreenUpiEnableAction(context, it)
                                    )
                                )
                            }
                        }
                    }
                }
                add(
                    ProfileComponent(
                        title = R.string.data_management,
                        icon = R.drawable.ic_data_management_profile,
                        onClick = ProfileScreenDataManagementAction(context)
                    )
                )
                // Only the language action gets the activity-result launcher, so its result
                // returns through that launcher's callback.
                add(
                    ProfileComponent(
                        title = R.string.preferred_language,
                        icon = R.drawable.ic_preferred_language_profile,
                        onClick = ProfileScreenLanguageAction(context, launcher)
                    )
                )
                add(
                    ProfileComponent(
                        title = R.string.close_delete_my_account,
                        icon = R.drawable.ic_account_delete,
                        onClick = ProfileScreenDeleteAccountAction(context)
                    )
                )
            }
        )

        lazyListScope.componentGroup(
            R.string.about_us,
            ProfileComponent(
                title = R.string.terms_and_conditions,
                icon = R.drawable.ic_tnc_profile,
                onClick = LegalTermsAction(context, analyticsHelper)
            ),
            ProfileComponent(
                title = R.string.profile_legal_privacy,
                icon = R.drawable.ic_terms_and_conditions_profile,
                onClick = LegalPrivacyAction(context, analyticsHelper)
            )
        )
        lazyListScope.item(content = ProfileFooterListItem.content)
    }
}
