/*
 * Shows a confirm dialog with an icon, a title, a bold positive button and a bold negative button,
 * and routes the two button clicks to the inherited callback. initContent looks up the views, sets
 * their typeface, image and initial text, and registers this dialog as their click listener.
 * onClick cancels the dialog and then calls the matching callback method.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.widget.RoundImageView;

import faceapp.aging.ai.face.scanner.R;

public final class BusinessCommonDialog extends ConfirmDialog implements View.OnClickListener {

    private RoundImageView iconImage;
    private AppCompatTextView titleText;
    private LinearLayoutCompat positiveLayout;
    private AppCompatTextView positiveText;
    private AppCompatTextView negativeText;

    /* 初始化View展示内容 */
    @Override protected final void initContent() {
        // Parent setup runs first; the view lookups and setup below come after it.
        super.initContent();

        iconImage = (RoundImageView) findViewById(R.id.dialog_business_common_img);
        titleText = (AppCompatTextView) findViewById(R.id.dialog_business_common_title_tv);
        positiveLayout = (LinearLayoutCompat) findViewById(R.id.dialog_business_positive_layout);
        positiveText = (AppCompatTextView) findViewById(R.id.dialog_business_positive_tv);
        negativeText = (AppCompatTextView) findViewById(R.id.dialog_business_negative_tv);

        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

        positiveText.setTypeface(typeface);
        negativeText.setTypeface(typeface);

        iconImage.setImageResource(R.mipmap.o);
        titleText.setText(0);
        positiveText.setText(0);
        negativeText.setText(0);

        // The whole positive layout is the click target, but only the negative text view is.
        // onClick matches exactly these two ids.
        positiveLayout.setOnClickListener(this);
        negativeText.setOnClickListener(this);
    }

    @Override public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_business_positive_layout:
                // With no callback set, the click is ignored and the dialog stays open.
                if (null != callback) {
                    // The dialog is cancelled before the callback runs, so the callback sees an
                    // already-cancelled dialog.
                    cancel();
                    callback.onPositive();
                }
                break;
            case R.id.dialog_business_negative_tv:
                if (null != callback) {
                    cancel();
                    callback.onNegative();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only subclasses or same-package code can construct it. It passes null to ConfirmDialog.
     */
    protected BusinessCommonDialog() {
        super(null);
    }
}
