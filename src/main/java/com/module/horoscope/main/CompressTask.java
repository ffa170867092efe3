/*
 * Background job behind AiDetector.compressBitmap. It scales the bitmap to the width of the dp_240
 * dimension, saves it as a JPEG named from the current time, compresses that file with Luban and
 * passes the result to the transformer. When Luban returns a different path, the scaled source
 * file is deleted; when it returns the same path, that file is the result. Any exception,
 * including one thrown by the transformer itself, posts FailCallbackRunnable to the main thread,
 * which calls the same transformer with null. The success call runs on the background thread.
 */
package com.module.horoscope.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import faceapp.aging.ai.face.scanner.R;

import java.io.File;

import top.zibin.luban.Luban;

import unnamed.AppExecutors;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Transformer;

import com.amazon.utils.DebugLog;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.util.ImageUtils;

final class CompressTask implements Runnable { 

    @Override public final void run() {
        try {
            Context context = this.context;
            File srcFile = ImageUtils.saveBitmap(context, BitmapUtils.scaleToWidth(bitmap, (int) context.getResources().getDimension(R.dimen.dp_240)), "ai_detect" + System.currentTimeMillis() + ".jpg");
            // A null file from saveBitmap throws here, which lands in the catch and so in the null
            // callback.
            Intrinsics.checkNotNullExpressionValue(srcFile, "FileUtil.saveBitmap2File\u2026urrentTimeMillis()}.jpg\")");
            if (DebugLog.isEnabled()) {
                DebugLog.logDebug("AiDetector", "compressByLuban origin: " + srcFile.length());
                DebugLog.logError("AiDetector", "压缩前absolutePath\uff1a" + srcFile.getAbsolutePath());
                DebugLog.logError("AiDetector", "压缩前name\uff1a" + srcFile.getName());
            }
            // get() compresses synchronously, which is why this runs off the main thread. It takes
            // the first entry because only one file was loaded.
            File newFile = Luban.with(this.context).load(srcFile).get().get(0);
            if (DebugLog.isEnabled()) {
                DebugLog.logDebug("AiDetector", "compressByLuban new: " + newFile.length());
                Intrinsics.checkNotNullExpressionValue(newFile, "newFile");
                DebugLog.logError("AiDetector", "压缩后absolutePath\uff1a" + newFile.getAbsolutePath());
                DebugLog.logError("AiDetector", "压缩后name\uff1a" + newFile.getName());
            }
            Intrinsics.checkNotNullExpressionValue(newFile, "newFile");
            String absolutePath = newFile.getAbsolutePath();
            // Deleting only on a differing path keeps the file when Luban hands back the source
            // itself.
            if (!TextUtils.equals(absolutePath, srcFile.getAbsolutePath())) {
                DebugLog.logError("AiDetector", "压缩成功，删除源文件：" + srcFile.getAbsolutePath());
                srcFile.delete();
            } else {
                DebugLog.logError("AiDetector", "路径一致，压缩忽略");
            }
            // With no transformer the compressed file is still written, but nothing receives it.
            final Transformer transformer = this.callback;
            if (transformer != null) {
                transformer.apply(newFile);
            }
        } catch (final Exception e) {
            AppExecutors.runOnMainThread(new FailCallbackRunnable(this));
        }

    }

    CompressTask(Context context, Bitmap bitmap, Transformer transformer) {
        this.context = context;
        this.bitmap = bitmap;
        this.callback = transformer;
    }

    private Context context;
    private Bitmap bitmap;
    /**
     * Package-visible so FailCallbackRunnable can read it.
     */
    final Transformer callback;
}
