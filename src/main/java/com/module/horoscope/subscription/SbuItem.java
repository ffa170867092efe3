/*
 * Wraps one subscription SkuDetails with its selection state and the title, subtitle and price
 * texts shown in the subscription list. buildTexts derives those texts from the subscription
 * period, the price in micros and the A/B variant, then returns this for chaining. Until it runs,
 * title and subtitle are empty and getDisplayPrice returns null. The static labels are read
 * through MainApp's application context when the class initializes, so the class must not load
 * before that context exists.
 */
package com.module.horoscope.subscription;

import com.amazon.utils.DebugLog;
import com.android.billingclient.api.SkuDetails;
import com.module.horoscope.app.MainApp;

import faceapp.aging.ai.face.scanner.R;

import java.io.Serializable;

public class SbuItem implements Serializable {

    private static final String TAG = "kSDTDeV";

    public static final String yearlyDescription = MainApp.getAppContext().getResources().getString(R.string.o3);
    private static final String autoRenewNote = MainApp.getAppContext().getResources().getString(R.string.bi);
    private static final String monthSuffix = MainApp.getAppContext().getResources().getString(R.string.lg);
    public static final String yearSuffix = MainApp.getAppContext().getResources().getString(R.string.li);

    private static final String sharedLabel = MainApp.getAppContext().getResources().getString(R.string.pg);

    public static final String trialLabel = MainApp.getAppContext().getResources().getString(R.string.o0);
    private static final String monthlyLabel = MainApp.getAppContext().getResources().getString(R.string.o1);

    private boolean selected;
    private String title;
    private String subtitle;
    private SkuDetails skuDetails;
    private boolean isVariantB = false;
    /**
     * Set only by buildTexts, and only for periods containing Y or M; otherwise it stays null.
     */
    private String displayPrice = null;

    static {
        MainApp.getAppContext().getResources().getString(R.string.lh);
        MainApp.getAppContext().getResources().getString(R.string.o5);
        MainApp.getAppContext().getResources().getString(R.string.o4);
        MainApp.getAppContext().getResources().getString(R.string.o6);
        MainApp.getAppContext().getResources().getString(R.string.o8);
        MainApp.getAppContext().getResources().getString(R.string.o7);
        MainApp.getAppContext().getResources().getString(R.string.o9);
    }

    public SbuItem(boolean selected, SkuDetails skuDetails) {
        this.selected = selected;
        this.skuDetails = skuDetails;
        this.title = "";
        this.subtitle = "";
    }

    /**
     * @return true if the item is selected.
     */
    public final boolean isSelected() {
        return selected;
    }

    /**
     * Set the selected state of the item.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return the title.
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * @return the subtitle.
     */
    public final String getSubtitle() {
        return this.subtitle;
    }

    /**
     * @return the skuDetails.
     */
    public final SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public final String getDisplayPrice() {
        return displayPrice;
    }

    /**
     * Build title's and subtitle's texts.
     *
     * @param A true to build the texts of the B variant.
     */
    public final SbuItem buildTexts(boolean A) {
        this.isVariantB = A;

        SkuDetails skuDetails = this.skuDetails;
        long pricePerRelease = skuDetails.getPriceAmountMicros();
        StringBuilder title = new StringBuilder();
        StringBuilder subtitle = new StringBuilder();

        // The period is matched by letter: any period containing Y counts as yearly, and otherwise
        // any period containing M counts as monthly. So P1Y is yearly, while P1M and P3M are
        // monthly; a period such as P1W leaves title and subtitle empty.
        if (skuDetails.getSubscriptionPeriod().toUpperCase().contains("Y")) {

            // The local displayPrice starts as the currency code and becomes the
            // monthly-equivalent text, while the field gets the full yearly price. For USD at
            // 29990000 micros, price is 29.99: the field becomes "USD 29.99" plus the year suffix,
            // and the local becomes "USD 2.50" plus the month suffix, because 29.99 / 12 = 2.499
            // rounds to 2.50.
            String displayPrice = skuDetails.getPriceCurrencyCode();
            float price = pricePerRelease / 1_000_000f;
            // String.format uses the default locale, so the decimal separator can be a comma.
            this.displayPrice = displayPrice  + " " + String.format("%.2f", price) + yearSuffix ;

            displayPrice += " " + String.format("%.2f", price / 12.00f) + monthSuffix;
            // Variant A titles the yearly item with the shared label, and variant B titles it with
            // the full yearly price; both put the monthly equivalent and the auto-renew note in
            // the subtitle.
            if (!isVariantB) {
                DebugLog.logError(TAG, "处理年商品-A用户");
                title.append(sharedLabel);
                subtitle.append(displayPrice).append(". ").append(autoRenewNote).append(".");

            } else {
                DebugLog.logError(TAG, "处理年商品-B用户");
                title.append(this.displayPrice);
                subtitle.append(displayPrice).append(". ").append(autoRenewNote).append(".");
            }
        } else if (skuDetails.getSubscriptionPeriod().toUpperCase().contains("M")) {
            String displayPrice = skuDetails.getPriceCurrencyCode();
            float price = pricePerRelease / 1_000_000f;
            this.displayPrice = displayPrice  + " " + String.format("%.2f", price) + monthSuffix;
            // For monthly items both variants use the monthly price as the title; A uses the
            // monthly label as the subtitle, while B repeats the price followed by the auto-renew
            // note.
            if (!isVariantB) {
                DebugLog.logError(TAG, "处理月商品-A用户");

                title.append(this.displayPrice);
                subtitle.append(monthlyLabel);
            } else {
                DebugLog.logError(TAG, "处理月商品-B用户");

                title.append(this.displayPrice);
                subtitle.append(this.displayPrice).append(". ").append(autoRenewNote).append(".");

            }
        }
        this.title = title.toString();
        this.subtitle = subtitle.toString();

        return this;
    }
}
