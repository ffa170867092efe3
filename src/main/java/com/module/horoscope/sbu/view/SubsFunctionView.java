/*
 * Subscription-page panel that fills its texts from string resources chosen by an entrance key. It
 * builds a long paragraph with a price and an underlined tappable link, and passes taps on its
 * start button to a callback set by the caller. Child views are looked up in onFinishInflate, so
 * setEntrance, setLongText and the animation calls must come after inflation, while the view
 * fields are still null before it.
 */
package com.module.horoscope.sbu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.main.TabItem;

import faceapp.aging.ai.face.scanner.R;

import kotlin.Unit;

import unnamed.Supplier;

/**
 * 订阅页面功能简介View
 */
public final class SubsFunctionView extends ConstraintLayout implements View.OnClickListener {


  private SubsBtn startBtn;
  /**
   * Called when the start button is tapped; it may stay null, and then taps do nothing. The
   * returned Unit is ignored.
   */
  private Supplier<Unit> btnClickCallback;
  private AppCompatTextView titleView;
  private AppCompatTextView desc1View;
  private AppCompatTextView desc2View;
  private AppCompatTextView longTextView;


  public SubsFunctionView(Context context) {
    this(context, null);
  }

  public SubsFunctionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SubsFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The result is assigned to a SubsBtn field, so a view with this id of another type throws
    // ClassCastException.
    startBtn = findViewById(R.id.sbu_start);
    startBtn.setText(getResources().getString(R.string.vip_function_start));
    startBtn.setOnClickListener(this);

    titleView = findViewById(R.id.subs_function_title_tv);
    desc1View = findViewById(R.id.subs_function_desc1);
    desc2View = findViewById(R.id.subs_function_desc2);
    longTextView = findViewById(R.id.subs_function_long_desc);
  }

  public void setEntrance(String entrance) {
    // These defaults remain for any entrance that no case matches; "face" picks the same pair
    // explicitly.
    int titleRes = R.string.vip_function_title_default;
    int desc1Res = R.string.vip_function_desc1_default;
    // A switch on a null String throws NullPointerException, while an unknown value keeps the
    // defaults.
    switch (entrance) {
      case "face":
        titleRes = R.string.vip_function_title_default;
        desc1Res = R.string.vip_function_desc1_default;
        break;
      case "gender":
        titleRes = R.string.vip_function_title_gender;
        desc1Res = R.string.vip_function_desc1_gender;
        break;
      case "baby":
        titleRes = R.string.vip_function_title_baby;
        desc1Res = R.string.vip_function_desc1_baby;
        break;
      case "lucky":
        titleRes = R.string.vip_function_title_lucky;
        desc1Res = R.string.vip_function_desc1_lucky;
        break;
    }
    titleView.setText(getResources().getString(titleRes));
    desc1View.setText(getResources().getString(desc1Res));
    // The second description is the same for every entrance.
    desc2View.setText(getResources().getString(R.string.vip_function_desc2));
  }

  public void setBtnClickCallback(Supplier<Unit> callback) {
    btnClickCallback = callback;
  }

  /**
   * Substitutes the price and seven resource strings into one format string, with the price as the
   * second argument, then marks the first string as a link.
   */
  @SuppressLint("StringFormatMatches")
  public void setLongText(String price) {
    String s0 = getResources().getString(R.string.vip_long_text_seven_days);
    String s1 = getResources().getString(R.string.vip_long_text_only);
    String s2 = getResources().getString(R.string.vip_long_text_for_free);
    String s3 = getResources().getString(R.string.vip_long_text3);
    String s4 = getResources().getString(R.string.vip_long_text4);
    String s5 = getResources().getString(R.string.vip_long_text_cost);
    String s6 = getResources().getString(R.string.vip_long_text6);

    String longText = getResources().getString(R.string.vip_long_format_text, s0, price, s1, s2, s3, s4, s5, s6);
    SpannableStringBuilder ssb = new SpannableStringBuilder(longText);
    int s0len = s0.length();
    // Only the first occurrence is found, so if the same text appears earlier, the link lands
    // there. A 6-character s0 at index 10 gets spans over 10 to 16, end exclusive.
    int s0index = longText.indexOf(s0);
    // -1 means the formatted text lacks s0, and then the paragraph shows without a link.
    if (s0index != -1) {
      // make the first inserted text a clickable, underlined link
      TabItem item = new TabItem(getResources().getColor(R.color.link_text),
          TrackingAdCallback.INSTANCE);
      // TabItem carries the link color and TrackingAdCallback, which opens the link through
      // LinkOpener.
      ssb.setSpan(item, s0index, s0index + s0len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssb.setSpan(new UnderlineSpan(), s0index, s0index + s0len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    longTextView.setText(ssb);
    // LinkMovementMethod delivers taps on the text to clickable spans.
    longTextView.setMovementMethod(LinkMovementMethod.getInstance());
    // A transparent highlight hides the colored flash drawn over a tapped link.
    longTextView.setHighlightColor(Color.TRANSPARENT);
  }

  public void startAnimation() {
    startBtn.startAnimation();
  }

  public void stopAnimation() {
    startBtn.stopAnimation();
  }

  @Override
  public void onClick(View v) {
    // The identity check ignores clicks from any other view this listener is attached to.
    if (v == startBtn) {
      if (btnClickCallback != null) {
        btnClickCallback.get();
      }
    }
  }
}
