/*
 * Confirm dialog for choosing one of three text sizes, with codes 1 for normal, 2 for large and 3
 * for small. The constructor takes the current code, and initContent checks the matching radio
 * button. The confirm button maps the checked button back to its code and passes it to the
 * FontSizeListener given to setCallback. The cancel button only closes the dialog.
 */
package com.module.horoscope.main.setting;

import android.app.Activity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;

import com.module.horoscope.dialog.ConfirmDialog;

import faceapp.aging.ai.face.scanner.R;

/**
 * 选择字体的.
 */
public final class FontSizeDialog extends ConfirmDialog implements View.OnClickListener {

    private AppCompatTextView cancelText;
    private AppCompatTextView confirmText;
    private RadioGroup radioGroup;
    private AppCompatRadioButton normalRadio;
    private AppCompatRadioButton largeRadio;
    private AppCompatRadioButton smallRadio;
    /**
     * The current size code. Any value other than 1 to 3 leaves no radio button checked.
     */
    private int textSize = 1;
    /**
     * Null until setCallback is called. With no callback, the confirm button does nothing and does
     * not close the dialog.
     */
    private FontSizeListener callback = null;

    public FontSizeDialog(Activity activity, int textSize) {
        super(activity, R.layout.d7);
        this.textSize = textSize;
    }

    /**
     * Returns this so the call can be chained with other builder calls, as SettingDelegate does.
     */
    public final FontSizeDialog setCallback(FontSizeListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected final void initContent() {
        super.initContent();
        radioGroup = findViewById(R.id.dialog_radio_group);
        normalRadio = findViewById(R.id.dialog_text_size_normal);
        largeRadio = findViewById(R.id.dialog_text_size_large);
        smallRadio = findViewById(R.id.dialog_text_size_small);
        cancelText = findViewById(R.id.dialog_text_size_cancel_tv);
        confirmText = findViewById(R.id.dialog_text_size_confirm_tv);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        // For example, textSize 2 checks the large button. This mapping must match the one in
        // onClick, or a confirmed size would change meaning.
        switch (textSize) {
            case 1:
                radioGroup.check(R.id.dialog_text_size_normal);
                break;
            case 2:
                radioGroup.check(R.id.dialog_text_size_large);
                break;
            case 3:
                radioGroup.check(R.id.dialog_text_size_small);
                break;
            default:
                break;
        }

    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_text_size_cancel_tv:
                cancel();
                break;
            case R.id.dialog_text_size_confirm_tv:
                if (callback != null) {
                    // The dialog closes before the callback runs. If no button is checked, no size
                    // is reported.
                    cancel();
                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case R.id.dialog_text_size_normal:
                            callback.onFontSizeSelected(1);
                            break;
                        case R.id.dialog_text_size_large:
                            callback.onFontSizeSelected(2);
                            break;
                        case R.id.dialog_text_size_small:
                            callback.onFontSizeSelected(3);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }
}
