/*
 * Runs the login screen. It either resumes a stored session or shows the Facebook login fragment,
 * then turns login results into navigation. onCreate builds the Dagger component, calls super,
 * injects, sets the layout and tries restoreSession. A lazily created presenter, built from the
 * REST client and this view, performs restore and login. Results come back through onLoginSuccess
 * and onLoginError, which route through the injected LoginNavigator. Facebook activity results are
 * forwarded to a lazily created CallbackManager.
 */
package co.renrara.morkva.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import co.renrara.morkva.R
import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.utils.Preferences
import co.renrara.morkva.utils.UtilsDB

import com.facebook.CallbackManager

import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException

import unnamed.BaseActivity
import unnamed.LoginView
import unnamed.CustomerSubscriber
import unnamed.DaggerLoginComponent
import unnamed.FacebookLoginFragment
import unnamed.ForceUpdateDialog
import unnamed.LoginActivityImplementor
import unnamed.LoginInjector
import unnamed.LoginModule
import unnamed.LoginNavigator
import javax.inject.Provider
import unnamed.ViewUtils3

class LoginActivity : BaseActivity(), LoginView, Provider<LoginInjector> {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = createIntent(context)

        /**
         * A flags value of -1 means no flags are set, while any other value replaces the intent's
         * flags. newIntent always uses the default.
         */
        fun createIntent(context: Context, flags: Int = -1): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            if (flags != -1) intent.flags = flags
            return intent
        }
    }

    /**
     * Created on first use; onActivityResult forwards every result to it.
     */
    private val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    @Inject lateinit var loginNavigator: LoginNavigator

    /**
     * Lazy, so the presenter is first built inside restoreSession, after super.onCreate has run.
     */
    private val presenter: LoginActivityImplementor by lazy { LoginActivityImplementor(restApiClient, this) }
    private lateinit var component: LoginInjector

    override fun get(): LoginInjector = component
    override fun activity(): LoginActivity = this
    override fun getAppContext() {}

    override fun onCreate(bundle: Bundle?) {
        // The component is built before super.onCreate, but injection happens only after it.
        initComponent()
        super.onCreate(bundle)
        component.inject(this)

        setContentView(R.layout.activity_login)

        ViewUtils3.setUp(this)

        restoreSession()
    }

    private fun initComponent() {
        component = DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .module(LoginModule(this))
                .build()
    }

    // Resumes a stored session when a token, a saved customer and local data are present
    private fun restoreSession() {
        val helper = UtilsDB.getNewInstance()
        // amount is 0 when the database helper reports empty and 1 otherwise; only whether it is
        // zero matters below.
        val amount = if (helper.isEmpty) 0L else 1L
        val realmCustomer = UtilsDB.getMyCustomer()
        val authTokenCustomer = Preferences.getAuth()

        // All four conditions must hold. For example, a stored token with no saved customer falls
        // to the final else, which clears the token and shows Facebook login.
        if (authTokenCustomer.isNotEmpty() && realmCustomer != null && realmCustomer.id != null && amount != 0L) {
            // If the presenter rejects the saved customer, the token is cleared too, so the next
            // launch fails the check above and goes straight to login.
            if (presenter.canRestore(realmCustomer)) {
                presenter.restore(realmCustomer)
                        .subscribe(object : CustomerSubscriber<Customer>() {
                            override fun onNext(customer: Customer) {
                                super.onNext(customer)
                                // Navigation uses the locally saved customer, not the one that
                                // restore emits.
                                loginNavigator.navigateAfterLogin(realmCustomer)
                            }
                        })
            } else {
                Preferences.setAuth("")
                showFragment(FacebookLoginFragment.newInstance())
            }
        } else {
            Preferences.setAuth("")
            showFragment(FacebookLoginFragment.newInstance())
        }
    }

    fun startLoading() {
        // The loading fragment is shown before the presenter's login starts.
        loginNavigator.showLoadingFragment()
        presenter.login()
    }

    override fun showFacebookLogin() {
        showFragment(FacebookLoginFragment.newInstance())
    }

    fun onFacebookLoginError() {
        showFacebookLogin()
    }

    override fun showMissingGender() {
        loginNavigator.showMissingGender()
    }

    override fun onLoginSuccess(customer: Customer) {
        // A successful login also marks the GDPR notice as shown before navigating.
        Preferences.setGDPRShown(true)
        loginNavigator.navigateAfterLogin(customer)
    }

    override fun onLoginError(e: Throwable) {
        // All handling goes through runOnUiThread because every branch shows fragments, dialogs or
        // screens.
        runOnUiThread {
            // HttpException is matched by status code; other errors show the login screen.
            if (e is HttpException) {
                // The error body is read once into a string. A missing response or body becomes an
                // empty string, so every contains check below is false.
                val body = e.response()?.errorBody()?.string().orEmpty()
                try {
                    val error = e.code()
                    when (error) {
                        401 -> {
                            // 401 calls the navigator's noop, then returns to Facebook login.
                            loginNavigator.noop()

                            showFacebookLogin()
                        }
                        403 -> {
                            // 1002: forced update, 2001: banned user
                            if (body.contains(1002.toString())) {
                                ForceUpdateDialog.getInstance().showLoaderWithCancel(supportFragmentManager, false)
                            } else if (body.contains(2001.toString())) {
                                loginNavigator.showBannedScreen()
                            }
                            // Every 403 ends by showing Facebook login, even after the update
                            // dialog or banned screen. For example, a body containing 2001 but not
                            // 1002 opens the banned screen and then the login fragment.
                            showFacebookLogin()
                        }
                        // Field names are matched case-insensitively in the order birthday,
                        // gender, email, and only the first match acts. For example, a body naming
                        // both gender and email shows missing gender. A 422 naming none of them
                        // does nothing.
                        422 -> if (body.contains("birthday", true)) {
                            loginNavigator.showMissingAge()
                        } else if (body.contains("gender", true)) {
                            loginNavigator.showMissingGender()
                        } else if (body.contains("email", true)) {
                            loginNavigator.showTermsScreen()
                        }
                        else -> showFacebookLogin()
                    }
                } catch (exception: IOException) {
                    // An IOException inside the try falls back to the login fragment after
                    // printing its trace.
                    showFacebookLogin()
                    exception.printStackTrace()
                }

            } else {
                // Any error that is not an HttpException simply returns to Facebook login.
                showFacebookLogin()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook's login flow returns its result here, so it must be passed on for the Facebook
        // callbacks to fire.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
