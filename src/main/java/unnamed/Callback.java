/*
 * Single-method callback receiving a string together with subscription information.
 */
package unnamed;

interface Callback {
    void onResult(String str, SubscriptionInfo subscriptionInfo);
}
