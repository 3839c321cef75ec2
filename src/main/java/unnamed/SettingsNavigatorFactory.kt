/*
 * Builds a new SettingsCloseNavigator for the given settings activity on each call.
 */
package unnamed

import co.renrara.morkva.ui.activity.SettingsActivity

class SettingsNavigatorFactory(private val activity: SettingsActivity) {
    fun createNavigator() = SettingsCloseNavigator(activity)
}
