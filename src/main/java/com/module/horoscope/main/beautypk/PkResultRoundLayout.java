/*
 * Shows one contestant on the result page: a photo, a score label and a crown icon, found by id
 * after inflation. showWinner and showLoser set the same score and photo and differ only in crown
 * visibility and score colour. This lets the caller restyle either side with a single call.
 */
package com.module.horoscope.main.beautypk;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

public class PkResultRoundLayout extends ConstraintLayout {
    private AppCompatImageView photo;
    private AppCompatImageView crownIcon;
    private AppCompatTextView scoreText;

    public PkResultRoundLayout(Context context) {
        super(context);
    }

    public PkResultRoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PkResultRoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        photo = findViewById(R.id.pk_iv);
        crownIcon = findViewById(R.id.pk_crown_iv);
        scoreText = findViewById(R.id.pk_score_tv);
    }

    public final void showWinner(String score, Bitmap head) {
        crownIcon.setVisibility(View.VISIBLE);
        scoreText.setText(score);
        scoreText.setTextColor(getResources().getColor(R.color.ec));
        photo.setImageBitmap(head);
    }

    public final void showLoser(String score, Bitmap head) {
        // INVISIBLE rather than GONE keeps the crown's space in the layout, so loser and winner
        // rounds keep the same geometry.
        crownIcon.setVisibility(View.INVISIBLE);
        scoreText.setText(score);
        scoreText.setTextColor(getResources().getColor(R.color.e_));
        photo.setImageBitmap(head);
    }
}
