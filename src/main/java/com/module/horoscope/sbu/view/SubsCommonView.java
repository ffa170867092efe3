/*
 * Subscription panel combining a vertical RecyclerView of SKUs, a SubsBtn start button and a long
 * footer text with one clickable, underlined phrase. onFinishInflate binds the three children and
 * registers this view as the button's click listener. Every other method dereferences those
 * children and throws UninitializedPropertyAccessException if called before inflation. The owner
 * supplies the list adapter, a Supplier<Unit> to run when the button is tapped, and the price for
 * the footer text. It also drives the button animation through startButtonAnimation and
 * stopButtonAnimation.
 */
package com.module.horoscope.sbu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.main.TabItem;
import com.module.horoscope.main.TabListener;
import com.module.horoscope.subscription.SbuListAdapter;

import faceapp.aging.ai.face.scanner.R;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Supplier;
import kotlin.jvm.internal.Intrinsics;

public final class SubsCommonView extends ConstraintLayout implements View.OnClickListener {
    public SubsCommonView(Context context) {
        // Mask 6 defaults both attributes and style; mask 4 in the next constructor defaults only
        // the style.
        this(context, null, 0, 6, null);
    }

    public SubsCommonView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SubsCommonView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Intrinsics.checkNotNullParameter((Object) context, "context");
    }

    // Bit 2 of n2 defaults attributeSet to null, bit 4 defaults n to 0.
    public SubsCommonView(Context context, AttributeSet attributeSet, int n, int n2, DefaultConstructorMarker marker) {
        this(context, (n2 & 2) != 0 ? null : attributeSet, (n2 & 4) != 0 ? 0 : n);
    }

    private RecyclerView recyclerView;
    private SubsBtn startButton;
    private AppCompatTextView longTextView;
    /**
     * Stays null until setBtnClickCallback, and taps before that do nothing.
     */
    private Supplier<Unit> btnClickCallback;

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        View findViewById = findViewById(R.id.sbu_start);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById, "findViewById(com.module.horoscope.R.id.sbu_start)");
        startButton = (SubsBtn) findViewById;
        View findViewById2 = findViewById(R.id.bottom_long_desc);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById2, "findViewById(com.module.\u2026pe.R.id.bottom_long_desc)");
        longTextView = (AppCompatTextView) findViewById2;
        SubsBtn startButton = this.startButton;
        if (startButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btn");
        }
        // Registering this view as listener routes taps to onClick, which filters on the button.
        startButton.setOnClickListener((OnClickListener) this);
        View findViewById3 = findViewById(R.id.sbu_rv);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById3, "findViewById(com.module.horoscope.R.id.sbu_rv)");
        this.recyclerView = (RecyclerView) findViewById3;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sbuRv");
        }
        // LinearLayoutManager(Context) lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public final void setSkuAdapter(SbuListAdapter sbuListAdapter) {
        Intrinsics.checkNotNullParameter((Object) sbuListAdapter, "sbuListAdapter");
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sbuRv");
        }
        // setAdapter replaces any adapter set before.
        recyclerView.setAdapter(sbuListAdapter);
    }

    public final void setBtnClickCallback(Supplier<Unit> btnClickCallback) {
        // Null is rejected here, so the only way to have no callback is never to set one.
        Intrinsics.checkNotNullParameter((Object) btnClickCallback, "callback");
        this.btnClickCallback = btnClickCallback;
    }

    public final void startButtonAnimation() {
        SubsBtn startButton = this.startButton;
        if (startButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btn");
        }
        startButton.startAnimation();
    }

    public final void stopButtonAnimation() {
        SubsBtn btn = startButton;
        if (btn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btn");
        }
        btn.stopAnimation();
    }

    @SuppressLint({ "StringFormatMatches"})
    public final void setLongText(String str) {
        Intrinsics.checkNotNullParameter((Object) str, "price");
        String string = this.getResources().getString( R.string.nv);
        String string2 = this.getResources().getString( R.string.nt);
        // Eight format arguments in order: the nv text, the price, the nt text and five more
        // resource strings; the lint suppression covers the format check on this call.
        String string3 = this.getResources().getString(R.string.nu, new Object[]{string, str, string2, this.getResources().getString( R.string.q6), this.getResources().getString( R.string.po), this.getResources().getString( R.string.pv), this.getResources().getString( R.string.q0), this.getResources().getString( R.string.py)});
        String string4 = string3;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder((CharSequence)string4);
        int n = string.length();
        Intrinsics.checkNotNullExpressionValue((Object) string4, "longText");
        Intrinsics.checkNotNullExpressionValue((Object) string, "pp");
        // Finds the first case-sensitive occurrence of the nv text from index 0; e.g. if it is 14
        // characters long and starts at 30, the span runs from 30 to 44.
        int idx = kotlin.text.StringsKt.indexOf((CharSequence) string4, string, 0, false);
        // When the nv text is absent, the footer is still shown, just without the clickable span.
        if (idx != -1) {
            // Uses colour f2 and the shared AdClickCallback instance; flags 33 and 18 mean
            // exclusive and inclusive span bounds.
            TabItem sbu = new TabItem(this.getResources().getColor(R.color.f2), (TabListener)AdClickCallback.INSTANCE);
            spannableStringBuilder.setSpan(sbu, idx, n + idx, 33);
            spannableStringBuilder.setSpan(new UnderlineSpan(), idx, n + idx, 18);
        }
        AppCompatTextView longTextView = this.longTextView;
        if (longTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("longTextTv");
        }
        longTextView.setText((CharSequence)spannableStringBuilder);
        AppCompatTextView longTextView2 = this.longTextView;
        if (longTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("longTextTv");
        }
        // The movement method lets the span receive taps; highlight colour 0 suppresses the press
        // highlight.
        longTextView2.setMovementMethod( LinkMovementMethod.getInstance() );
        AppCompatTextView longTextView3 = this.longTextView;
        if (longTextView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("longTextTv");
        }
        longTextView3.setHighlightColor(0);
    }

    /**
     * n is passed straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
     */
    public final void setLongTextVisible(int n) {
        AppCompatTextView longTextView = this.longTextView;
        if (longTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("longTextTv");
        }
        longTextView.setVisibility(n);
    }

    @Override
    public final void onClick(View view) {
        SubsBtn btn = startButton;
        if (btn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btn");
        }
        // Only taps on the start button run the callback; its Unit result is discarded.
        if (Intrinsics.areEqual(view, (Object)btn)) {
            Supplier<Unit> listener = btnClickCallback;
            if (listener != null) {
                listener.get();
            }
        }
    }
}
