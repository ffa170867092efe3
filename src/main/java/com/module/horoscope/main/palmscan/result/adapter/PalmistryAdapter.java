/*
 * Lists palm-line readings, each with its own score bar, and adds a summary footer built from the
 * first raw reading. The constructor filters the list before passing it to BaseQuickAdapter, but
 * passes the unfiltered list to addSummaryFooter, so the summary can come from a reading the
 * filter dropped. convert maps each reading's name to a title, colour, ScoreBean score and image,
 * then uses applyVisibility to show either the text or the blur image. The summary's again button
 * reaches the ClickCallback through PalmistryClickListener.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.module.horoscope.net.starparty.bean.PalmistryDec;
import com.module.horoscope.net.starparty.bean.ScoreBean;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RetryBackoff;

public class PalmistryAdapter extends BaseResultAdapter {

    /**
     * Source of the four per-line scores read in convert; it must be non-null before a row whose
     * name matches a case is bound.
     */
    private ScoreBean scoreBean;

    public PalmistryAdapter(@Nullable List<PalmistryDec> data, ScoreBean scoreBean, Activity activity) {
        super(R.layout.e_, filterValidItems(data));
        this.scoreBean = scoreBean;
        this.activity = activity;
        addSummaryFooter(data);
    }

    public static List<PalmistryDec> filterValidItems(List<PalmistryDec> rawData) {
        // A null list stays null rather than becoming empty. A reading missing its name, image or
        // title is dropped, e.g. three readings where one has an empty title give a two-item list.
        if (rawData == null) return null;

        List<PalmistryDec> data = new ArrayList<>(4);
        for (PalmistryDec dec : rawData) {
            if (TextUtils.isEmpty(dec.getName())) continue;
            if (TextUtils.isEmpty(dec.getImg())) continue;
            if (TextUtils.isEmpty(dec.getTitle())) continue;

            data.add(dec);
        }
        return data;
    }

    public final void addSummaryFooter(List<PalmistryDec> data) {
        // Nothing is added for a null or empty list; otherwise each call adds one more footer.
        if (data == null || data.size() <= 0) return;

        PalmistryDec summaryDec = data.get(0);
        View footer = LayoutInflater.from(RetryBackoff.getApplicationContext())
                .inflate(R.layout.h2, null);

        AppCompatTextView contentTV = footer.findViewById(R.id.item_summary_desc);
        View btnAgain = footer.findViewById(R.id.item_summary_again);
        btnAgain.setOnClickListener(new PalmistryClickListener(this));

        contentTV.setText(concatDesc(summaryDec.getDec()));
        AppCompatImageView blurIV = footer.findViewById(R.id.item_summary_blur_iv);
        blurIV.setImageResource(R.drawable.kh);
        // Must run before the constraint below, which reads the text view's visibility.
        applyVisibility(summaryDec, contentTV, btnAgain, blurIV);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) btnAgain.getLayoutParams();
        // Anchors the button under whichever of the text or the blur image is visible. 0 is
        // ConstraintLayout's parent id, which centres the button horizontally.
        params.topToBottom = contentTV.getVisibility() == View.VISIBLE ? contentTV.getId() : blurIV.getId();
        params.leftToLeft = 0;
        params.rightToRight = 0;
        btnAgain.setLayoutParams(params);

        addFooterView(footer);
    }

    /**
     * For CONTENT it shows the text and the second view and hides the blur image; for BLUR it
     * hides both and shows the blur image. Other statuses change nothing. convert passes the
     * subtitle as the second view.
     */
    private static void applyVisibility(PalmistryDec summaryDec, final AppCompatTextView contentTV,
                                        final View btnAgain, final AppCompatImageView blurIV) {
        switch (summaryDec.getStatus()) {
            case BLUR:
                contentTV.setVisibility(View.GONE);
                btnAgain.setVisibility(View.GONE);
                blurIV.setVisibility(View.VISIBLE);
                break;
            case CONTENT:
                contentTV.setVisibility(View.VISIBLE);
                btnAgain.setVisibility(View.VISIBLE);
                blurIV.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Joins the lines with no separator, e.g. ["Kind", "ly."] gives "Kindly."; null gives an empty
     * string.
     */
    public static String concatDesc(List<String> decList) {
        if (decList == null) return "";

        StringBuilder stringBuilder = new StringBuilder();
        for (String s : decList) {
            stringBuilder.append(s);
        }
        return stringBuilder.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        PalmistryDec item = (PalmistryDec) o;
        ProgressBar progressBar = helper.getView(R.id.item_palmistry_progress);
        AppCompatImageView imageView = helper.getView(R.id.item_palmistry_img);
        // This default colour is kept for gan_qing and for names that match no case; those names
        // also leave the title, bar, score and image unset.
        int textColorRes = R.color.e4;
        // Each case pairs a line with one ScoreBean field: gan_qing uses AL, sheng_ming LL,
        // zhi_hui WL and shi_ye BL. The same value fills both the bar and the score text.
        switch (item.getName()) {
            case "gan_qing":
                helper.setText(R.id.item_palmistry_title, R.string.i6);
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.cu));
                progressBar.setProgress(scoreBean.getAL_Score());
                helper.setText(R.id.item_palmistry_score, String.valueOf(scoreBean.getAL_Score()));
                setImageWithFlip(imageView, R.drawable.in, imageFacingRight);
                break;

            case "sheng_ming":
                helper.setText(R.id.item_palmistry_title, R.string.ih);
                textColorRes = R.color.e3;
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.cv));
                progressBar.setProgress(scoreBean.getLL_Score());
                helper.setText(R.id.item_palmistry_score, String.valueOf(scoreBean.getLL_Score()));
                setImageWithFlip(imageView, R.drawable.ka, imageFacingRight);
                break;

            case "zhi_hui":
                helper.setText(R.id.item_palmistry_title, R.string.hv);
                textColorRes = R.color.e2;
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.cx));
                progressBar.setProgress(scoreBean.getWL_Score());
                helper.setText(R.id.item_palmistry_score, String.valueOf(scoreBean.getWL_Score()));
                setImageWithFlip(imageView, R.drawable.hn, imageFacingRight);
                break;

            case "shi_ye":
                helper.setText(R.id.item_palmistry_title, R.string.hj);
                textColorRes = R.color.e1;
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.cw));
                progressBar.setProgress(scoreBean.getBL_Score());
                helper.setText(R.id.item_palmistry_score, String.valueOf(scoreBean.getBL_Score()));
                setImageWithFlip(imageView, R.drawable.h0, imageFacingRight);
                break;
        }
        int textColor = mContext.getResources().getColor(textColorRes);
        helper.setTextColor(R.id.item_palmistry_title, textColor);
        helper.setTextColor(R.id.item_palmistry_subtitle, textColor);
        helper.setTextColor(R.id.item_palmistry_score, textColor);

        helper.setText(R.id.item_palmistry_subtitle, item.getTitle());
        helper.setText(R.id.item_palmistry_desc, concatDesc(item.getDec()));

        final AppCompatTextView descTV = helper.getView(R.id.item_palmistry_desc);
        final AppCompatImageView blurIV = helper.getView(R.id.item_palmistry_blur_iv);
        final AppCompatTextView subtitleTV = helper.getView(R.id.item_palmistry_subtitle);
        // Parity here is the reverse of FingerAdapter's: with no header row, position 0 gets ki
        // and position 1 gets kh.
        blurIV.setImageResource(helper.getAdapterPosition() % 2 == 0
                ? R.drawable.ki : R.drawable.kh);

        applyVisibility(item, descTV, subtitleTV, blurIV);

        View dashLine = helper.getView(R.id.dash_line);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dashLine.getLayoutParams();
        params.leftToLeft = 0;
        params.rightToRight = 0;
        // Hangs the dash line under whichever view is visible, so it follows the text for CONTENT
        // and the blur image for BLUR.
        params.topToBottom = descTV.getVisibility() == View.VISIBLE ? descTV.getId() : blurIV.getId();
        dashLine.setLayoutParams(params);
    }

    private static void setImageWithFlip(AppCompatImageView view, @DrawableRes int imgRes, boolean rightFlip) {
        view.setImageResource(imgRes);
        // Mirrors the image when imageFacingRight is false by setting the X scale to -1.
        if (!rightFlip) {
            view.setScaleX(-1f);
        }
    }
}
