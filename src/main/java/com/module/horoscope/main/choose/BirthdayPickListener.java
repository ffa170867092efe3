/*
 * Turns a date picked in the birthday dialog into a zodiac choice. It logs the date and stores it
 * as "year-month-day" with a 1-based month. It then derives the zodiac for that date and steps the
 * delegate's pager to that zodiac's page. It reads the delegate's adapter and pager directly, so
 * both must already be set up.
 */
package com.module.horoscope.main.choose;

import android.arch.lifecycle.EventAgent;

import java.util.Calendar;

import unnamed.SignFactory;
import unnamed.Zodiac;

final class BirthdayPickListener implements DateSelectListener {

    /**
     * Gives access to the chooser's package-visible pager and adapter.
     */
    private ChooseZodiacDelegate delegate;

    BirthdayPickListener(ChooseZodiacDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCancel() {
        EventAgent.trackCheckCancel();
    }

    @Override
    public final void onDateSelected(int year, int month, int dayOfMonth) {
        String date = year + "-"
                + month + "-" + dayOfMonth;

        EventAgent.trackCheckOk(date);
        ChooseZodiacDelegate.prefs.putString("birthday", date);
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, so the 1-based month from the dialog is reduced by one.
        cal.set(year, month - 1, dayOfMonth);
        Zodiac zodiac = SignFactory.getZodiacByDate(cal);
        Zodiac currentZodiac = delegate.adapter.getCurrentZodiac();
        // When the picked zodiac is already shown, the pager is left as it is.
        if (zodiac != currentZodiac) {
            int currentId = currentZodiac.getId();

            // Signed page distance taken from zodiac ids. For example, current id 3 and picked id
            // 7 give 4 forward steps, while picked id 1 gives -2, so the backward loop runs twice.
            int advance = zodiac.getId() - currentId;

            // move the pager one page at a time towards the picked zodiac
            if (advance > 0) {
                for (int i = 0; i < advance; i++) {
                    delegate.viewPager.setCurrentItem(delegate.viewPager.getCurrentItem() + 1);
                }
            } else {
                for (int i = advance; i < 0; i++) {
                    delegate.viewPager.setCurrentItem(delegate.viewPager.getCurrentItem() - 1);
                }
            }
        }
    }
}
