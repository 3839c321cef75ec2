/*
 * Chooses which screen follows login, and can push a loading fragment onto the back stack.
 */
package unnamed

import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.ui.activity.IntroVideoActivity
import co.renrara.morkva.ui.activity.MainActivity
import co.renrara.morkva.ui.fragment.FragmentLoading
import co.renrara.morkva.utils.Preferences

import java.util.Locale

abstract class PostLoginNavigator(activity: BaseActivity) : BaseNavigator(activity) {
    open fun navigateAfterLogin(customer: Customer) {
        // The intro plays only if it has not been shown yet and the default locale string contains
        // "tr_", for example "tr_TR". Otherwise MainActivity replaces this screen.
        if (!Preferences.isIntroVideoShown() && Locale.getDefault().toString().contains("tr_")) {
            IntroVideoActivity.start(activity)
        } else {
            activity.startActivityAndFinish(MainActivity.createIntent(activity))
        }
    }

    open fun showLoadingFragment() {
        activity.showFragmentWithBackStack(FragmentLoading.newInstance())
    }
}
