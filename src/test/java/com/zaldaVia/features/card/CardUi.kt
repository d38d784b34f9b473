// What the card and transit wallet tests share: tapping Compose nodes by their text (AppStart.nodes gives
// the screen's nodes with its dialogs').
package com.zaldaVia.features.card

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import java.time.Duration

object CardUi {
    fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(Duration.ofMillis(300))
    }

    /** Taps the clickable node around the first node showing [label]. */
    fun tap(nodes: List<SemanticsNode>, label: String) {
        var node: SemanticsNode? = nodes.first { it.text() == label }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.click()
    }
}
