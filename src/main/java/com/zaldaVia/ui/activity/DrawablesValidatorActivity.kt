package com.zaldaVia.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zaldaVia.mobile.R

/**
 * Shown in place of the launcher when the app's drawables can't be loaded (an incomplete install):
 * it tells the user to reinstall the app.
 */
class DrawablesValidatorActivity : AppCompatActivity() {

    companion object {
        /**
         * Loads the splash logo; if that fails, opens this screen and finishes [activity].
         */
        @JvmStatic
        fun ensureDrawablesValid(activity: Activity) {
            try {
                ContextCompat.getDrawable(activity, R.drawable.ic_raltevo_splash_logo)
            } catch (e: Resources.NotFoundException) {
                activity.startActivity(Intent(activity, DrawablesValidatorActivity::class.java))
                activity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.drawables_missing_reinstall) })
    }
}
