/*
 * Builds each grid cell in code, without a layout resource: onCreateViewHolder makes a vertical
 * LinearLayout holding an icon and a label, and the holder keeps references to all three.
 * onBindViewHolder fills them from shareApps at the given position and replaces the cell's click
 * handler.
 */
package com.zaldaVia.ui.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.model.ShareApp

/**
 * The grid of apps SharingAppListDialogFragment offers: each cell shows the app's icon over its
 * name, and a tap hands the app to the listener.
 */
class ShareAdapter(
    private val shareApps: List<ShareApp>,
    private val listener: ShareAppClickListner
) : RecyclerView.Adapter<ShareAdapter.ShareAppViewHolder>() {

    interface ShareAppClickListner {
        fun onShareAppClick(shareApp: ShareApp)
    }

    class ShareAppViewHolder(val cell: LinearLayout, val icon: ImageView, val name: TextView) :
        RecyclerView.ViewHolder(cell)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareAppViewHolder {
        val context = parent.context
        /**
         * 48 dp turned into pixels: at density 2.0 this is 96 px, and the fraction is dropped.
         */
        val iconSize = (48 * context.resources.displayMetrics.density).toInt()
        val icon = ImageView(context).apply { layoutParams = LinearLayout.LayoutParams(iconSize, iconSize) }
        /**
         * Long app names wrap to at most two lines.
         */
        val name = TextView(context).apply { gravity = Gravity.CENTER; maxLines = 2 }
        val cell = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // Full width makes the cell fill its grid column; height follows the icon and label.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(icon)
            addView(name)
        }
        return ShareAppViewHolder(cell, icon, name)
    }

    override fun onBindViewHolder(holder: ShareAppViewHolder, position: Int) {
        val shareApp = shareApps[position]
        holder.icon.setImageDrawable(shareApp.drawable)
        holder.name.text = shareApp.appName
        // A new listener on every bind captures this position's app, so a recycled cell never
        // reports the app it showed before.
        holder.cell.setOnClickListener { listener.onShareAppClick(shareApp) }
    }

    override fun getItemCount(): Int = shareApps.size
}
