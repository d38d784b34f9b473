/*
 * Bottom sheet that lists the apps able to receive a plain-text ACTION_SEND in a four-column grid
 * and shares the stored message to the one tapped. onViewCreated queries the package manager and
 * sorts the results by display name. It passes them to setDataOnUI, which builds ShareApp items
 * through getShareApps and hands them to ShareAdapter. The activity, message and title are set
 * only through newInstance's private constructor. The public no-argument constructor leaves
 * mActivity null; in that case no apps are queried and no share is started.
 */
package com.zaldaVia.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.model.ShareApp
import com.zaldaVia.ui.adapter.ShareAdapter
import com.zaldaVia.utils.LogUtils
import java.util.Collections
import java.util.Locale

class SharingAppListDialogFragment : BottomSheetDialogFragment, ShareAdapter.ShareAppClickListner {

    private var recyclerView: RecyclerView? = null
    private var tvMessage: TextView? = null
    private var mMessage: String = ""
    private var mTitle: String = ""
    private var mActivity: Activity? = null


    constructor() : super()

    private constructor(activity: Activity, message: String, title: String) : this() {
        mActivity = activity
        mMessage = message
        mTitle = title
    }

    companion object {
        @JvmField
        val TAG: String = LogUtils.makeLogTag(SharingAppListDialogFragment::class.java)

        @JvmStatic
        fun newInstance(activity: Activity, message: String, title: String): SharingAppListDialogFragment {
            return SharingAppListDialogFragment(activity, message, title)
        }
    }

    /**
     * Uppercase labels listed here give those apps a fixed leading order. An app whose label is
     * not a key is appended after them, and keys that no app matched stay null and are dropped
     * later.
     */
    private fun getOrderMap(): LinkedHashMap<String, ShareApp?> {

        val orderedMap = LinkedHashMap<String, ShareApp?>()
        orderedMap.put("WHATSAPP", null)
        orderedMap.put("MESSAGING", null)
        orderedMap.put("MESSENGER", null)
        orderedMap.put("NEWS FEED", null)
        orderedMap.put("DIRECT", null)
        orderedMap.put("TWEET", null)
        orderedMap.put("DIRECT MESSAGE", null)
        orderedMap.put("PRIVATE MESSAGE", null)
        orderedMap.put("SHARE IN A POST", null)
        orderedMap.put("HANGOUTS", null)
        orderedMap.put("GMAIL", null)
        orderedMap.put("TELEGRAM", null)
        return orderedMap
    }

/**
 * On API 33 and up the int flags are wrapped in PackageInfoFlags; older levels use the deprecated
 * int overload.
 */
private fun PackageManager.getPackageInfoCompat(
    packageName: String,
    flags: Int = 0
): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(flags.toLong())
        )
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
    }
}

    private fun getShareApps(apps: List<ResolveInfo>): List<ShareApp> {
        val shareApps: MutableList<ShareApp> = ArrayList()
        val orderedList = getOrderMap()
        val packageManager = mActivity!!.packageManager
        // Example: labels Gmail, Drive and WhatsApp give WHATSAPP, then GMAIL in their reserved
        // slots, then DRIVE appended at the end. Two apps with the same uppercased label share one
        // key, so the later one replaces the earlier but keeps its position.
        for (appModel in apps) {
            val shareApp = ShareApp()
            shareApp.packageName = appModel.activityInfo.packageName
            try {
                val icon = packageManager.getApplicationIcon(
                    packageManager.getPackageInfoCompat(appModel.activityInfo.packageName, PackageManager.GET_META_DATA).applicationInfo)
                shareApp.drawable = icon
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtils.error(TAG, "NameNotFoundException : $e")
            }
            val appName = appModel.loadLabel(packageManager).toString()
            LogUtils.info(TAG, "APP Name : $appName")
            LogUtils.info(TAG, "App PKG : " + appModel.activityInfo.packageName)

            shareApp.appName = appName
            // Uppercasing with the default locale matches the keys in getOrderMap.
            orderedList[appName.uppercase(Locale.getDefault())] = shareApp
        }
        for ((_, value) in orderedList) {
            if (value != null)
                shareApps.add(value)
        }
        return shareApps
    }

    private fun setDataOnUI(resolveInfoList: List<ResolveInfo>) {
        tvMessage!!.text = mMessage
        val shareAppArrayList = getShareApps(resolveInfoList)
        recyclerView!!.setHasFixedSize(false)
        recyclerView!!.layoutManager = GridLayoutManager(activity, 4)
        val shareAdapter = ShareAdapter(shareAppArrayList, this)
        recyclerView!!.adapter = shareAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.share_layout, container, false)
    }

    override fun onShareAppClick(shareApp: ShareApp) {
        // The sheet is dismissed even when there is no activity to share from.
        mActivity?.let { shareCode(it, mMessage, mTitle, shareApp.packageName) }
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvMessage = view.findViewById(R.id.tvMessage)
        recyclerView = view.findViewById(R.id.rvSharableList)
        getShareApps()
    }

    /**
     * method for open Share Intent
     * @param activity [Activity]
     * @param packageName [String]
     * @param message [String]
     * @param title [String]
     */
    fun shareCode(activity: Activity, message: String?, title: String?, packageName: String?) {
        // The chooser still appears, with the given title, but setPackage limits it to that
        // package's activities; a null package leaves every ACTION_SEND handler in it.
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.setPackage(packageName)
        share.putExtra(Intent.EXTRA_TEXT, message)
        activity.startActivity(Intent.createChooser(share, title))
    }

    private fun getShareApps() {
        val activity = mActivity ?: return
        val pm = activity.packageManager
        var qIntent = Intent(Intent.ACTION_SEND)
        qIntent.type = "text/plain"

var resInfo: MutableList<ResolveInfo>? = null
    // API 33 and up take ResolveInfoFlags; older levels take the int flags.
    resInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        pm.queryIntentActivities(
            qIntent,
            PackageManager.ResolveInfoFlags.of(0)
        )
    } else {
        pm.queryIntentActivities(qIntent, 0)
    }

        if (resInfo != null) {
            // Sorting by display name first means apps outside the fixed order reach the grid
            // alphabetically, since the LinkedHashMap appends them in arrival order.
            Collections.sort(resInfo, ResolveInfo.DisplayNameComparator(pm))
            // Set data on UI
            setDataOnUI(resInfo)
        }
    }
}
