/*
 * Shows the languages from LocaleUtils in a two-column grid and saves the chosen one when the user
 * continues. The activity and its adapter share the same Language objects: a row tap marks its
 * item selected, then onLanguageSelect clears the others and redraws the grid. Continue reads the
 * selected item's locale name, reports it to analytics and saves it to the default shared
 * preferences under "language". It then opens the store screen or onboarding, depending on the
 * launch_from extra.
 */
package com.zaldaVia.features.language.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.language.model.Language
import com.zaldaVia.features.store.repository.RepositoryCacheManager
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.ActivityLanguageSelectorBinding
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.LocaleUtils
import org.koin.android.ext.android.inject

class LanguageSelectorActivity : BaseActivity(), LanguageSelectorCallback {

    /**
     * Replaced in onCreate; the adapter holds this same list, so flag changes made here are what
     * it draws.
     */
    private var languageList = arrayListOf<Language>()
    private val analyticsWrapper: AnalyticsWrapper by inject()
    private val appUtils: AppUtils by inject()
    private lateinit var mBinding: ActivityLanguageSelectorBinding
    private var adapter: LanguagesAdapter? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launchFrom = intent.getStringExtra("launch_from")
        mBinding =  DataBindingUtil.setContentView(
            this,
            R.layout.activity_language_selector
        )
        languageList = LocaleUtils.getLanguagesList(this, appUtils)
        adapter = LanguagesAdapter(languageList, this)
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(this, 2)
        mBinding.rcvLanguages.layoutManager = gridLayoutManager
        mBinding.rcvLanguages.adapter =adapter

        mBinding.btnContinue.setOnClickListener {

            // With no selection this value is empty, and it is still tracked and saved as is.
            val selectedLanguage = getLocaleLang()
            val customParameters = hashMapOf("raltevo_language" to selectedLanguage)
            analyticsWrapper.trackEvent("select_language", customParameters)

            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
            // apply() writes to disk asynchronously, but the in-memory value is already updated
            // before setLocale runs.
            sharedPrefs.edit().putString("language", selectedLanguage).apply()
            LocaleUtils.setLocale(this)

            // Only the profile launch source goes to the store activity; any other value,
            // including a missing extra, goes to onboarding with launchFrom passed along.
            if(launchFrom == "profile_launch_source") {
                RepositoryCacheManager.refreshServices.set(true)
                this.startActivity(
                    DeepLinkUtils.getStoreActivityIntent(
                        this,
                        tab = 28
                    )
                )
            } else
                launchOnBoardingActivity(this, launchFrom)
        }

        mBinding.back.setOnClickListener {
            finish()
        }

    }

    // Locale name of the selected language, or an empty string if none is selected.
    private fun getLocaleLang(): String{
        for (i in 0 until languageList.size) {
            if (languageList[i].isSelected) {
                return languageList[i].localeName
            }
        }
        return ""
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLanguageSelect(position: Int) {
        // The view holder has already set the tapped item selected, so this clears the rest. For
        // example, tapping position 1 after position 0 leaves only item 1 selected, and the full
        // redraw updates both rows' backgrounds.
        for (i in 0 until languageList.size) {
            if (i != position) {
                languageList[i].isSelected = false
            }
        }
        adapter?.notifyDataSetChanged()

    }
}
