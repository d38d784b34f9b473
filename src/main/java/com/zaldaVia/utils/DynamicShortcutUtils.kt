/*
 * Publishes up to three launcher shortcuts that each open DashboardActivity at a set page, and
 * later removes them. addDynamicAppShortcuts reads parallel resource arrays for ids, labels and
 * icons, indexes them all with the same loop counter, and replaces the dynamic shortcut set in one
 * call. removeAllDynamicShortCuts clears the dynamic shortcuts and disables any pinned ones with a
 * message. Both methods do nothing below API 25 (N_MR1).
 */
package com.zaldaVia.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R

object DynamicShortcutUtils {
    private val tag = LogUtils.makeLogTag(this.javaClass)


    /**
     * This method is used to add dynamic shortcuts for new devices i.e from nougat
     *
     * @param context Context
     */
    fun addDynamicAppShortcuts(context: Context) {

        // The loop reads these arrays at indexes 0 to 2, so each must hold at least three entries
        // in matching order, or an index error is thrown outside the try.
        val shortcutId = context.resources
                .getStringArray(R.array.shortcut_id)
        val shortLabel = context.resources
                .getStringArray(R.array.shortcut_short_label)
        val longLabel = context.resources.getStringArray(R.array.shortcut_long_label)
        // A typed array is used so icon entries can be read as drawable resource ids; it is
        // recycled after the loop.
        val shortcutIcon = context.resources.obtainTypedArray(R.array.shortcut_icon)

        // Dashboard page numbers opened by the three shortcuts
        val myDetailPagearray = arrayOf(1, 38, 27)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService<ShortcutManager>(ShortcutManager::class.java)
            val shortcuts = ArrayList<ShortcutInfo>()


            // Exactly three passes. The when has only an else branch, so every index builds the
            // same DashboardActivity intent, differing only in page_number; for example, i = 1
            // sends 38.
            for (i in 0..2) {
                var intent: Intent? = null
                try {
                    intent = when (i) {
                        else -> Intent(context, DashboardActivity::class.java)
                                .apply {
                                    putExtra("page_number", myDetailPagearray[i])
                                    action = Intent.ACTION_VIEW
                                    // SINGLE_TOP makes a DashboardActivity already at the top of
                                    // the task receive the intent through onNewIntent instead of
                                    // starting a new instance.
                                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                                }
                    }
                } catch (ex: Exception) {
                    LogUtils.error(tag, ex.toString(), ex)
                }

                // If building the intent threw, intent stays null and that index is skipped, so
                // the list can hold fewer than three shortcuts.
                intent?.let {
                    shortcuts.add(ShortcutInfo.Builder(context, shortcutId[i])
                            .setShortLabel(shortLabel[i])
                            .setLongLabel(longLabel[i])
                            .setIcon(Icon.createWithResource(context, shortcutIcon.getResourceId(i, -1)))
                            .setIntent(it)
                            .build())
                }
            }

            // Return the array to get reused.
            shortcutIcon.recycle()

            // Assigning dynamicShortcuts replaces all previously published dynamic shortcuts. An
            // empty list is never sent, so earlier shortcuts remain if none were built.
            if (shortcutManager != null && shortcuts.size > 0) {
                shortcutManager.dynamicShortcuts = shortcuts // dynamic shortcut.
            }
        }
    }

    /**
     * Remove all the dynamic shortcuts and disable the pinned ones
     *
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    fun removeAllDynamicShortCuts(context: Context) {
        // Only NullPointerException is caught here; any other exception reaches the caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val shortcutManager = context.getSystemService<ShortcutManager>(ShortcutManager::class.java)
                if (shortcutManager != null) {
                    shortcutManager.removeAllDynamicShortcuts()
                    // Do this if you want to remove the pinned shortcuts as well
                    val pinnedIds = shortcutManager.pinnedShortcuts.map { it.id }.toList()
                    // Disabled pinned shortcuts stay on the launcher, but tapping one shows this
                    // message instead of opening the app.
                    shortcutManager.disableShortcuts(pinnedIds, context.getString(R.string.shortcut_disable_message))
                }
            }
        } catch (ex: NullPointerException) {
            LogUtils.error(tag, ex.toString())
        }
    }
}
