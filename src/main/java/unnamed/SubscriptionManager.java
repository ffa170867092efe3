/*
 * Tracks the user's subscription over the billing library: it loads SKU details, launches purchase
 * flows, matches owned purchases against the stored VIP flag and reports purchases for checking.
 * The singleton starts with two built-in SkuDetails, so getProducts has items before the store
 * answers. init creates the BillingManager, whose setup callback onStart queries SKU details and
 * marks setup finished. onSkuDetailsResponse replaces the list and onPurchasesUpdated sets VIP
 * from owned purchases. onPurchaseResult closes a flow that subscribe started and recorded in
 * pendingSku, and a single SubscriptionListener hears the outcomes.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.amazon.utils.DebugLog;
import com.module.horoscope.subscription.SbuAbBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.util.ErrorDialogFragments;
import org.json.JSONException;

public class SubscriptionManager implements com.module.horoscope.widget.PurchasesListener, PurchaseUpdateListener {
    private static final String TAG = SubscriptionManager.class.getSimpleName();

    /**
     * Both arrays hold the same ids: skuIdList filters responses and purchases, while skuIdsList
     * is what onStart queries.
     */
    private static String[] subscriptionSkus = { "monthly_1", "yearly_1" };
    private static String[] subsSkuIds = { "monthly_1", "yearly_1" };

    private static List<String> skuIdList = Arrays.asList(subscriptionSkus);
    private static List<String> skuIdsList = Arrays.asList(subsSkuIds);

    private BillingManager billingHelper = null;
    private UserSettings subscriptionStore = null;
    private boolean subscriptionSupported;
    private boolean setupFinished = false;
    private com.android.billingclient.api.SkuDetails monthlyDetails = null;
    private com.android.billingclient.api.SkuDetails yearlyDetails = null;
    private ArrayList<com.android.billingclient.api.SkuDetails> skuDetailsList = null;
    private String pendingSku = null;
    private SubscriptionListener listener = null;
    /**
     * When true, onPurchasesUpdated ignores every update; nothing in this class assigns it.
     */
    boolean queryInterrupted;

    public static SubscriptionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SubscriptionManager() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        BillingManager.setPublicKey(base64EncodedPublicKey);
        subscriptionStore = UserSettings.getInstance();
        skuDetailsList = new ArrayList<com.android.billingclient.api.SkuDetails>();

        try {
            // Fixed JSON lets prices show before any store response. Both adds come after both
            // parses, so any JSONException leaves skuDetailsList empty.
            yearlyDetails = new com.android.billingclient.api.SkuDetails("{\"productId\": \"yearly_1\",\"type\": \"subs\",\"price\": \"US$94.99\",\"price_amount_micros\":94990000,\"price_currency_code\": \"USD\", \"subscriptionPeriod\": \"P1Y\",\"freeTrialPeriod\": \"P3D\", \"title\": \"Daily Horoscope Monthly VIP (Daily Horoscope - Zodiac Signs, Face Secret, Tarot)\",\"description\": \"-Unlock Face Secret-Love Compatibility-Daily Horoscope-Free Tarot Reading\"}");
            monthlyDetails = new com.android.billingclient.api.SkuDetails("{\"productId\": \"monthly_1\",\"type\": \"subs\",\"price\": \"US$25.99\",\"price_amount_micros\":25990000,\"price_currency_code\": \"USD\", \"subscriptionPeriod\": \"P1M\",\"freeTrialPeriod\": \"P3D\", \"title\": \"Daily Horoscope Monthly VIP (Daily Horoscope - Zodiac Signs, Face Secret, Tarot)\",\"description\": \"-Unlock Face Secret-Love Compatibility-Daily Horoscope-Free Tarot Reading\"}");
            // Monthly is added before yearly, and getProducts returns items in that order.
            skuDetailsList.add(monthlyDetails);
            skuDetailsList.add(yearlyDetails);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final SubscriptionManager init() {
        // Returns early only after onStart has run. Before that, each call creates another
        // BillingManager and registers another callback.
        if (setupFinished) {
            return this;
        }

        billingHelper = new BillingManager(com.module.horoscope.app.MainApp.getAppContext(), this);

        android.lib.base.AppCore.getInstance().getAbTestManager().addCallback(new BillingCallback(this));

        return this;
    }

    /**
     * 初始化成功，查询订阅商品信息
     */
    @Override
    public final void onStart() {
        DebugLog.logError(TAG, "onBillingClientSetupFinished");
        subscriptionSupported = billingHelper.isSubscriptionSupported();
        DebugLog.logError(TAG, "订阅信息查询，当前手机是否支持订阅？" + subscriptionSupported);
        // Details arrive later in onSkuDetailsResponse, with this instance as the receiver.
        billingHelper.querySkuDetails("subs", skuIdsList, this);
        // Once set, refresh and subscribe stop calling init.
        setupFinished = true;
    }

    @Override
    public final void onSkuDetailsResponse(int code, List<com.android.billingclient.api.SkuDetails> list) {
        DebugLog.logError(TAG, "onSkuDetailsResponse");
        // A null or empty response keeps the previous list, including the built-in details.
        if (list != null && list.size() != 0) {
            DebugLog.logError(TAG, "onSkuDetailsResponse 有" + list.size() + "条信息");
            skuDetailsList.clear();

            for (com.android.billingclient.api.SkuDetails details : list) {
                // Only known ids are kept; a response with monthly_1 and one unknown id leaves a
                // single entry.
                if (skuIdList.contains(details.getSku())) {
                    DebugLog.logError(TAG, details.toString());
                    skuDetailsList.add(details);
                }
            }

            DebugLog.logError(TAG, "获取订阅后的mSkuAll：" + skuDetailsList.toString());

            // The listener is told only when a non-empty response has replaced the list.
            if (listener != null) {
                listener.onSkuLoaded();
            }
        } else {
            DebugLog.logError(TAG, "没有信息");
        }
    }

    public final void setListener(SubscriptionListener listener) {
        this.listener = listener;
    }

    public final void refresh() {
        if (!setupFinished) {
            init();
        }
        billingHelper.queryPurchases();
    }

    public final void subscribe(Activity activity, String sku) {
        android.arch.lifecycle.EventAgent.trackLaunchBillReq();
        if (!setupFinished) {
            init();
        }
        // A response code other than 0 opens this app's store page and logs the code instead of
        // launching a flow.
        if (billingHelper.getResponseCode() != 0) {
            com.module.horoscope.util.AppUtils.openUrl(com.module.horoscope.app.MainApp.getAppContext(), "market://details?id=" + com.module.horoscope.app.MainApp.getAppContext().getPackageName());
            android.arch.lifecycle.EventAgent.trackLaunchBillFailed(billingHelper.getResponseCode());
        } else {
            // Stored so onPurchaseResult can match the returned purchase, and name the SKU when
            // the flow fails.
            this.pendingSku = sku;
            this.billingHelper.launchPurchaseFlow(activity, sku, "subs");
        }
    }

    @Override
    public final void onPurchasesUpdated(List<com.android.billingclient.api.Purchase> list) {
        DebugLog.logError(TAG, "onPurchasesUpdated：是否打断查询=" + queryInterrupted);
        if (queryInterrupted) {
            return;
        }
        boolean subscribed = false;
        // The first owned purchase with a known SKU marks the user VIP, stores that SKU and is
        // reported; any later purchases in the list are not examined.
        if (list != null && list.size() != 0) {
            for (com.android.billingclient.api.Purchase purchase : list) {
                String sku = purchase.getSku();
                if (skuIdList.contains(sku)) {
                    updateStore(sku, true);
                    SubsChecker.reportPurchase(RetryBackoff.getApplicationContext(), purchase);
                    subscribed = true;
                    break;
                }
            }
        } else {
            DebugLog.logError(TAG, "没有已订阅信息");
        }

        // With no known purchase, including a null or empty list, VIP is cleared and the stored
        // SKU becomes "".
        if (!subscribed) {
            updateStore("", false);
        }
    }

    private void updateStore(String sku, boolean vip) {
        // The event is posted only when VIP status actually flips, so repeated updates with the
        // same state post nothing.
        if (vip != subscriptionStore.isVip()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ErrorDialogFragments());
        }

        subscriptionStore.setLastSubsId(sku);
        subscriptionStore.setVip(vip);
    }

    @Override
    public final void onPurchaseResult(int resultCode, List<com.android.billingclient.api.Purchase> list) {
        DebugLog.logError(TAG, "resultCode-->" + resultCode);
        // Code 0 with any list counts as success. If no purchase matches pendingSku, neither
        // onPurchased nor onPurchaseFailed is called.
        if (resultCode == 0 && list != null) {
            DebugLog.logError(TAG, "付款成功");

            for (com.android.billingclient.api.Purchase purchase : list) {
                String sku = purchase.getSku();
                if (TextUtils.equals(sku, this.pendingSku)) {
                    // The SKU string itself is what reportPurchase sends as request data.
                    reportPurchase(sku);
                    if (listener != null) {
                        listener.onPurchased(purchase);
                    }
                    break;
                }
            }

            pendingSku = "";
        } else {
            DebugLog.logError(TAG, "付款失败");
            if (listener != null) {
                // pendingSku may be null or "" here when no subscribe call came before this
                // result.
                listener.onPurchaseFailed(pendingSku, resultCode);
            }
        }

        // Cleared on every path so a later result cannot match an earlier flow's SKU.
        pendingSku = "";
    }

    public final ArrayList<com.module.horoscope.subscription.SbuItem> getProducts(boolean arrangeTexts) {
        ArrayList<com.module.horoscope.subscription.SbuItem> onSaleSkuDetailsCaches = new ArrayList<com.module.horoscope.subscription.SbuItem>();
        for (com.android.billingclient.api.SkuDetails details : skuDetailsList) {
            // An SKU id containing "year" in any case marks the item as yearly, as with yearly_1.
            com.module.horoscope.subscription.SbuItem item = new com.module.horoscope.subscription.SbuItem(
                    details.getSku().toLowerCase().contains("year"),
                    details
            ).buildTexts(arrangeTexts);

            onSaleSkuDetailsCaches.add(item);
        }
        return onSaleSkuDetailsCaches;
    }

    public final void subscribeYearly(Activity activity) {
        subscribe(activity, "yearly_1");
    }

    public final int getStatus() {
        // Returns the trace id that getAbConfig last stored, which is 0 when no config was found.
        return subscriptionStore.getSubsUserTraceId();
    }

    public final void clearListener() {
        listener = null;
    }

    public final boolean isSubscribed() {
        return subscriptionStore.isVip();
    }

    public final SbuAbBean getAbConfig() {
        // Only non-VIP users on devices that support subscriptions read A-B config 1038. Everyone
        // else gets a default bean, and the stored trace id is left unchanged.
        if (!subscriptionStore.isVip() && subscriptionSupported) {
            SbuAbBean bean = android.lib.base.AppCore.getInstance().getAbTestManager().getData(1038, SbuAbBean.class);
            if (bean == null) {
                subscriptionStore.setSubsUserTraceId(0);
            } else {
                subscriptionStore.setSubsUserTraceId(bean.getUserTraceId());
            }
            // A missing config stores trace id 0 and yields a default bean, so callers never get
            // null.
            return bean == null ? new SbuAbBean() : bean;
        } else {
            DebugLog.logError("订阅", "不支持订阅的手机，也走订阅模式");
            return new SbuAbBean();
        }
    }

    public static void reportPurchase(String data) {
        // The request carries data as its only header, the base and fallback URLs from app config,
        // the user id as cache key and the AppsFlyer id as category; enabled stays true.
        SubsCheckRequestBuilder builder = new SubsCheckRequestBuilder().setHeaders(new String[]{data}).setUrl(android.lib.base.AppCore.getInstance().getConfig().getBaseUrl())
                .setFallbackUrl(android.lib.base.AppCore.getInstance().getConfig().getFallbackUrl())
                .setCacheKey(AnalyticsManager.getInstance().getConfigStore().getCacheConfig().getUserId());
        Request r = builder.setCategory(com.appsflyer.AppsFlyerLib.getInstance().getAppsFlyerUID(com.module.horoscope.app.MainApp.getAppContext()))
                .build();
        SubsChecker.getInstance().check(com.module.horoscope.app.MainApp.getAppContext(), r);
    }

    /**
     * The instance is created on the first getInstance call, and JVM class initialisation makes
     * that creation thread-safe.
     */
    private static class InstanceHolder {
        static final SubscriptionManager INSTANCE = new SubscriptionManager();
    }
}
