/*
 * Compound view with two ways forward: a watch button and a price text. The watch button logs an
 * event and shows the ad matching the configured type. The price text carries an underlined price
 * span that starts a subscription through PayTextClickListener. Callers configure it with the
 * chained setters, call loadAdForType so the matching ad is initialised and loaded, and call
 * setupPayText with an SbuItem after inflation. The type string is the shared key that picks the
 * AdSwitches ad group in both loading and showing.
 */
package com.module.horoscope.sbu.view;

import android.app.Activity;
import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.module.horoscope.ad.AdSwitches;
import com.module.horoscope.main.TabItem;
import com.module.horoscope.subscription.SbuItem;

import faceapp.aging.ai.face.scanner.R;

public class SbuVideoLayout extends LinearLayoutCompat implements View.OnClickListener {
    private FrameLayout watchButton;
    private AppCompatTextView payTextView;
    /**
     * Package-private so PayTextClickListener can read it when the price span fires; it stays null
     * until setActivity.
     */
    Activity activity;
    private androidx.versionedparcelable.VersionedParcelable payload;
    /**
     * Both loadAdForType and onClick switch on this string, and a switch on a null String throws
     * NullPointerException, so setType must come first.
     */
    private String type;

    /**
     * Setters return this so configuration can be chained.
     */
    public final SbuVideoLayout setActivity(Activity act) {
        activity = act;
        return this;
    }

    public final SbuVideoLayout setType(String type) {
        this.type = type;
        return this;
    }

    public final SbuVideoLayout setPayload(androidx.versionedparcelable.VersionedParcelable value) {
        payload = value;
        return this;
    }

    public SbuVideoLayout(Context context) {
        this(context, null);
    }

    public SbuVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SbuVideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Initialises then loads one ad group per type: face and gender share the face ad, palm_line,
     * finger and palm_shape share the palm ad, and unknown types do nothing.
     */
    public final void loadAdForType() {
        switch (type) {
            case "face":
                AdSwitches.initFaceAd();
                AdSwitches.loadFaceAd();
                return;
            case "gender":
                AdSwitches.initFaceAd();
                AdSwitches.loadFaceAd();
                return;
            case "baby":
                AdSwitches.initBabyAd();
                AdSwitches.loadBabyAd();
                return;
            case "lovecp":
                AdSwitches.initLoveAd();
                AdSwitches.loadLoveAd();
                return;
            case "lucky":
                AdSwitches.initLuckyAd();
                AdSwitches.loadLuckyAd();
                return;
            case "palm_line":
                AdSwitches.initPalmAd();
                AdSwitches.loadPalmAd();
                return;
            case "finger":
                AdSwitches.initPalmAd();
                AdSwitches.loadPalmAd();
                return;
            case "palm_shape":
                AdSwitches.initPalmAd();
                AdSwitches.loadPalmAd();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation; only the watch button gets this listener, while the
        // pay text reacts through its span.
        watchButton = (FrameLayout) findViewById(R.id.sbu_watch_btn);
        payTextView = (AppCompatTextView) findViewById(R.id.sbu_pay_tv);
        watchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sbu_watch_btn) {
            // Logged for every watch-button tap, so unknown types are still tracked but show no
            // ad; the mapping matches loadAdForType, so the ad shown is the one loaded.
            EventAgent.trackEventWithFlag("video_get_c", type);
            switch (type) {
                case "face":
                    AdSwitches.showFaceAd();
                    return;
                case "gender":
                    AdSwitches.showFaceAd();
                    return;
                case "baby":
                    AdSwitches.showBabyAd();
                    return;
                case "lovecp":
                    AdSwitches.showLoveAd();
                    return;
                case "lucky":
                    AdSwitches.showLuckyAd();
                    return;
                case "palm_line":
                    AdSwitches.showPalmAd();
                    return;
                case "finger":
                    AdSwitches.showPalmAd();
                    return;
                case "palm_shape":
                    AdSwitches.showPalmAd();
                    return;
                default:
                    return;
            }
        }
    }

    public void setupPayText(SbuItem item) {
        String str1 = item.getDisplayPrice();
        String string = getResources().getString( R.string.mp, str1);
        int length = str1.length();
        // The span covers the first occurrence of the price, e.g. price "$4.99" found at 12 gives
        // the range 12 to 17.
        int idx = string.indexOf(str1);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);

        TabItem sbu = new TabItem(getResources().getColor( R.color.f4), new PayTextClickListener(this, item) );
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and 18 is SPAN_INCLUSIVE_INCLUSIVE.
        spannableStringBuilder.setSpan(sbu, idx, length + idx, 33);
        spannableStringBuilder.setSpan( new UnderlineSpan(), idx, length + idx, 18);
        payTextView.setText(spannableStringBuilder);
        // LinkMovementMethod is needed for clickable spans in the text to receive taps; highlight
        // colour 0 shows no press highlight.
        payTextView.setMovementMethod( LinkMovementMethod.getInstance() );
        payTextView.setHighlightColor( 0 );
    }

    /**
     * Takes a colour resource id and resolves it, not a colour value.
     */
    public void setPayTextColor(int colorRes) {
        payTextView.setTextColor(getResources().getColor(colorRes));
    }
}
