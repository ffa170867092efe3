/*
 * Runs when saving the result screenshot completes. It makes the bottom bar visible again and
 * tracks a save failure when no file exists.
 */
package com.module.horoscope.main.facesimilarity;

import android.arch.lifecycle.EventAgent;
import android.view.View;

import java.io.File;

import kotlin.jvm.internal.Lambda;
import unnamed.Transformer;

final class ShareFileCallback extends Lambda implements Transformer {

    @Override
    public final Object apply(Object obj) {
        File file = (File)obj;
        // The bar is restored before the file check, so it reappears whether the save worked or
        // not.
        FaceSimilarityResultDelegate.getOptView(this.delegate).setVisibility(View.VISIBLE);
        // A null File and a path that was not written are both counted as a failed save.
        if(file == null || !file.exists()){
            EventAgent.trackSaveFailClick("face match");
        }
        // The Transformer contract returns a value, and kotlin.Unit stands for "no result".
        return kotlin.Unit.INSTANCE;
    }

    private FaceSimilarityResultDelegate delegate;

    ShareFileCallback(FaceSimilarityResultDelegate faceSimilarityActResultDelegate) {
        super(1);
        this.delegate = faceSimilarityActResultDelegate;
    }
}
