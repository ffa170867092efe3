/*
 * Handles the face-match network response for a FaceSimilarityDelegate. Both callbacks first stop
 * the delegate's animation or report a message. They then pick the next step from the response
 * code: clear one image, show the score, or open a confirm dialog. Every path reports a text
 * through onDetectResult. Only a success code with non-null data reaches handleSimilarity.
 */
package com.module.horoscope.main.facesimilarity;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.FaceSimilarityAiInfo;

import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonResponseHandler;

public final class FaceMatchCallback extends JsonResponseHandler<AiResp<FaceSimilarityAiInfo>> {

    @Override
    public final void onSuccess(Response<AiResp<FaceSimilarityAiInfo>> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        // The animation is stopped before branching, so it ends whichever outcome follows.
        this.delegate.stopAnimation();
        AiResp<FaceSimilarityAiInfo> resp = (AiResp) response.getValue();
        String message;
        // Code 100011 points at the first image and 100012 at the second. Only that image is
        // cleared, so the other one is kept.
        if (resp.getCode() == 100011) {
            FaceSimilarityDelegate.Companion.clearFirstImage(this.delegate);
            message = "First:no face or multiple face";
            this.delegate.onDetectResult(message);
        } else if (resp.getCode() == 100012) {
            FaceSimilarityDelegate.Companion.clearSecondImage(this.delegate);
            message = "Second:no face or multiple face";
            this.delegate.onDetectResult(message);
        } else {
            FaceSimilarityAiInfo data = resp.getData();
            String error;
            StringBuilder builder;
            // An ok response whose data is null is not treated as success. It falls through to the
            // error branch and dialog.
            if (resp.isOk() && data != null) {
                message = "All Success";
                this.delegate.onDetectResult(message);
                FaceSimilarityDelegate.Companion.handleSimilarity(this.delegate, data.getScore());
            } else {
                // The error text carries the response code. For example, code 500 gives "face
                // match:has error:500", both reported and shown in the dialog.
                builder = new StringBuilder("face match:has error:");
                builder.append(resp.getCode());
                error = builder.toString();
                this.delegate.onDetectResult(error);
                builder = new StringBuilder("face match:has error:");
                builder.append(resp.getCode());
                message = builder.toString();
                FaceSimilarityDelegate.Companion.showConfirmDialog(this.delegate, message);
            }
        }

    }

    @Override
    public final void onFailure(Response<AiResp<FaceSimilarityAiInfo>> response) {
        super.onFailure(response);
        // When the response is null, string concatenation yields "face match:has error:null"
        // rather than throwing.
        String message = "face match:has error:" + (response != null ? Integer.valueOf(response.getCode()) : null);
        this.delegate.onDetectResult(message);
        message = "face match:has error:" + (response != null ? Integer.valueOf(response.getCode()) : null);
        FaceSimilarityDelegate.Companion.showConfirmDialog(this.delegate, message);
    }

    /**
     * Set once in the constructor and used by every branch above.
     */
    private FaceSimilarityDelegate delegate;

    FaceMatchCallback(FaceSimilarityDelegate faceSimilarityDelegate) {
        this.delegate = faceSimilarityDelegate;
    }
}
