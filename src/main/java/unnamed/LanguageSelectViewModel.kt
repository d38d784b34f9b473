package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * State of the onboarding language picker (LanguageSelectScreen): the languages it offers and the
 * one tapped last.
 */
class LanguageSelectViewModel : ViewModel() {

    val languageList: List<String> = listOf("English", "Hindi")

    private val _selectedLanguage: MutableState<String?> = mutableStateOf(null)
    val selectedLanguage: State<String?>
        get() = _selectedLanguage

    fun selectLanguage(language: String) {
        _selectedLanguage.value = language
    }
}
