/*
 * Shows a smile score result: a round photo, a radar chart of five scores and two animated digit
 * texts. onFinishInflate looks up the child views and loads two colors and five labels. setScore
 * stores a Score, and showScores turns it into chart data, logs an event, counts the digits up
 * once and then posts a selection step to the radar view. Inflation must finish and setScore must
 * be called before showScores, which does nothing while the score is null.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.module.horoscope.net.starparty.bean.Score;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;

public class SmileScoreResultLayout extends FrameLayout {
    private RoundImageView resultImage;
    RadarSmileScoreView radarView;
    AppCompatTextView score1Text;
    AppCompatTextView score2Text;
    private StateCallback scoreResultListener;

    private String[] labels;
    private int[] colors;
    private Score score;
    List<Float> values;

    /**
     * State markers for animationState, which starts at 0 (idle). showScores moves it to started
     * and nothing here moves it back, so the digit animation plays at most once per layout
     * instance.
     */
    int stateIdle = 0;
    int stateStarted = 1;

    int animationState;

    public SmileScoreResultLayout(Context context) {
        super(context);
    }

    public SmileScoreResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmileScoreResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmileScoreResultLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnScoreResultListener(StateCallback listener) {
        this.scoreResultListener = listener;
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        resultImage = (RoundImageView) findViewById(R.id.smile_score_result_img);
        radarView = (RadarSmileScoreView) findViewById(R.id.smileSadarScoreView);
        score1Text = (AppCompatTextView) findViewById(R.id.score_num1);
        score2Text = (AppCompatTextView) findViewById(R.id.score_num2);

        final Resources resources = getResources();
        colors = new int[]{resources.getColor(R.color.el),
                resources.getColor(R.color.em)};
        labels = new String[]{resources.getString(R.string.nn),
                resources.getString(R.string.nm),
                resources.getString(R.string.nl),
                resources.getString(R.string.nj),
                resources.getString(R.string.nk)};
        // Starts empty; showScores clears it and appends five values on every call, so it holds
        // five entries.
        values = new ArrayList<>();
    }

    public final void setScore(Score mScore) {
        this.score = mScore;
    }

    public final void showScores() {
        if (score != null) {
            final Float popularScore = (float)score.getPopularScore();
            final Float purityScore = score.getPurityScore();
            final Float charmScore = score.getCharmScore();
            final Float temptationScore = score.getTemptationScore();
            final Float totalScore = score.getTotalScore();

            // Cleared first so that repeated calls replace the five entries instead of growing the
            // list.
            values.clear();
            values.add(temptationScore);
            values.add(purityScore);
            values.add(popularScore);
            values.add(charmScore);
            values.add(totalScore);

            // Despite its local name, this is the largest of the five values, total included; for
            // values 62, 70, 55, 81 and 74 it is 81.
            Float minScore = getMax();
            radarView.setData(labels, colors, values, minScore);

            EventAgent.trackResultSmile(totalScore.intValue());

            // Splits the total into digits: 87 gives score1 = 7 (ones) and score2 = 8 (tens); a
            // total of 100 or more leaves score2 above 9.
            final int score1 = totalScore.intValue() % 10;
            final int score2 = totalScore.intValue() / 10;

            if (!(animationState == stateStarted)) {
                animationState = stateStarted;

                ValueAnimator animator1 = ValueAnimator.ofInt(0, score1);
                animator1.addUpdateListener(new ScoreTextUpdater(this));

                ValueAnimator animator2 = ValueAnimator.ofInt(0, score2);
                animator2.addUpdateListener(new SmileScoreTextUpdater(this));

                AnimatorSet set = new AnimatorSet();
                // The ones animator runs first, then the tens one; setDuration on the set gives
                // each child 500 ms, so the counting takes about one second.
                set.playSequentially(animator1, animator2);
                set.setDuration(500);
                set.start();
            }

            // Posting defers this step until the radar view's message queue runs it, after the
            // current work, including the setData call above, has finished.
            radarView.post(new SmileScoreSelectRunnable(this, minScore));
        }
    }

    public void setSmileScoreBitmap(Bitmap bitmap) {
        resultImage.setImageBitmap(bitmap);
        resultImage.clearBorderColor();
    }

    /**
     * Linear scan for the largest entry, starting from the first one. An empty list makes get(0)
     * throw, which showScores avoids by filling the list first.
     */
    public Float getMax() {
        Float max = values.get(0);

        for (int i = 0; i < values.size(); i++) {
            if (max < values.get(i)) {
                max = values.get(i);
            }
        }
        return max;
    }
}
