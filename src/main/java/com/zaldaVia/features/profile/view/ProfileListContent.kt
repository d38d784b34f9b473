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
 * Builds the profile list in a LazyListScope. Rows appear in call order: divider, optional access
 * and video KYC rows, four groups, then the app version.
 */
private class ProfileListContent(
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

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { Line() }
        // The store access row is shown only while this state holds true; it is read once per
        // invocation.
        if (isStoreProfileAccess.value)
            lazyListScope.item { profileAccessContent(context) }
        // A null response or a null or false videoKycRequired hides the video KYC row.
        if (response?.videoKycRequired == true)
            lazyListScope.item { videoKycContent(closeBottomSheet, context) }

        lazyListScope.componentGroup(
            labelRes = R.string.profile_card_settings,
            ProfileComponent(
                labelRes = R.string.add_money,
                iconRes = R.drawable.ic_add_money_profile,
                action = addMoneyAction(
                    appUtils, analyticsHelper, context
                )
            ),
            ProfileComponent(
                labelRes = R.string.set_transaction_limit,
                iconRes = R.drawable.ic_set_transaction_limit_profile,
                action = setTransactionLimitAction(
                    context, analyticsHelper, appUtils
                )
            ),
            ProfileComponent(
                labelRes = R.string.profile_card_settings_transaction_state,
                iconRes = R.drawable.ic_transaction_statement_profile,
                action = transactionStatementAction(context)
            )
        )

        // The chat row is shown only when the flag is exactly true; false or not yet loaded (null)
        // passes null in its place.
        lazyListScope.componentGroup(
            labelRes = R.string.support,
            if (enableKaptureChatSetting.value == true)
                ProfileComponent(
                    labelRes = R.string.profile_support_chat,
                    iconRes = R.drawable.ic_chat_profile,
                    action = chatAction(
                        appPreferences, context, chatUtils, profileViewModel
                    )
                ) else null,
            ProfileComponent(
                labelRes = R.string.profile_support_faq,
                iconRes = R.drawable.ic_faq_profile,
                action = faqAction(context)
            ),
            ProfileComponent(
                labelRes = R.string.contact_us,
                iconRes = R.drawable.ic_contact_us_profile,
                action = contactUsAction(context)
            )
        )

        lazyListScope.componentGroup(
            labelRes = R.string.settings,
            value = buildList {
                // Biometric always comes first in settings, ahead of any UPI rows.
                add(
                    ProfileComponent(
                        labelRes = R.string.profile_biometric_touch_id,
                        iconRes = R.drawable.ic_touch_id_profile,
                        action = biometricTouchIdAction
                    )
                )
                // UPI rows need profileResponse to be non-null and upiEnabledForUser to be true. A
                // null upiInfo, or a status other than "active" or "disabled", adds no UPI row.
                profileResponse?.let {
                    if (it.upiEnabledForUser) {
                        // The status match is exact and case-sensitive, so "Active" adds nothing.
                        when (it.upiInfo?.status) {
                            "active" -> {
                                // An active UPI ID gets two rows, block/unblock and disable, in
                                // that order.
                                add(
                                    ProfileComponent(
                                        labelRes = R.string.block_unblock_upi_ids,
                                        iconRes = R.drawable.ic_settings_upi_block_unblock,
                                        action = blockUnblockUpiAction(context)
                                    )
                                )
                                add(
                                    ProfileComponent(
                                        labelRes = R.string.disable_upi_id,
                                        iconRes = R.drawable.enable_disable_upi_id,
                                        action = disableUpiIdAction(context, it)
                                    )
                                )
                            }

                            "disabled" -> {
                                // A disabled UPI ID gets only the enable row.
                                add(
                                    ProfileComponent(
                                        labelRes = R.string.enable_upi_id,
                                        iconRes = R.drawable.enable_disable_upi_id,
                                        action = enableUpiIdAction(context, it)
                                    )
                                )
                            }
                        }
                    }
                }
                // These three rows always follow any UPI rows, so the delete option stays last in
                // settings.
                add(
                    ProfileComponent(
                        labelRes = R.string.data_management,
                        iconRes = R.drawable.ic_data_management_profile,
                        action = dataManagementAction(context)
                    )
                )
                add(
                    ProfileComponent(
                        labelRes = R.string.preferred_language,
                        iconRes = R.drawable.ic_preferred_language_profile,
                        action = preferredLanguageAction(context, launcher)
                    )
                )
                add(
                    ProfileComponent(
                        labelRes = R.string.close_delete_my_account,
                        iconRes = R.drawable.ic_account_delete,
                        action = deleteAccountAction(context)
                    )
                )
            }
        )

        lazyListScope.componentGroup(
            labelRes = R.string.about_us,
            ProfileComponent(
                labelRes = R.string.terms_and_conditions,
                iconRes = R.drawable.ic_tnc_profile,
                action = termsAndConditionsAction(context, analyticsHelper)
            ),
            ProfileComponent(
                labelRes = R.string.profile_legal_privacy,
                iconRes = R.drawable.ic_terms_and_conditions_profile,
                action = privacyPolicyAction(context, analyticsHelper)
            )
        )
        // The version footer is always the final item.
        lazyListScope.item { AppVersionContent() }
    }
}
