/*
 * Declares how dependencies are injected into a SettingsActivity.
 */
package unnamed

import co.renrara.morkva.ui.activity.SettingsActivity

interface SettingsInjector {
    fun inject(activity: SettingsActivity)
}
