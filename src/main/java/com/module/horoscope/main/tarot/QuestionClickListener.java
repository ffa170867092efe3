package com.module.horoscope.main.tarot;

import android.view.View;

final class QuestionClickListener implements View.OnClickListener {
    private TarotQuestionDelegate delegate;

    QuestionClickListener(TarotQuestionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        // A tap beside the question box closes the keyboard.
        delegate.hideSoftInput();
    }
}
