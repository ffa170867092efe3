package com.module.horoscope.main.face;

final class DelayedStartTask implements Runnable {
    final ViewAnimDelayListener owner;

    DelayedStartTask(ViewAnimDelayListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Fades the tags out, then traces the lines between the features, handing this task to the
        // end listener.
        owner.layout.fadeOutTags();
        owner.layout.faceDetectView.startContourAnimation(new ScanEndListener(this));
    }
}
