package `in`.torvenor.sdk.gateway.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

@Keep
open class BaseFragment(@LayoutRes layout: Int) : Fragment(layout) {

    // Tells callers whether the fragment's root view has already been initialized
    var hasInitializedRootView = false
    private var rootView: View? = null

    // Inflates the root view once and reuses it afterwards,
    // detaching it from its previous parent before it is returned again.
    fun getPersistentView(inflater: LayoutInflater?, container: ViewGroup?, layout: Int): View? {
        if (rootView == null) {
            // A null inflater leaves rootView null, so the next call tries inflating again.
            rootView = inflater?.inflate(layout, container, false)
        } else {
            // A View allows only one parent, so detaching it first stops re-adding it to the new
            // container from throwing.
            val parent = rootView?.parent
            (parent as? ViewGroup)?.removeView(rootView)
        }

        return rootView
    }
}
