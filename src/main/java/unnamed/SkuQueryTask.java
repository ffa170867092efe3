/*
 * Runnable that asks the BillingManager's billing client for details of the given SKU ids of one
 * type. The asynchronous answer goes to a ResultListener built around this task.
 */
package unnamed;

import com.android.billingclient.api.SkuDetailsParams;
import com.module.horoscope.widget.PurchasesListener;

import java.util.List;

final class SkuQueryTask implements Runnable {

    private BillingManager client;
    private List skus;
    private String skuType;
    /**
     * Left non-private, unlike the other fields.
     */
    final PurchasesListener listener;

    SkuQueryTask(BillingManager manager, List skus, String skuType, PurchasesListener listener) {
        this.client = manager;
        this.skus = skus;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public final void run() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder().setSkusList(this.skus).setType(this.skuType);
        // Returns at once, and results arrive later through the billing library's callback, not
        // inside run.
        this.client.billingClient.querySkuDetailsAsync(params.build(), new ResultListener(this));
    }
}
