/*
 * Fetches the current customer, saves its id and record locally, tags crash reports with it, signs
 * in to Firebase with the Facebook access token, and then reports success or failure to the view.
 * The login chain runs saveCustomer, initCrashlytics and registerInFirebase in that order, so the
 * customer is stored before the Firebase sign-in starts.
 */
package unnamed

import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.classmodel.Klip
import co.renrara.morkva.classmodel.response.ResponseNewCustomer
import co.renrara.morkva.utils.Preferences
import co.renrara.morkva.utils.UtilsDB
import co.renrara.morkva.utils.UtilsRest

import com.crashlytics.android.Crashlytics
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth

import io.reactivex.Observable

abstract class AbstractLoginPresenter<VIEW : BaseView>(@JvmField protected val view: VIEW, @JvmField protected val restService: RestApiClient) {
    protected val auth by lazy { FirebaseAuth.getInstance() }

    /**
     * Login with Facebook, get customer
     */
    protected fun login() {
        // An error at any step, including a failed fetch, goes to onLoginError, and success goes
        // to onCustomerSuccess.
        restService.fetchMyCustomer()
                .map(::saveCustomer)
                .map(::initCrashlytics)
                .flatMap(::registerInFirebase)
                .subscribe(::onCustomerSuccess, ::onLoginError)
    }

    protected fun saveCustomer(value: ResponseNewCustomer): Customer {
        Preferences.setMyId(value.id)
        val customer = value.customer
        UtilsDB.saveCustomer(customer)
        return customer
    }


    /**
     * Emits the same customer once sign-in completes, whether it succeeded or failed. A failure is
     * only printed, so the login proceeds either way.
     */
    open fun registerInFirebase(customer: Customer): Observable<Customer> {
        return Observable.create({ subscriber ->
            val accessToken = UtilsRest.getFacebookAccessToken()

            // Authenticate with Firebase, using the credential from the signed in user
            val credential = FacebookAuthProvider.getCredential(accessToken.token)
            auth.signInWithCredential(credential)
                    .addOnFailureListener(OnFailureListener { it.printStackTrace() })
                    .addOnCompleteListener { subscriber.onNext(customer) }
        })
    }

    private fun onCustomerSuccess(customer: Customer) {
        // Klips are fetched in their own subscription, so the view is told of success without
        // waiting for them.
        restService.getKlips(customer.id).subscribe(CustomerSubscriber<Array<Klip>>())
        view.onLoginSuccess(customer)
        view.activity().requestLocation()
    }

    fun onLoginError(e: Throwable) {
        e.printStackTrace()

        // In RxJava a null returned from a map step surfaces as a NullPointerException. Such
        // errors are printed but not passed to the view.
        if (e is NullPointerException) {
            return
        }

        view.onLoginError(e)
    }

    /**
     * Set user data to crashlytics for easy debugging
     */
    private fun initCrashlytics(customer: Customer?): Customer? {
        // A null customer passes through unchanged, and nothing is recorded.
        if (customer != null) {
            Crashlytics.setUserName(customer.name)
            Crashlytics.setUserIdentifier(customer.id)
            // The customerHash value is sent in the email field.
            Crashlytics.setUserEmail(customer.customerHash)
            Crashlytics.setString("Language", customer.language)
        }
        return customer
    }
}
