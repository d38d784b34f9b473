/*
 * Reacts to edits in the amount field or the CVV field of an AddMoneyFragment, reaching the
 * fragment's views through its binding. For the amount field, afterTextChanged rewrites the text
 * so the rupee symbol comes first, and empties a field that holds only the symbol. For the CVV
 * field, onTextChanged copies each edit into the fragment's cardCvv. Revalidation through
 * isSaveCardValidate ends each pass through afterTextChanged.
 */
package com.zaldaVia.features.addmoney.view

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.zaldaVia.mobile.R

// Keeps the rupee symbol in front of the entered amount and tracks the typed CVV.
class AddMoneyAmountTextWatcher(private val editText: EditText, private val fragment: AddMoneyFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty() && editText.id == R.id.etAddAmount) {
            // Prefix case: when the bound field reads empty and the edit lacks the symbol, a typed
            // "5" becomes the symbol plus "5", with the cursor moved to the end.
            if (fragment.binding.etAddAmount.text.toString().isEmpty() && !editable.toString()
                    .startsWith(fragment.getString(R.string.rupee_symbol))) {
                fragment.binding.etAddAmount.setText(fragment.getString(R.string.rupee_symbol) + editable)
                fragment.binding.etAddAmount.setSelection(fragment.binding.etAddAmount.text.toString().length)
                fragment.isSaveCardValidate()
                return
            }
            // Each setText in these branches fires this watcher again, so each branch returns
            // straight away instead of running on with the stale editable.
            if (fragment.binding.etAddAmount.text.toString().isNotEmpty() && fragment.binding.etAddAmount.text.toString()[0].toString() != fragment.getString(R.string.rupee_symbol)) {
                if (!fragment.binding.etAddAmount.text.toString().endsWith(fragment.getString(R.string.rupee_symbol))) {
                    // For text like "12" that does not start with the symbol, any copies of the
                    // symbol inside are dropped before one is put in front, so the symbol never
                    // appears twice.
                    fragment.binding.etAddAmount.setText(fragment.getString(R.string.rupee_symbol) + editable.toString().replace(fragment.getString(R.string.rupee_symbol), ""))
                    fragment.binding.etAddAmount.setSelection(fragment.binding.etAddAmount.text.toString().length)
                    fragment.isSaveCardValidate()
                    return
                }
                // The symbol ended up behind the amount: move it to the front
                fragment.binding.etAddAmount.setText(fragment.getString(R.string.rupee_symbol) + fragment.binding.etAddAmount.text.toString().removeSuffix(fragment.getString(R.string.rupee_symbol)))
                fragment.isSaveCardValidate()
                return
            }
            // Deleting down to the bare symbol empties the field rather than leaving the symbol
            // standing alone.
            if (editable.toString() == fragment.getString(R.string.rupee_symbol)) {
                fragment.binding.etAddAmount.setText("")
            }
        }
        // This line also runs for the CVV field and for empty text, so validation follows every
        // change in either field.
        fragment.isSaveCardValidate()
    }

    /**
     * Only etCvv is handled here; other fields, including the amount field, fall through the when
     * without effect.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        when (editText.id) {
            R.id.etCvv -> {
                fragment.cardCvv = editText.text.toString()
            }
        }
    }

}
