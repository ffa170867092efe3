/*
 * Drives SubscriptionManager's purchase flow against the BillingClient from the stubs, whose
 * callbacks are posted to the main looper, so each step is followed by idling it. A recording
 * listener captures what the manager reports. With nothing queued, the flow ends in
 * onPurchaseFailed for the requested sku with code 1, and the user stays unsubscribed and non-VIP.
 * A purchase queued through setNextPurchaseResultForTest with the signature string shown is not
 * reported as purchased and leaves the user unsubscribed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Subscription purchase (J21) through SubscriptionManager and the billing stand-in, which answers as
 * the store of a user who has paid for nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {

    /**
     * failedCode starts at -100 so that an assert of 1 proves the failure callback actually ran.
     */
    private final RecordingListener listener = new RecordingListener();
    private SubscriptionManager billing;
    private Activity activity;

    @Before
    public void setUp() {
        billing = SubscriptionManager.getInstance().init();
        // Runs the connection callback that BillingClient posts, so the client is ready before a
        // purchase flow is launched.
        shadowOf(Looper.getMainLooper()).idle();
        billing.setListener(listener);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void purchaseFlowEndsUnpaid() {
        billing.subscribe(activity, "monthly_1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("monthly_1", listener.failedSku);
        // 1 is BillingClient's USER_CANCELED, the answer it posts when no purchase has been
        // queued.
        assertEquals(1, listener.failedCode);
        assertNull(listener.purchased);
        assertFalse(billing.isSubscribed());
        assertFalse(UserSettings.getInstance().isVip());
    }

    @Test
    public void purchaseWithBadSignatureIsRefused() throws Exception {
        // The queued purchase is used by the next launched flow only, because BillingClient clears
        // it when the flow starts.
        BillingClient.setNextPurchaseResultForTest(new Purchase(
                "{\"orderId\":\"GPA.0000-0000-0000-00000\",\"productId\":\"yearly_1\",\"purchaseToken\":\"token\"}",
                "c2lnbmF0dXJl"));
        billing.subscribe(activity, "yearly_1");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(listener.purchased);
        assertFalse(billing.isSubscribed());
        assertFalse(UserSettings.getInstance().isVip());
    }

    private static final class RecordingListener implements SubscriptionListener {
        Purchase purchased;
        String failedSku;
        int failedCode = -100;

        @Override
        public void onSkuLoaded() {
        }

        @Override
        public void onPurchased(Purchase purchase) {
            purchased = purchase;
        }

        @Override
        public void onPurchaseFailed(String sku, int responseCode) {
            failedSku = sku;
            failedCode = responseCode;
        }
    }
}
