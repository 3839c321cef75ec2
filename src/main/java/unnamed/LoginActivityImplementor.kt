package unnamed

import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.utils.UtilsDB
import io.reactivex.Observable

/**
 * LoginActivity's presenter: checks and refreshes a stored session, or signs in (token, then
 * customer) through LoginPresenter.
 */
class LoginActivityImplementor(private val repository: RestApiClient, private val view: LoginView) {
    private val loginPresenter = LoginPresenter(repository, view)

    fun canRestore(customer: Customer): Boolean = loginPresenter.validateGender(customer)

    /**
     * Fetches the signed-in customer again and stores it; a refusal (a stale token, a ban, an
     * outdated app) is routed like a login error.
     */
    fun restore(customer: Customer): Observable<Customer> = repository.fetchMyCustomer().map {
        UtilsDB.saveCustomer(it.customer)
        it.customer
    }.doOnError(view::onLoginError)

    fun login() = loginPresenter.requestAuthToken()
}
