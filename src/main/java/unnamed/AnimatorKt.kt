/*
 * Kotlin extensions that attach an Animator listener built from optional lambdas, one for each
 * callback, and any callback left null does nothing. addOnEndListener and addOnStartListener each
 * set only one of the lambdas.
 */
package unnamed

import android.animation.Animator
import android.animation.Animator.AnimatorListener

fun Animator.addOnEndListener(onEnd: (Animator) -> Unit): AnimatorListener {
    return addAnimatorListener(onEnd = onEnd)
}

fun Animator.addOnStartListener(onStart: (Animator) -> Unit): AnimatorListener {
    return addAnimatorListener(onStart = onStart)
}

fun Animator.addAnimatorListener(
        onEnd: ((Animator) -> Unit)? = null,
        onStart: ((Animator) -> Unit)? = null,
        onCancel: ((Animator) -> Unit)? = null,
        onRepeat: ((Animator) -> Unit)? = null
): AnimatorListener {
    val listener = object : AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            onRepeat?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            onCancel?.invoke(animation)
        }

        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke(animation)
        }
    }
    // The listener is returned so the caller can pass it to removeListener later.
    addListener(listener)
    return listener
}
