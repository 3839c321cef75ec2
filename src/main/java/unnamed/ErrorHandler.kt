/*
 * Contract for objects that receive and handle ApiException errors.
 */
package unnamed

interface ErrorHandler {
    fun handleError(e: ApiException)
}
