/*
 * Shows a blurred snapshot of a text view in place of the text. setBlurBg renders the text view
 * into a bitmap as wide as the screen minus a margin and 60% of the screen height, blurs it and
 * caches the result, so later calls reuse it. If rendering or blurring fails, a translucent solid
 * color is shown instead, and in every path the text view is hidden afterwards. Child views are
 * looked up in onFinishInflate, so setBlurBg must run only after inflation.
 */
package com.module.horoscope.main.palmscan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amazon.utils.ScreenUtils;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.sbu.view.SbuVideoLayout;
import com.module.horoscope.util.BitmapUtils;

import faceapp.aging.ai.face.scanner.R;

import unnamed.BlurOptions;
import unnamed.BlurUtil;

public class PalmBlurLayout extends FrameLayout {

    private AppCompatImageView blurImage;
    private SbuVideoLayout sbuVideoLayout;
    /**
     * Null until the first successful blur; once set, setBlurBg skips rendering and blurring.
     */
    private Bitmap blurBitmap = null;
    private AppCompatTextView resultButton;

    public PalmBlurLayout(Context context) {
        super(context);
    }

    public PalmBlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmBlurLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PalmBlurLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        blurImage = findViewById(R.id.blur_iv);
        sbuVideoLayout = findViewById(R.id.sbu_video_layout);
        resultButton = findViewById(R.id.get_result_btn);
    }

    public void setBlurBg(AppCompatTextView textView) {
        if (blurBitmap != null) {
            blurImage.setImageBitmap(blurBitmap);
            textView.setVisibility(GONE);
        } else {
            // Example: a 1080 px wide screen with the dimension resolving to 100 px gives a 980 px
            // wide snapshot.
            int widthPixels = (int) (ScreenUtils.getScreenWidth() - MainApp.getAppContext().getResources().getDimension(R.dimen.dp_38));
            double heightPixels = ScreenUtils.getHeightPixels();
            // Example: a 2000 px tall screen gives 1200 px; the int cast drops any fraction.
            int heightPixels2 = (int) (heightPixels * 0.6D);
            Bitmap viewToBitmap = BitmapUtils.viewToTransparentBitmap(textView,
                    widthPixels, heightPixels2);
            if (viewToBitmap != null) {
                BlurOptions options = new BlurOptions();
                // The options take the snapshot's own size, so the blurred output matches it.
                options.width = viewToBitmap.getWidth();
                options.height = viewToBitmap.getHeight();
                try {
                    blurBitmap = BlurUtil.blurBitmap(MainApp
                            .getAppContext(), viewToBitmap, options);
                    blurImage.setImageBitmap(blurBitmap);
                } catch (Throwable e) {
                    blurImage.setBackgroundColor(getResources().getColor(R.color.bb));
                    blurImage.setAlpha(0.8f);
                }
            } else {
                // Same fallback when the text view could not be rendered to a bitmap.
                blurImage.setBackgroundColor(getResources().getColor(R.color.bb));
                blurImage.setAlpha(0.8f);
            }
            textView.setVisibility(GONE);
        }
    }
}
