/*
 * Lists finger readings under a header that shows the overall score, and shows or hides a retry
 * footer based on the first reading's status. The constructor fills the header, adds it, then
 * calls updateFooter. convert binds each FingerDec by matching its name against four keys, picks a
 * blur image by row parity, and shows either the text or the blur image depending on the status.
 * When the inherited imageFacingRight is false, finger images are mirrored.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.module.horoscope.net.starparty.bean.FingerDec;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

import unnamed.RetryBackoff;

public final class FingerAdapter extends BaseResultAdapter {
    /**
     * A reading's name must equal one of these four keys exactly; a reading with any other name
     * gets no title or image set in convert.
     */
    private final String shiZhiKey = "shi_zhi";
    private final String zhongZhiKey = "zhong_zhi";
    private final String wuMingZhiKey = "wu_ming_zhi";
    private final String xiaoZhiKey = "xiao_zhi";
    private final int score;
    private final Activity hostActivity;

    public FingerAdapter(List<FingerDec> decList, int score, Activity activity) {
        super(R.layout.e8, decList);

        this.score = score;
        this.hostActivity = activity;

        View headerView =
                LayoutInflater.from(RetryBackoff.getApplicationContext()).inflate(R.layout.gy, null);
        TextView scoreTxt = headerView.findViewById(R.id.view_finger_score);
        ProgressBar progress = headerView.findViewById(R.id.view_finger_progress);
        // The same score sets both the label and the progress value, e.g. 72 shows "72" and
        // progress 72.
        scoreTxt.setText(String.valueOf(this.score));
        progress.setProgress(this.score);

        addHeaderView(headerView);

        // Runs after the header is added. It needs a non-empty list, since updateFooter reads
        // element 0.
        updateFooter();
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        FingerDec dec = (FingerDec) o;
        holder.setText(R.id.item_finger_desc, PalmistryAdapter.concatDesc(dec.getDec()));
        holder.setText(R.id.item_finger_label, dec.getTitle());
        View view = holder.getView(R.id.item_finger_img);
        AppCompatImageView imgView = (AppCompatImageView) view;
        String name = dec.getName();
        if (TextUtils.equals(name, shiZhiKey)) {
            holder.setText(R.id.item_finger_title, R.string.kt);
            bindImage(imgView, R.drawable.k7, imageFacingRight);
        } else if (TextUtils.equals(name, zhongZhiKey)) {
            holder.setText(R.id.item_finger_title, R.string.kv);
            bindImage(imgView, R.drawable.kc, imageFacingRight);
        } else if (TextUtils.equals(name, wuMingZhiKey)) {
            holder.setText(R.id.item_finger_title, R.string.kx);
            bindImage(imgView, R.drawable.l8, imageFacingRight);
        } else if (TextUtils.equals(name, xiaoZhiKey)) {
            holder.setText(R.id.item_finger_title, R.string.ku);
            bindImage(imgView, R.drawable.kb, imageFacingRight);
        }
        View contentView = holder.getView(R.id.item_finger_desc);
        AppCompatTextView contentTV = (AppCompatTextView) contentView;
        View blurView = holder.getView(R.id.item_finger_blur_iv);
        AppCompatImageView blurIV = (AppCompatImageView) blurView;
        // The adapter position counts the header row as 0, so the first reading at position 1 gets
        // ki, the second kh, and so on alternately.
        blurIV.setImageResource(holder.getAdapterPosition() % 2 == 0
                ? R.drawable.kh : R.drawable.ki);
        // Statuses other than CONTENT and BLUR leave the visibility of both views unchanged.
        switch (dec.getStatus()) {
            case CONTENT:
                contentTV.setVisibility(View.VISIBLE);
                blurIV.setVisibility(View.GONE);
                break;
            case BLUR:
                contentTV.setVisibility(View.GONE);
                blurIV.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public final void updateFooter() {
        // Only the first reading's status decides. CONTENT adds the retry footer when
        // getFooterLayout returns null; BLUR removes all footers when a footer layout exists. An
        // empty list makes get(0) throw.
        switch (((FingerDec) getData().get(0)).getStatus()) {
            case CONTENT:
                View footerLayout = getFooterLayout();
                if (footerLayout == null) {
                    addFooterView(createFooterView());
                }
                break;
            case BLUR:
                footerLayout = getFooterLayout();
                if (footerLayout != null) {
                    removeAllFooterView();
                }
                break;
            default:
                break;
        }
    }


    private static void bindImage(AppCompatImageView view, int imgRes, boolean rightFlip) {
        view.setImageResource(imgRes);
        // A scale of -1 on X mirrors the image horizontally; when rightFlip is true the scale is
        // left as it is.
        if (!rightFlip) {
            view.setScaleX(-1f);
        }
    }
}
