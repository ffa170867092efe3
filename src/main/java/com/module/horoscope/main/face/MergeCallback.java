/*
 * Turns the outcome of a face-merge request into calls on FaceMergeManager and its optional
 * mergeListener. A response counts as a success only when the body is present and its error
 * message is empty; the merged result then goes to the listener. A non-empty error message or a
 * failed request goes to onMergeFailure with a reason text and is added to the photo-bitmap-size
 * analytics event. That event is cleared in every branch except a null body.
 */
package com.module.horoscope.main.face;

import android.text.TextUtils;

import com.amazon.utils.Response;
import com.amazon.utils.DebugLog;
import com.module.horoscope.net.starparty.bean.FaceMergeInfo;

import unnamed.StreamingJsonResponseHandler;

final class MergeCallback extends StreamingJsonResponseHandler<FaceMergeInfo> {

    private FaceMergeManager delegate;

    MergeCallback(FaceMergeManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Response<FaceMergeInfo> response) {
        super.onSuccess(response);

        FaceMergeInfo info = response.getValue();
        // A null body is reported only to the listener; onMergeFailure and the analytics event are
        // not touched in that case.
        if (info == null) {
            // mergeListener may be null, so each call to it is guarded.
            if (delegate.mergeListener != null) delegate.mergeListener.onFailure("response body is null");
            return;
        }
        String error = info.getError_message();
        // TextUtils.isEmpty treats both a null message and "" as no error.
        if (TextUtils.isEmpty(error)) {
            //合成成功
            DebugLog.logDebug(FaceMergeManager.TAG, "Merge：success");
            FaceMergeManager.onMergeSuccess(delegate, "Merge：success");
            android.arch.lifecycle.EventAgent.clearPhotoBitmapSize();
            if (delegate.mergeListener != null) delegate.mergeListener.onSuccess(info.getResult());
        } else {
            String reason = "merge response success,but has error：" + error;
            DebugLog.logDebug(FaceMergeManager.TAG, "merge error：" + error);
            FaceMergeManager.onMergeFailure(delegate, reason);

            android.arch.lifecycle.EventAgent.getPhotoBitmapSizeEvent().put("merge_error",error);
            android.arch.lifecycle.EventAgent.clearPhotoBitmapSize();
            if (delegate.mergeListener != null) delegate.mergeListener.onFailure(reason);
        }
    }

    @Override
    public final void onFailure(Response<FaceMergeInfo> response) {
        super.onFailure(response);
        DebugLog.logDebug(FaceMergeManager.TAG, "Merge：onFailure");
        // The reason text carries the exception message from the failed response, and the same
        // text goes to the manager, the event and the listener.
        String reason = "merge request onFailure, Exception：" + response.getError().getMessage();
        FaceMergeManager.onMergeFailure(delegate, reason);

        android.arch.lifecycle.EventAgent.getPhotoBitmapSizeEvent().put("failure",reason);
        android.arch.lifecycle.EventAgent.clearPhotoBitmapSize();
        if (delegate.mergeListener != null) delegate.mergeListener.onFailure(reason);
    }
}
