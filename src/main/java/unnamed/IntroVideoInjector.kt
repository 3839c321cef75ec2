/*
 * Declares how dependencies are injected into an IntroVideoActivity.
 */
package unnamed

import co.renrara.morkva.ui.activity.IntroVideoActivity

interface IntroVideoInjector {
    fun inject(activity: IntroVideoActivity)
}
