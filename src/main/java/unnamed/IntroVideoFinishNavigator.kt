/*
 * Marks the intro video as shown, then replaces the current screen with MainActivity.
 */
package unnamed

import co.renrara.morkva.ui.activity.MainActivity
import co.renrara.morkva.utils.Preferences

class IntroVideoFinishNavigator(activity: BaseActivity) : BaseNavigator(activity) {
    fun onIntroFinished() {
        // Stored first, so that PostLoginNavigator does not open the intro again.
        Preferences.setIntroVideoShown(true)
        activity.startActivityAndFinish(MainActivity.createIntent(activity))
    }
}
