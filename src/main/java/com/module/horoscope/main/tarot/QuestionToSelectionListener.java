package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the question when the transition starts and opens the selection screen only when it ends.
 */
final class QuestionToSelectionListener extends AnimatorListenerAdapter {

    private TarotQuestionDelegate questionDelegate;

    QuestionToSelectionListener(TarotQuestionDelegate questionDelegate) {
        this.questionDelegate = questionDelegate;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        questionDelegate.questionEdit.setText("");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        questionDelegate.start(new TarotSelectionDelegate());
    }
}
