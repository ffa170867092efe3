/*
 * Runnable that holds one score. When run, it finds that score's position in the layout's values
 * and passes the index to the layout's radarView.animateScores.
 */
package com.module.horoscope.widget;

final class SmileScoreSelectRunnable implements Runnable {
    private SmileScoreResultLayout layout;
    private Float score;
    SmileScoreSelectRunnable(SmileScoreResultLayout smileScoreResultLayout, Float score){
        this.layout = smileScoreResultLayout;
        this.score = score;
    }
    @Override
    public final void run() {
        layout.radarView.animateScores(this.layout.values.indexOf(score));
    }
}
