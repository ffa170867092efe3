/*
 * Handles the server's reply to the image upload for one UploadPhotoCallback. An ok response
 * passes the returned id, with the owner's context, to the owner's view through upload. A non-ok
 * status or a transport failure goes to the view's handleFailure with the prefix [uploadImg2AI].
 * The superclass handler runs first on both paths.
 */
package com.module.horoscope.main;

import com.amazon.utils.DebugLog;
import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.UploadImgInfo;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StreamingJsonResponseHandler;

public final class UploadImgCallback extends StreamingJsonResponseHandler<AiResp<UploadImgInfo>> {

    private UploadPhotoCallback owner;
    UploadImgCallback(UploadPhotoCallback owner) {
        this.owner = owner;
    }

    @Override public final void onSuccess(Response<AiResp<UploadImgInfo>> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        AiResp<UploadImgInfo> value = response.getValue();
        // A null body or null data returns silently, so neither the next step nor handleFailure
        // reaches the view.
        if (value == null) {
            return;
        }
        if (!value.isOk()) {
            // A null server message produces the text "[uploadImg2AI]:null".
            this.owner.view.handleFailure("[uploadImg2AI]:" + value.getMsg());
            return;
        }
        UploadImgInfo uploadImgInfo = value.getData();
        if (uploadImgInfo == null) {
            return;
        }
        // The id is the first component of the data object and becomes the only path passed to
        // upload.
        String id = uploadImgInfo.component1();
        DebugLog.logDebug("AiDetector", "[uploadImg2AI] id:" + id);
        this.owner.view.upload(this.owner.context, id);
    }

    @Override public final void onFailure(Response<AiResp<UploadImgInfo>> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onFailure(response);
        // getError must be non-null here; if it is null, the call throws and handleFailure is
        // never reached.
        this.owner.view.handleFailure("[uploadImg2AI]:" + response.getError().getMessage());
    }

}
