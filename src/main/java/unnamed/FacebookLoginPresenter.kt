/*
 * Login presenter bound to a FacebookLoginView that reuses the shared login flow unchanged.
 */
package unnamed

class FacebookLoginPresenter(restService: RestApiClient, view: FacebookLoginView) : AbstractLoginPresenter<FacebookLoginView>(view, restService)
