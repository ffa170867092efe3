package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Subscription purchase (J21) through BillingManager and the billing stand-in, which answers as
 * the store of a user who has paid for nothing. The key is BillingManager2's placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private final RecordingListener listener = new RecordingListener();
    private BillingManager billing;
    private Activity activity;

    @Before
    public void setUp() {
        BillingManager.setPublicKey("YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billing = new BillingManager(RuntimeEnvironment.getApplication(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void purchaseFlowEndsWithoutPurchase() {
        billing.launchPurchaseFlow(activity, "monthly_1", "subs");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.resultCode);
        assertTrue(listener.resultPurchases.isEmpty());
        assertTrue(listener.ownedPurchases.isEmpty());
    }

    @Test
    public void purchaseWithBadSignatureIsRefused() throws Exception {
        BillingClient.setNextPurchaseResultForTest(new Purchase(
                "{\"orderId\":\"GPA.0000-0000-0000-00000\",\"productId\":\"yearly_1\",\"purchaseToken\":\"token\"}",
                "c2lnbmF0dXJl"));
        billing.launchPurchaseFlow(activity, "yearly_1", "subs");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, listener.resultCode);
        assertTrue(listener.resultPurchases.isEmpty());
        assertTrue(listener.ownedPurchases.isEmpty());
    }

    private static final class RecordingListener implements PurchaseUpdateListener {
        int resultCode = -100;
        List<Purchase> resultPurchases;
        List<Purchase> ownedPurchases = new ArrayList<>();

        @Override
        public void onStart() {
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchaseList) {
            ownedPurchases = purchaseList;
        }

        @Override
        public void onPurchaseResult(int code, List<Purchase> list) {
            resultCode = code;
            resultPurchases = new ArrayList<>(list);
        }
    }
}
