package unnamed

import co.renrara.morkva.classmodel.Customer
import co.renrara.morkva.utils.UtilsDB
import io.reactivex.Observable

/**
 * LoginActivity's presenter: checks and refreshes a stored session, or signs in (token, then
 * customer) through LoginPresenter.
 */
class LoginActivityImplementor(private val repository: RestApiClient, view: ChatView2) {
    private val loginPresenter = LoginPresenter(repository, view)

    fun canRestore(customer: Customer): Boolean = loginPresenter.validateGender(customer)

    /**
     * Fetches the signed-in customer again and stores it.
     */
    fun restore(customer: Customer): Observable<Customer> = repository.fetchMyCustomer().map {
        UtilsDB.saveCustomer(it.customer)
        it.customer
    }

    fun login() = loginPresenter.requestAuthToken()
}
