package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listener of the BillingManager that SubsChecker opens for one check: the user's purchases of the
 * checked ids count as found on Google Play; when none of them is there, every id failed.
 */
final class ConnectedCallback implements PurchaseListener {

    private SubsChecker checker;
    private String[] ids;

    ConnectedCallback(SubsChecker checker, String[] ids) {
        this.checker = checker;
        this.ids = ids;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPurchasesUpdated(List<Purchase> purchaseList) {
        List<String> idList = Arrays.asList(ids);
        List<Purchase> found = new ArrayList<>();
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                if (idList.contains(purchase.getSku())) {
                    found.add(purchase);
                }
            }
        }
        if (found.isEmpty()) {
            SubsChecker.onGooglePlayCheckFailed(checker, ids);
        } else {
            SubsChecker.onGooglePlayCheckSucceeded(checker, found);
        }
    }
}
