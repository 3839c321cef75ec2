package unnamed

import android.view.View

/**
 * Shows the view and raises its alpha from 0 to 1 over the system's medium animation time.
 */
fun fadeIn(view: View) {
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate()
            .alpha(1f)
            .setDuration(view.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
            .start()
}
