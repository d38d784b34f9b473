/*
 * Returns the fragment's arguments Bundle, throwing IllegalStateException naming the fragment when
 * none were set.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
