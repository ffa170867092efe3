package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

/**
 * Takes the question and clears the box when the transition starts, and opens the selection screen
 * with that question ("TAROT_QUESTION") only when it ends.
 */
final class QuestionToSelectionListener extends AnimatorListenerAdapter {

    private TarotQuestionDelegate questionDelegate;
    private String question;

    QuestionToSelectionListener(TarotQuestionDelegate questionDelegate) {
        this.questionDelegate = questionDelegate;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        question = questionDelegate.questionEdit.getText().toString();
        questionDelegate.questionEdit.setText("");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        TarotSelectionDelegate selection = new TarotSelectionDelegate();
        Bundle args = new Bundle();
        args.putString("TAROT_QUESTION", question);
        selection.setArguments(args);
        questionDelegate.start(selection);
    }
}
