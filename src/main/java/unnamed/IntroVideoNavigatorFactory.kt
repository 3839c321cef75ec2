/*
 * Builds a new IntroVideoFinishNavigator for the given intro video activity on each call.
 */
package unnamed

import co.renrara.morkva.ui.activity.IntroVideoActivity

class IntroVideoNavigatorFactory(private val activity: IntroVideoActivity) {
    fun createNavigator() = IntroVideoFinishNavigator(activity)
}
