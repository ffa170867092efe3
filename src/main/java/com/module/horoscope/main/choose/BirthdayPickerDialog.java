/*
 * Shows a confirm-style dialog with a date picker for entering a birthday. The range runs from 1
 * January 1900 to 31 December of the current year, and the picker is preset from the stored
 * birthday or from twenty years before today. initContent wires the views, restyles the spinners
 * and sets the bounds and initial date. onClick closes the dialog and reports to the listener
 * given by setDateListener, either the picked date with a 1-based month or a cancel.
 */
package com.module.horoscope.main.choose;

import android.app.Activity;
import android.arch.lifecycle.EventAgent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.amazon.utils.PrefsStore;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.dialog.ConfirmDialog;

import faceapp.aging.ai.face.scanner.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public final class BirthdayPickerDialog extends ConfirmDialog implements View.OnClickListener {

    /**
     * Same store and "birthday" key that BirthdayPickListener writes to, so a confirmed date
     * becomes the preset the next time the dialog opens.
     */
    private static final PrefsStore prefs =
            EventAgent.getSystemPrefs(MainApp.getAppContext());

    private DatePicker datePicker;
    private AppCompatTextView cancelView;
    private AppCompatTextView confirmView;
    private DateSelectListener listener = null;

    public BirthdayPickerDialog(Activity activity) {
        super(activity, R.layout.cz);
    }

    /**
     * Returns this so the call can be chained with the other dialog setters.
     */
    public final BirthdayPickerDialog setDateListener(DateSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected final void initContent() {
        super.initContent();
        this.datePicker = this.findViewById(R.id.dialog_common_date_picker);
        this.cancelView = this.findViewById(R.id.dialog_alert_cancel);
        this.confirmView = this.findViewById(R.id.dialog_alert_confirm);

        // force date picker to do not pop up a keyboard when it be shown.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        //父类ViewGroup的布局方式是线性布局，所以我们要拿的子view
        // 就是子view里面的第一个（下标从0开始的）
        LinearLayout mSpinners = (LinearLayout) datePicker.getChildAt(0);

        //获取天，月，年  里面的线性布局
        LinearLayout childAt = (LinearLayout) mSpinners.getChildAt(0);
        //获取滚动的 条目
        for (int i = 0; i < childAt.getChildCount(); i++) {
            // Each child of the spinner row is cast to NumberPicker. Its margins are zeroed, and
            // its start and end margins are also cleared only above API 17.
            NumberPicker nPicker = (NumberPicker) childAt.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nPicker.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            if (Build.VERSION.SDK_INT > 17) {
                params.setMarginStart(0);
                params.setMarginEnd(0);
            }

            //通过反射拿到所有的属性
            for (Field field : NumberPicker.class.getDeclaredFields()) {
                //获取到分割线有属性名字
                if (field.getName().equals("mSelectionDivider")) {
                    // The private divider field is made writable and set to a transparent
                    // drawable, which hides the lines around the selected value. If setting it
                    // fails, the stack trace is printed and the picker keeps its divider.
                    field.setAccessible(true);
                    try {
                        field.set(nPicker, new ColorDrawable(Color.TRANSPARENT));
                    } catch (IllegalArgumentException | Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Only one declared field can have this name, so the search stops once it is
                    // found.
                    break;
                }
            }
        }


        // Today's year, month and day are read first because c is reused afterwards to build both
        // bounds.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The minimum is 1 January 1900. c keeps the current time of day, and setMinDate takes
        // milliseconds.
        c.set(Calendar.YEAR, 1900);
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        //setMinDate  的时间戳格式是 millisecond
        datePicker.setMinDate(c.getTimeInMillis());

        // The maximum is 31 December of the current year, so dates later in this year can still be
        // selected.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, 11);
        c.set(Calendar.DAY_OF_MONTH, 31);
        datePicker.setMaxDate(c.getTimeInMillis());

        // With no stored birthday, the picker opens on today's month and day twenty years back.
        if (TextUtils.isEmpty(prefs.getString("birthday", ""))) {
            datePicker.init(year - 20, month, day, null);
        } else {
            // The stored form is "year-month-day" with a 1-based month, so a stored month of 7 is
            // passed to init as 6.
            String[] b = prefs.getString("birthday", "").split("-");

            datePicker.init(Integer.valueOf(b[0]), Integer.valueOf(b[1]) - 1, Integer.valueOf(b[2]), null);
        }

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Both buttons act only when a listener is set. The dialog is cancelled first. Confirm then
     * reports the date with the month turned back to 1-based, and cancel reports onCancel. With no
     * listener set, neither button closes the dialog.
     */
    @Override
    public final void onClick(View v) {
        //noinspection SwitchIntDef
        switch (v.getId()) {
            case R.id.dialog_alert_confirm:
                if (listener != null) {
                    cancel();
                    listener.onDateSelected(datePicker.getYear(),
                            datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                }
                break;

            case R.id.dialog_alert_cancel:
                if (listener != null) {
                    cancel();
                    listener.onCancel();
                }

                break;
            default:
        }
    }
}
