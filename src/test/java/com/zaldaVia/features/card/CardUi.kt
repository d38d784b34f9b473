// What the card and transit wallet tests share: tapping Compose nodes by their text, on the screen or
// in the Compose dialogs it shows.
package com.zaldaVia.features.card

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import java.time.Duration
import org.robolectric.shadows.ShadowDialog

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

    /** The semantics nodes of the Compose dialogs on screen. */
    fun dialogNodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        fun views(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i))
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let(::views) }
        return out
    }
}
