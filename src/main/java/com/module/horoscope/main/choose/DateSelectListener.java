/*
 * Callbacks from BirthdayPickerDialog: either a confirmed date with a 1-based month, or a cancel.
 */
package com.module.horoscope.main.choose;

public interface DateSelectListener {
    void onDateSelected(int year, int month, int dayOfMonth);

    void onCancel();
}
