/*
 * Renders a shareable image for a result screen and hands it to the system share flow.
 * shareWhenReady reuses the last saved file if there is one, and otherwise posts a SaveImageTask
 * on the view so the work runs later on its message queue. saveShareImage and savePastPresentImage
 * snapshot the given view, place it into an inflated share layout, snapshot that layout, save it
 * to the gallery, remember the file in savedFile and launch sharing. The entrance type chosen at
 * construction names the file for past-present images.
 */
package com.module.horoscope.main.face.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.module.horoscope.util.ImageUtils;

import faceapp.aging.ai.face.scanner.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Transformer;

public final class ScreenshotSharer {
    private final CompareType entrance;
    /**
     * Cache of the last saved image; each save overwrites it, including with null when saving
     * fails, so a later share then saves again.
     */
    private File savedFile;

    public ScreenshotSharer(CompareType entrance) {
        // A null entrance throws here instead of failing later in buildFileName.
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        this.entrance = entrance;
    }

    public final CompareType getEntrance() {
        return this.entrance;
    }

    public final void share(View view, Transformer<? super File, kotlin.Unit> transformer) {
        shareWhenReady(view, transformer);
    }

    public static final File saveShareImage(ScreenshotSharer shareHelper, View v, CompareType type) {
        int shareBg;
        int descId;
        int titleId;
        View shareView = LayoutInflater.from(v.getContext()).inflate(R.layout.h5, null);
        View shareLayout = shareView.findViewById(R.id.share_layout);
        TextView titleViewTop = (TextView) shareView.findViewById(R.id.share_top_title);
        View shareInfo = shareView.findViewById(R.id.share_info_layout);
        TextView descView = (TextView) shareView.findViewById(R.id.share_desc);
        shareInfo.setVisibility(View.VISIBLE);
        // Each result type picks its own background, description and title; PAST_PRESENT maps all
        // three to 0.
        switch (type) {
            case SIMILARITY:
                shareBg = R.drawable.g_;
                descId = R.string.n2;
                titleId = R.string.pt;
                break;
            case SMILE:
                shareBg = R.mipmap.gj;
                descId = R.string.n4;
                titleId = R.string.q4;
                break;
            case BEAUTY:
                shareBg = R.drawable.g8;
                descId = R.string.n0;
                titleId = R.string.pp;
                break;
            case CHARM:
                shareBg = R.mipmap.a2;
                descId = R.string.n1;
                titleId = R.string.pr;
                break;
            case PAST_PRESENT:
                shareBg = 0;
                descId = 0;
                titleId = 0;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        shareLayout.setBackgroundResource(shareBg);
        TextView textView = descView;
        textView.setText(descId);
        TextView textView2 = titleViewTop;
        textView2.setText(titleId);
        ((ImageView) shareView.findViewById(R.id.share_screenshot)).setImageBitmap(captureView(v));
        Intrinsics.checkNotNullExpressionValue(shareView, "shareView");
        File file = ImageUtils.saveToGallery(captureView(shareView), buildFileName(type) + ".jpg");
        shareHelper.savedFile = file;
        Context context = v.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "v.context");
        // When the gallery save returns null, no share is launched and the null is returned to the
        // caller.
        if (file == null) {
            return null;
        }
        launchShare(context, file);
        return file;
    }

    public static final File savePastPresentImage(ScreenshotSharer shareHelper, View v) {
        View shareView = LayoutInflater.from(v.getContext()).inflate(R.layout.fr, null);
        ((ImageView) shareView.findViewById(R.id.past_present_screenshot)).setImageBitmap(captureView(v));
        Intrinsics.checkNotNullExpressionValue(shareView, "pastShareView");
        File file = ImageUtils.saveToGallery(captureView(shareView), buildFileName(shareHelper.entrance) + ".jpg");
        shareHelper.savedFile = file;
        Context context = v.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "v.context");
        if (file == null) {
            return null;
        }
        launchShare(context, file);
        return file;
    }

    public final void shareWhenReady(View v, Transformer<? super File, kotlin.Unit> transFormer) {
        if (this.savedFile != null) {
            // Duration 0 is Toast.LENGTH_SHORT; the transformer receives the cached file before
            // sharing starts.
            Toast.makeText(v.getContext(), R.string.mb, 0).show();
            if (transFormer != null) {
                transFormer.apply(this.savedFile);
            }
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "v.context");
            launchShare(context, this.savedFile);
            return;
        }
        v.post(new SaveImageTask(this, v, transFormer));
    }

    private static void launchShare(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        ShareHelper shareHelper = ShareHelper.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        ShareHelper.shareImage(context, uri);
    }

    private static String buildFileName(CompareType entrance2) {
        // Second-resolution timestamp in the yyyyMMdd_HHmmss pattern; Locale.ENGLISH keeps the
        // digits ASCII whatever the device language.
        String formatDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        switch (entrance2) {
            case PAST_PRESENT:
                return "FacePast_" + formatDate;
            case BEAUTY:
                return "FaceBeauty_" + formatDate;
            case CHARM:
                return "FaceCharm_" + formatDate;
            case SMILE:
                return "FaceSmile_" + formatDate;
            case SIMILARITY:
                return "FaceCompatibility_" + formatDate;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private static Bitmap captureView(View v) {
        int screenWidth = com.amazon.utils.ScreenUtils.getScreenWidth();
        int screenHeight = com.amazon.utils.ScreenUtils.getScreenHeight();
        // An unattached view reports 0 by 0, so it is measured with the screen width as an upper
        // bound and unbounded height, then laid out at the origin, letting its content decide the
        // height.
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        // ARGB_4444 uses 2 bytes per pixel, so 1080 by 1920 needs about 4 MB; drawColor(0) fills
        // it with transparent before drawing.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0);
        v.draw(canvas);
        Intrinsics.checkNotNullExpressionValue(bmp, "bitmap");
        return bmp;
    }
}
