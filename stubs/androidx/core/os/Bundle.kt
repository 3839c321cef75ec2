// Stand-in for android-ktx's androidx.core.os.bundleOf (not served): a Bundle holding the given
// pairs, for the String and Int values that AnalyticsHelper passes.
@file:JvmName("BundleKt")

package androidx.core.os

import android.os.Bundle

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    val bundle = Bundle(pairs.size)
    for ((key, value) in pairs) {
        when (value) {
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            else -> throw IllegalArgumentException("Unsupported type ${value.javaClass.name} for key \"$key\"")
        }
    }
    return bundle
}
