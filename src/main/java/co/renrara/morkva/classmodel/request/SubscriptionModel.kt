/*
 * Holds one mutable flag saying whether a subscription is premium.
 */
package co.renrara.morkva.classmodel.request

data class SubscriptionModel(
    @JvmField internal var premium: Boolean
)
