/*
 * Draws one language row and reports taps on it. Binding picks the selected or unselected
 * background from the item's flag. A tap sets that flag to true and hands the bound position to
 * the callback, which clears the other items and triggers the redraw.
 */
package com.zaldaVia.features.language.view

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.features.language.model.Language
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.LanguageItemLayoutBinding

class LanguagesViewHolder(
    private val binding: LanguageItemLayoutBinding,
    private val languageSelectorCallback: LanguageSelectorCallback
) :
    RecyclerView.ViewHolder(binding.root)
{
    fun bind(language: Language, position: Int) {
        binding.tvLanguage.text = (language.name)
        if (language.isSelected) {
            binding.cntLytLanguage.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.language_selected_background)
        } else
           binding.cntLytLanguage.background =  AppCompatResources.getDrawable(binding.root.context, R.drawable.language_unselected_background)

         // The listener is replaced on each bind, so it always uses the latest bound item and
         // position.
         binding.root.setOnClickListener {
             language.isSelected = true
             languageSelectorCallback.onLanguageSelect(position)
        }

    }

}
