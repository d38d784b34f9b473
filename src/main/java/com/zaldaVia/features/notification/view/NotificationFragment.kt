package com.zaldaVia.features.notification.view

import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CleverTapAPI
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.analytics.CleverTapHelper
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.notification.model.NewNotification
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentNotificationBinding
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.NDKUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import org.koin.android.ext.android.inject
import java.util.Locale

class NotificationFragment : BaseFragment(), CTInboxListener,
    NotificationClickListner {
    private val newNotificationList: ArrayList<NewNotification> = ArrayList()
    private lateinit var adapter: NotificationAdapter
    private lateinit var binding: FragmentNotificationBinding
    private var cleverTapDefaultInstance: CleverTapAPI? = null
    private val appUtils: AppUtils by inject()
    private val appPreferences: AppPreferences by inject()
    private var launchType: LaunchType = LaunchType.WALLET_NAVIGATION
    private val analyticsHelper: AnalyticsHelper by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    private val ndkUtils: NDKUtils by inject()

    companion object {
        fun getInstance(launchType: LaunchType) =
            NotificationFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in init().
                    putSerializable("launch_type", launchType)
                }
            }

        @JvmStatic
        fun setupClickListenersLambda1(fragment: NotificationFragment, view: View) {
            fragment.onCancelClick(fragment, view)
        }

        @JvmStatic
        fun setupClickListenersLambda2(fragment: NotificationFragment, view: View) {
            fragment.onChatClick(fragment, view)
        }

        @JvmStatic
        fun setupClickListenersLambda4(fragment: NotificationFragment, view: View) {
            fragment.onBackNavClick(fragment, view)
        }
    }

    private fun clickListners() {
        binding.cancelBtn.setOnClickListener {
            onCancelClick(this, it)
        }
        binding.chat.setOnClickListener {
            onChatClick(this, it)
        }
        binding.backNav.setOnClickListener {
            onBackNavClick(this, it)
        }
    }

    private fun onBackNavClick(
        nFragment: NotificationFragment,
        it: View?
    ) {
        nFragment.requireActivity().onBackPressed()
    }

    private fun onChatClick(
        nFragment: NotificationFragment,
        it: View?
    ) {
        (nFragment.requireActivity() as WalletNavigationActivity).

        launchSupportFragment()
    }

    private fun onCancelClick(
        nFragment: NotificationFragment,
        it: View?
    ) {
        nFragment.requireActivity().onBackPressed()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        clickListners()
    }

    /**
     * Returns the link at position (0 or 1) of the first content's actions, or null when hasLinks
     * is not true, the list is empty or too short. For a list of 1 link, position 1 gives null. An
     * empty content list makes first() throw, which callers catch.
     */
    private fun getActionURL(notification: NewNotification, position: Int): String? =
        when {
            notification.msg.content.first().action?.hasLinks != true -> null
            notification.msg.content.first().action?.links.isNullOrEmpty() -> null
            notification.msg.content.first().action?.links!!.size - 1 >= position -> {
                notification.msg.content.first().action?.links!![position]?.let { link ->
                    when {
                        // Type is matched ignoring case; a "kv" link yields kv.link, a "url" link
                        // its Android text, any other type null.
                        link.type.equals("kv", true) -> {
                            link.kv.link
                        }
                        link.type.equals("url", true) -> {
                            link.url.android.text
                        }
                        else -> null
                    }
                }
            }
            else -> null
        }

    private fun getItemClickURL(notification: NewNotification): String? =
        when {
            // Only the first content's action is read, and only when hasUrl is true.
            notification.msg.content.first().action?.hasUrl != true -> null
            notification.msg.content.first().action!!.url?.android?.text != null -> {
                notification.msg.content.first().action!!.url?.android?.text
            }
            else -> null
        }

    /** Method to get the all inbox messages.
     *
     * The notificationCount is also received.
     * The notification from clevertap notification list is mapped to the local data class.
     */
    private fun getNotificationList() {
        // Cleared first because inbox updates call this again; without it the list would hold
        // duplicates.
        newNotificationList.clear()
        analyticsHelper.setInboxListener(this@NotificationFragment)
        // A null count counts as 0, which hides the badge and uses the singular label.
        val notificationCount = analyticsHelper.getInAppInboxMessageCount().second ?: 0
        // Counts above 1 take the plural label, so 0 and 1 both use the singular one.
        binding.notificationLabel.text = String.format(Locale.getDefault(),
            if (notificationCount > 1) requireActivity()
                .getString(R.string.notification_label)
            else requireActivity().getString(R.string.notification_label_single)
            , notificationCount)

        if (notificationCount > 0) {
            binding.tvNotificationUnreadCount.visibility = View.VISIBLE
            binding.tvNotificationUnreadCount.text =
                if (notificationCount > 99) "99+" else notificationCount.toString()
        } else {
            binding.tvNotificationUnreadCount.visibility = View.GONE
        }

        val inAppMessages = analyticsHelper.getInAppInboxMessage().second

        inAppMessages?.let {
            it.forEach {
                newNotificationList.add(
                    Gson().fromJson(
                        it.data.toString(),
                        NewNotification::class.java
                    )
                )
            }
        }
        if (newNotificationList.isEmpty()) {
            binding.clNoNotification.visibility = View.VISIBLE
            binding.notificationRecyclerView.visibility = View.GONE
        } else {
            binding.clNoNotification.visibility = View.GONE
            binding.notificationRecyclerView.visibility = View.VISIBLE
            val temp = ArrayList<NewNotification>()
            // Each notification is submitted to the adapter as a fresh copy.
            newNotificationList.forEach { temp.add(it.copy()) }
            adapter.submitList(temp.toMutableList())
        }

    }

    /**
     * Called from onViewCreated, so the binding already exists; the adapter must be set before
     * getNotificationList, which submits to it.
     */
    private fun init() {
        cleverTapDefaultInstance =
            CleverTapHelper.getCtDefaultAccount(requireContext(), ndkUtils)
        // launchType keeps WALLET_NAVIGATION when the arguments are missing or "launch_type" is
        // not a LaunchType. The typed getSerializable overload needs API 33.
        if (this@NotificationFragment.arguments != null) {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this@NotificationFragment.arguments?.getSerializable("launch_type", LaunchType::class.java)
            } else {
                this@NotificationFragment.arguments?.getSerializable("launch_type") as? LaunchType

            })?.let {
                launchType = it
            }
        }
        adapter = NotificationAdapter(this)
        binding.notificationRecyclerView.adapter = adapter
        getNotificationList()
    }

    override fun itemClickListner(notification: NewNotification) {
        try {
            performAction(getItemClickURL(notification))
        } catch (e: Exception) {
            LogUtils.error(LogUtils.makeLogTag(NotificationFragment::class.java), e.toString(), e)
        }
        // The message is marked read even when opening the URL failed, since this runs after the
        // catch.
        cleverTapDefaultInstance?.markReadInboxMessage(notification.id)

    }

    override fun deleteClickListner(notification: NewNotification) {
        try {
            // Nothing is deleted or removed from the list when no CleverTap instance was obtained.
            if (cleverTapDefaultInstance != null) {
                cleverTapDefaultInstance!!.deleteInboxMessage(notification.id)
                newNotificationList.remove(notification)
                adapter.submitList(adapter.currentList.filter { it != notification })
            }
        } catch (e: Exception) {
            LogUtils.error(LogUtils.makeLogTag(NotificationFragment::class.java), e.toString(), e)
        }

    }

    override fun action1ClickListner(notification: NewNotification) {
        try {
            performAction(getActionURL(notification, 0))
        } catch (e: Exception) {
            LogUtils.error(LogUtils.makeLogTag(NotificationFragment::class.java), e.toString(), e)
        }
        cleverTapDefaultInstance?.markReadInboxMessage(notification.id)
    }

    override fun action2ClickListner(notification: NewNotification) {
        try {
            // Marked read before the action runs; if marking throws, the action is skipped.
            cleverTapDefaultInstance?.markReadInboxMessage(notification.id)
            performAction(getActionURL(notification, 1))
        } catch (e: Exception) {
            LogUtils.error(LogUtils.makeLogTag(NotificationFragment::class.java), e.toString(), e)
        }
    }

    override fun inboxDidInitialize() {
    }

    override fun inboxMessagesDidUpdate() {
        // Inbox callbacks can arrive after the fragment is detached, where requireActivity() would
        // throw.
        if (isFragmentAttached() && (!requireActivity().isDestroyed)) {
            getNotificationList()
        }
    }

    /**
     * Mode priority: any URL containing "onelink" opens externally, a match of Patterns.WEB_URL
     * opens in a webview, and everything else, including an empty string, is treated as in-app. A
     * null URL opens nothing.
     */
    private fun performAction(urlString: String?) {
        val mode =
            if (!urlString.isNullOrEmpty() && urlString.contains("onelink"))
                "external"
            else if ((!urlString.isNullOrEmpty() && Patterns.WEB_URL.matcher(urlString)
                    .matches())
            ) "webview"
            else "inapp"

        if (urlString != null) {
            openActionUrl(
                mode,
                urlString,
                "",
                requireActivity(),
                appUtils,
                appPreferences,
                analyticsHelper,
                retrofitUtils,
            )
        }
    }
}
