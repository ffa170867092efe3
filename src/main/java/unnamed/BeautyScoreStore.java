/*
 * Keeps beauty and charm-check results and a camera-alert counter in memory, and mirrors each one
 * in the inherited tracker store. The constructor reads every value back from the tracker, so a
 * new process starts with the last saved state. Each setter writes the new value through to the
 * tracker at once. getInstance returns the one shared instance held by BeautyScoreStoreHolder.
 * showCameraAlert limits how many times the tip popup appears and closes it after a delay.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.module.horoscope.camera.TipPopupWindow;

public final class BeautyScoreStore extends ListenerHub {
    /**
     * The -1 default is kept only when nothing is stored yet under beauty_last_score, because the
     * constructor passes it as the fallback.
     */
    private float lastBeautyScore = -1.0f;
    private String lastBeautyFile;
    private int cameraAlertShowCount = 0;

    private float charmCheckResultScore = 0.0f;
    private float charmCheckStarResult = 0.0f;
    private String charmCheckResultFilename;

    BeautyScoreStore() {
        super();
        // The keys read here match those the setters write, so each stored value reaches the
        // matching field. A missing string key loads as an empty string, not null.
        this.lastBeautyScore = tracker.getFloat("beauty_last_score", this.lastBeautyScore);
        this.lastBeautyFile = tracker.getString("beauty_last_file", "");
        this.cameraAlertShowCount = tracker.getInt("camera_alert_show_count", this.cameraAlertShowCount);
        this.charmCheckResultScore = tracker.getFloat("charm_check_result_score", this.charmCheckResultScore);
        this.charmCheckStarResult = tracker.getFloat("charm_check_star_result", this.charmCheckStarResult);
        this.charmCheckResultFilename = tracker.getString("charm_check_result_filename", "");
    }

    public static BeautyScoreStore getInstance() {
        return BeautyScoreStoreHolder.INSTANCE;
    }

    public final float getLastBeautyScore() {
        return this.lastBeautyScore;
    }

    public final void setLastBeautyScore(float score) {
        this.lastBeautyScore = score;
        tracker.putFloat("beauty_last_score", this.lastBeautyScore);
    }

    public final String getLastBeautyFile() {
        return this.lastBeautyFile;
    }

    public final void setLastBeautyFile(String file) {
        this.lastBeautyFile = file;
        tracker.putString("beauty_last_file", this.lastBeautyFile);
    }

    /**
     * Once the persisted count reaches 4, the popup stops appearing. Starting from 0, calls one to
     * four show it and count 1, 2, 3, 4, and a fifth call does nothing. The count is stored after
     * each increment, so the limit holds across restarts.
     */
    public final void showCameraAlert(TipPopupWindow popupWindow, View view) {
        if (this.cameraAlertShowCount != 4) {
            popupWindow.showAboveView(view);
            if (this.cameraAlertShowCount != 4) {
                this.cameraAlertShowCount++;
                this.cameraAlertShowCount = this.cameraAlertShowCount;
                tracker.putInt("camera_alert_show_count", this.cameraAlertShowCount);
            }
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. DismissDialogTask runs 3000 ms later.
            new Handler().postDelayed(new DismissDialogTask(this, popupWindow), 3000);
        }
    }

    /**
     * Delegates to the no-arg constructor, so this instance loads the same stored values.
     */
    BeautyScoreStore(byte b) {
        this();
    }

    public final float getCharmCheckResultScore() {
        return this.charmCheckResultScore;
    }

    public final void setCharmCheckResultScore(float charmCheckResultScore) {
        this.charmCheckResultScore = charmCheckResultScore;
        tracker.putFloat("charm_check_result_score", this.charmCheckResultScore);
    }

    public final float getCharmCheckStarResult() {
        return this.charmCheckStarResult;
    }

    public final void setCharmCheckStarResult(float charmCheckStarResult) {
        this.charmCheckStarResult = charmCheckStarResult;
        tracker.putFloat("charm_check_star_result", this.charmCheckStarResult);
    }

    public final String getCharmCheckResultFilename() {
        return this.charmCheckResultFilename;
    }

    public final void setCharmCheckResultFilename(String filename) {
        this.charmCheckResultFilename = filename;
        tracker.putString("charm_check_result_filename", this.charmCheckResultFilename);
    }
}
