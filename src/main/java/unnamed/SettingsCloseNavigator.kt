/*
 * Closes the settings screen by giving its caller a RESULT_OK intent that says which kind of close
 * it was, then finishing the activity passed to BaseNavigator.
 */
package unnamed

import android.app.Activity
import android.content.Intent

class SettingsCloseNavigator(activity: BaseActivity) : BaseNavigator(activity) {
    fun closeSettings() {
        // settings_action 0 marks a plain close. Action 1 adds was_feed_changed.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("settings_action", 0))
        activity.finish()
    }

    /**
     * The result is set before finish so that it reaches the caller.
     */
    fun closeSettingsWithFeedChange(wasFeedChanged: Boolean) {
        activity.setResult(Activity.RESULT_OK,
                Intent().putExtra("settings_action", 1)
                        .putExtra("was_feed_changed", wasFeedChanged)
        )
        activity.finish()
    }
}
