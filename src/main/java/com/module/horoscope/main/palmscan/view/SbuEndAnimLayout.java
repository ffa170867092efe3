/*
 * Closing screen that lists four features. After inflation, the tips label gets a font loaded from
 * the assets and the four feature texts get a drop shadow. startAnimation fades the tips label in
 * over 800 ms, registers SbuEndShowListener for the end of that fade, and gives each of the four
 * TypeTextViews its own typing callback. tipInterval is state shared within the package and is set
 * through updateTipInterval.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.module.horoscope.widget.TypeTextView;

import faceapp.aging.ai.face.scanner.R;

public class SbuEndAnimLayout extends ConstraintLayout {
    AppCompatTextView featuresTipsText;
    TypeTextView timeMachineText;
    TypeTextView futureBabyText;
    TypeTextView genderSwapText;
    TypeTextView magicBallText;
    AppCompatImageView timeMachineIcon;
    AppCompatImageView genderSwapIcon;
    AppCompatImageView magicBallIcon;
    AppCompatImageView futureBabyIcon;
    private ObjectAnimator animator;
    private Typeface typeface;
    /**
     * Package-visible; updateTipInterval sets it to either 20 or 5.
     */
    int tipInterval = 20;

    public SbuEndAnimLayout(Context context) {
        super(context);
    }

    public SbuEndAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SbuEndAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        featuresTipsText = findViewById(R.id.features_free_tips);
        timeMachineIcon = findViewById(R.id.time_machine_icon);
        timeMachineText = findViewById(R.id.time_machine_text);
        futureBabyIcon = findViewById(R.id.future_baby_icon);
        futureBabyText = findViewById(R.id.future_baby_text);
        genderSwapIcon = findViewById(R.id.gender_swap_icon);
        genderSwapText = findViewById(R.id.gender_swap_text);
        magicBallIcon = findViewById(R.id.magic_ball_icon);
        magicBallText = findViewById(R.id.magic_ball_text);
        // Typeface.createFromAsset throws if the asset is missing, so inflation fails without that
        // font file.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lemon-Regular.ttf");
        featuresTipsText.setTypeface(typeface, Typeface.NORMAL);
        // Shadow radius and both offsets are 3 px, with the same color on all four feature texts.
        timeMachineText.setShadowLayer(3.0f, 3.0f, 3.0f, getResources().getColor(R.color.ev));
        futureBabyText.setShadowLayer(3.0f, 3.0f, 3.0f, getResources().getColor(R.color.ev));
        genderSwapText.setShadowLayer(3.0f, 3.0f, 3.0f, getResources().getColor(R.color.ev));
        magicBallText.setShadowLayer(3.0f, 3.0f, 3.0f, getResources().getColor(R.color.ev));
    }

    public final void startAnimation() {
        // Alpha from 0 to 1 fades the tips label in.
        animator = ObjectAnimator.ofFloat(featuresTipsText, "alpha", 0, 1);
        animator.setDuration(800);
        ObjectAnimator animator = this.animator;
        animator.start();
        // Added after start, but the animator runs asynchronously, so the end callback still
        // arrives.
        animator.addListener(new SbuEndShowListener(this));
        // Each feature text gets its own callback class, so each can react differently to its
        // typing events.
        timeMachineText.setOnTypeViewListener(new SbuEndTypingCallback(this));
        futureBabyText.setOnTypeViewListener(new EndAnimLayoutCallback(this));
        genderSwapText.setOnTypeViewListener(new SbuEndShowCallback(this));
        magicBallText.setOnTypeViewListener(new EndAnimResetCallback(this));
    }

    // Below 15 the interval stays at 20, from 15 on it drops to 5.
    static void updateTipInterval(SbuEndAnimLayout layout, int count) {
        // Static and package-visible, so a callback holding the layout can update it; negative
        // counts also give 20, and any count from 15 upward gives 5.
        if (count < 15) {
            layout.tipInterval = 20;
            return;
        }
        layout.tipInterval = 5;
    }

}
