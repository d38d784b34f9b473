/*
 * Feeds Language items into a RecyclerView, one view holder per row, and gives every holder the
 * same callback so taps come back by index. The adapter keeps the list it was given rather than
 * its own copy, so selection changes made elsewhere appear on the next bind.
 */
package com.zaldaVia.features.language.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.language.model.Language
import com.zaldaVia.mobile.databinding.LanguageItemLayoutBinding

class LanguagesAdapter(
    private val languagesList: List<Language>,
    private val languageSelectorCallback: LanguageSelectorCallback
) :
    RecyclerView.Adapter<LanguagesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguagesViewHolder {
        val view: LanguageItemLayoutBinding = LanguageItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LanguagesViewHolder(view, languageSelectorCallback)
    }

    override fun onBindViewHolder(holder: LanguagesViewHolder, position: Int) {
        val language = languagesList[position]
        // The position is passed so a tap on this row can be reported back by index.
        holder.bind(language, position)
    }


    override fun getItemCount(): Int = languagesList.size
}
