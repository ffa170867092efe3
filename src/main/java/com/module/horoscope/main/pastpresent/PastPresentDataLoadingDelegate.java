/*
 * Shows the loading screen of the past life flow. onCreate reads a gender and race choice from the
 * arguments, and onViewCreated maps them to indices, starts a local video and requests past life
 * data with those indices. loadResultPage merges the source face bitmap with the template image
 * URL through FaceMergeManager, using a listener from this package. A fragment result with code 0
 * restarts the video and the request. onDestroy releases the merge manager.
 */
package com.module.horoscope.main.pastpresent;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.module.horoscope.main.face.FaceBitmapContainer;
import com.module.horoscope.main.face.FaceMergeManager;
import com.module.horoscope.main.face.TemplateData;
import com.module.horoscope.net.starparty.bean.SPastLifeInfo;
import com.module.horoscope.widget.video.FixedTextureVideoView;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.DialogUtils;

public class PastPresentDataLoadingDelegate extends CoreDelegate {

    private String gender;
    private String race;

    private int genderIndex;
    private int raceIndex;
    private FixedTextureVideoView videoView;
    /**
     * The same key is used to write the argument in newInstance and to read it in onCreate.
     */
    private static String CHOOSE_RESULT_KEY = "CHOOSE_RESULT";

    Bitmap portrait;
    SPastLifeInfo lifeInfo;
    /**
     * Created in initViews and released in onDestroy.
     */
    FaceMergeManager loadingLayout;

    public static PastPresentDataLoadingDelegate newInstance(String chooseResult) {
        Bundle args = new Bundle();
        args.putString(CHOOSE_RESULT_KEY, chooseResult);
        PastPresentDataLoadingDelegate fragment = new PastPresentDataLoadingDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // the choice arrives as "<gender>_<race>"
            String chooseResult = args.getString(CHOOSE_RESULT_KEY);
            // Starting with an empty array means a null choice skips the split.
            String[] splits = new String[0];
            if (chooseResult != null){
                splits = chooseResult.split("_");
            }
            // For example, "female_black" splits into gender "female" and race "black".
            gender = splits[0];
            race = splits[1];
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.fq;
    }

    @Override
    public final void initViews(View rootView) {
        videoView = rootView.findViewById(R.id.pass_through_video);
        loadingLayout = new FaceMergeManager(getHostActivity(), "past_life");
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        // For example, "female" gives genderIndex 1; an unmatched value leaves the field as it
        // was, which is 0 on a new instance.
        switch (gender) {
            case "male":
                genderIndex = 0;
                break;
            case "female":
                genderIndex = 1;
                break;
            default:
                break;
        }

        // For example, "australoid" gives raceIndex 3; both indices go unchanged to
        // fetchPastLifeData.
        switch (race) {
            case "white":
                raceIndex = 0;
                break;
            case "black":
                raceIndex = 1;
                break;
            case "yellow":
                raceIndex = 2;
                break;
            case "australoid":
                raceIndex = 3;
                break;
            default:
                break;
        }


        // raw resource id of the loading video
        Uri videoUri = Uri.parse("android.resource://"
                + getHostActivity().getPackageName() + "/2131623937");
        videoView.setVideoURI(videoUri);


        // The video and the data request start together, so the request runs while the video
        // plays.
        startVideo();
        requestPastLifeData();
    }

    private void startVideo() {
        videoView.start();
        videoView.setOnPreparedListener(new PastPresentPrepareListener(this));
    }

    public final void pauseVideo() {
        videoView.pause();
    }


    private void requestPastLifeData() {
        DialogUtils.fetchPastLifeData(getContext(), genderIndex, raceIndex,
                new PastPresentDataRequest(this));
    }

    public final void loadResultPage(String imgUrl) {
        TemplateData templateData = new TemplateData(imgUrl, null);
        // The listener is set before mergeImage so that it is already in place when the merge
        // reports back.
        loadingLayout.setMergeListener(new PastPresentDataLoaderListener(this));
        // The source bitmap comes from the FaceBitmapContainer singleton, so it must be stored
        // there before this page loads a result.
        loadingLayout.mergeImage(FaceBitmapContainer.getInstance().getSourceBitmap(),
                templateData);
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // a retry from the error page reports result code 0
        if (resultCode != 0) {
            return;
        }

        // A retry repeats the same two steps as onViewCreated and reuses the indices computed
        // there.
        startVideo();
        requestPastLifeData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before initViews has run.
        if (loadingLayout != null) {
            loadingLayout.release();
        }
    }
}
