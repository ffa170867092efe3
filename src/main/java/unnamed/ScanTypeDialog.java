/*
 * A recommendation dialog with three cards: face, baby and palm scan. It hides the card that
 * matches the scan type passed in and logs a show event for each card still shown. Tapping a
 * card's try text closes the dialog and, if the top fragment is MainDelegate, opens that scan
 * screen. It logs the click, and logs a close event whenever the dialog leaves the window.
 */
package unnamed;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.camera.base.FaceCameraDelegate;
import com.module.horoscope.dialog.ConfirmDialog;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.baby.BabyScanDelegate;
import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.palmscan.PalmScanDelegate;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

/**
 * Dialog that recommends the other scan types.
 */
public final class ScanTypeDialog extends ConfirmDialog implements View.OnClickListener {

    /** Holds the initial scan type which we are not supposed to show again as a recommendation */
    private String scanType = null;

    /** Holds the current activity */
    private AppCompatActivity hostActivity = null;

    private AppCompatImageView closeImage;
    private ConstraintLayout faceLayout;
    private AppCompatImageView faceImage;
    private AppCompatTextView faceTitle;
    private AppCompatTextView faceTryText;
    private ConstraintLayout babyLayout;
    private AppCompatImageView babyImage;
    private AppCompatTextView babyTitle;
    private AppCompatTextView babyTryText;
    private ConstraintLayout palmScanLayout;
    private AppCompatImageView palmScanImage;
    private AppCompatTextView palmScanTitle;
    private AppCompatTextView palmScanTryText;

    /**
     * The activity must be an AppCompatActivity or the cast throws; type must be non-null, since
     * initContent calls equals on it.
     */
    public ScanTypeDialog(Activity activity, String type) {
        super(activity, R.layout.d4);
        hostActivity = (AppCompatActivity) activity;
        scanType = type;
    }

    @Override
    protected final void initContent() {
        super.initContent();

        closeImage = (AppCompatImageView) findViewById(R.id.rec_close_iv);
        faceLayout = (ConstraintLayout) findViewById(R.id.rec_face_layout);
        faceImage = (AppCompatImageView) findViewById(R.id.rec_face_iv);
        faceTitle = (AppCompatTextView) findViewById(R.id.rec_face_title);
        faceTryText = (AppCompatTextView) findViewById(R.id.rec_face_try_tv);
        babyLayout = (ConstraintLayout) findViewById(R.id.rec_baby_layout);
        babyImage = (AppCompatImageView) findViewById(R.id.rec_baby_iv);
        babyTitle = (AppCompatTextView) findViewById(R.id.rec_baby_title);
        babyTryText = (AppCompatTextView) findViewById(R.id.rec_baby_try_tv);
        palmScanLayout = (ConstraintLayout) findViewById(R.id.rec_palm_scan_layout);
        palmScanImage = (AppCompatImageView) findViewById(R.id.rec_palm_scan_iv);
        palmScanTitle = (AppCompatTextView) findViewById(R.id.rec_palm_scan_title);
        palmScanTryText = (AppCompatTextView) findViewById(R.id.rec_palm_scan_try_tv);

        // For example, type "baby" hides only the baby card and leaves the face and palm scan
        // cards visible.
        faceLayout.setVisibility(scanType.equals("face") ? View.GONE : View.VISIBLE);
        palmScanLayout.setVisibility(scanType.equals("palm scan") ? View.GONE : View.VISIBLE);
        babyLayout.setVisibility(scanType.equals("baby") ? View.GONE : View.VISIBLE);

        // isShown also checks every ancestor view, so an event is sent only if the card and its
        // whole parent chain are visible at this moment.
        if (faceLayout.isShown()) {
            android.arch.lifecycle.EventAgent.trackFeaturesShow("face");
        }

        if (palmScanLayout.isShown()) {
            android.arch.lifecycle.EventAgent.trackFeaturesShow("palm scan");
        }

        if (babyLayout.isShown()) {
            android.arch.lifecycle.EventAgent.trackFeaturesShow("baby");
        }

        // For any other type this runs after the tracking above. With type "x", all three cards
        // were visible and tracked, and only then is the baby card hidden.
        if (!scanType.equals("face") && !scanType.equals("palm scan") && !scanType.equals("baby")) {
            faceLayout.setVisibility(View.VISIBLE);
            palmScanLayout.setVisibility(View.VISIBLE);
            babyLayout.setVisibility(View.GONE);
        }

        closeImage.setOnClickListener(this);
        faceTryText.setOnClickListener(this);
        babyTryText.setOnClickListener(this);
        palmScanTryText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.rec_close_iv:
                // Closing only cancels; the close event comes from onDetachedFromWindow.
                cancel();
                break;
            case R.id.rec_face_try_tv:
                // The dialog is cancelled before navigating, and the click event below is logged
                // even when the top fragment is not MainDelegate and no scan starts.
                cancel();
                // The cast throws if the top fragment is not a CoreDelegate; a null result passes
                // the cast and then fails the instanceof check.
                CoreDelegate face = (CoreDelegate) me.yokeyword.fragmentation.SupportHelper.getTopFragment(hostActivity.getSupportFragmentManager());
                if (face instanceof MainDelegate) {
                    android.arch.lifecycle.EventAgent.trackFaceClick();
                    // Shared bitmap state is cleared before the face and baby scans; the palm scan
                    // path does not clear it.
                    FaceBitmapContainer.getInstance().clear();
                    face.start(FaceCameraDelegate.newInstance(new FaceScanDelegate()));
                }
                android.arch.lifecycle.EventAgent.trackFeaturesClick("face");
                break;
            case R.id.rec_baby_try_tv:
                cancel();
                CoreDelegate baby = (CoreDelegate) me.yokeyword.fragmentation.SupportHelper.getTopFragment(hostActivity.getSupportFragmentManager());
                if (baby instanceof MainDelegate) {
                    FaceBitmapContainer.getInstance().clear();
                    baby.start(new BabyScanDelegate());
                }
                android.arch.lifecycle.EventAgent.trackFeaturesClick("baby");
                break;
            case R.id.rec_palm_scan_try_tv:
                cancel();
                CoreDelegate palmScan = (CoreDelegate) me.yokeyword.fragmentation.SupportHelper.getTopFragment(hostActivity.getSupportFragmentManager());
                if (palmScan instanceof MainDelegate) {
                    palmScan.start(new PalmScanDelegate());
                }
                android.arch.lifecycle.EventAgent.trackFeaturesClick("palm scan");
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Fires on every detach, including when the dialog closes after a try click.
        android.arch.lifecycle.EventAgent.trackFeaturesClose();
    }
}
