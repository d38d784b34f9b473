package com.zaldaVia.features.card.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows up to [maxLength] digits in groups of four separated by a space ("1234 5678 9012"), as the
 * field's "XXXX XXXX XXXX" placeholder reads; the stored value keeps digits only.
 */
class CreditCardNumberTransformation(private val maxLength: Int) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.take(maxLength)
        val out = StringBuilder()
        digits.forEachIndexed { index, c ->
            if (index > 0 && index % 4 == 0) out.append(' ')
            out.append(c)
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val o = offset.coerceAtMost(digits.length)
                return o + if (o > 0) (o - 1) / 4 else 0
            }

            override fun transformedToOriginal(offset: Int): Int {
                val o = offset - offset / 5
                return o.coerceIn(0, digits.length)
            }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
