/*
 * Concrete PostLoginNavigator that keeps the inherited post-login routing unchanged.
 */
package unnamed

class StartNavigator(activity: BaseActivity) : PostLoginNavigator(activity)
