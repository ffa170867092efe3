/*
 * A dialog button click handler that, whichever button was pressed, passes the owner's video view
 * media player to that view's completion listener, if one is set.
 */
package com.module.horoscope.widget.video;

import android.content.DialogInterface;

final class CompletionDialogListener implements DialogInterface.OnClickListener {

    private VideoErrorListener owner;

    CompletionDialogListener(VideoErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if ((this.owner.videoView.onCompletionListener) != null)
            this.owner.videoView.onCompletionListener.onCompletion(this.owner.videoView.mediaPlayer);
    }

}
