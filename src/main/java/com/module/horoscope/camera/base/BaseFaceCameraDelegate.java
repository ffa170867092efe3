/*
 * Base single-camera screen: it inflates a layout holding a CameraLayoutV1, an OperateLayout, a
 * toolbar and a privacy link, then configures the camera layout from the tips, icons, title and
 * bottom view the subclass supplies. The camera follows the screen's visibility: permissions are
 * requested each time the screen becomes visible, the camera closes when the screen is hidden, and
 * it is destroyed with the screen. Back presses and the Finishable hook both go to the subclass's
 * onBackAction.
 */
package com.module.horoscope.camera.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.ad.LinkOpener;
import com.module.horoscope.camera.CameraLayoutV1;
import com.module.horoscope.camera.OperateLayout;
import com.module.horoscope.widget.Finishable;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

public abstract class BaseFaceCameraDelegate extends CoreDelegate implements View.OnClickListener, Finishable
{
    /**
     * Widgets
     * */
    protected ToolbarLayout toolbar;
    protected OperateLayout operateLayout;
    protected CameraLayoutV1 cameraLayout;

    private AppCompatTextView privacyText;


    @Override
    public final Object getLayoutId() {
        return R.layout.b2;
    }


    @Override
    public final void initViews(View view) {
        cameraLayout = view.findViewById(R.id.base_camera_layout);
        toolbar = view.findViewById(R.id.toolbar_layout);
        operateLayout = (OperateLayout) view.findViewById(R.id.base_operate_layout);
        privacyText = view.findViewById(R.id.base_privacy_tv);
    }


    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState, View view) {

        privacyText.setOnClickListener(this);
        toolbar.setOnBackClickListener(this);

        //Operate layout
        initOperateLayout();

        //Base layout
        CameraLayoutV1 layout = cameraLayout;
        // initOperateLayout has already run, so the operate layout is configured before it is
        // handed over; the host activity is assigned before initLayout, and setOperateLayout
        // returns the layout so the calls chain.
        layout.activity = getHostActivity();
        layout
                .setOperateLayout(operateLayout)
                .initLayout(getOperateTips(), getOperateIcons(), getTitleRes(), getBottomView());
    }


    /**
     * Only the privacy text is handled here; clicks on any other view, including the toolbar back
     * button, do nothing unless a subclass overrides this.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.base_privacy_tv) {
            LinkOpener.openLink(getHostActivity());
        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visibility change to visible, so the permission flow repeats whenever the
        // screen returns.
        cameraLayout.requestPermissions();
    }


    @Override
    public void onInvisible() {
        super.onInvisible();
        cameraLayout.closeCamera();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraLayout.destroyCamera();
    }


    /**
     * Resources
     * */
    public abstract int getTitleRes();


    public abstract com.amazon.utils.R getOperateTips();

    protected abstract void initOperateLayout();

    public abstract com.amazon.utils.R getOperateIcons();

    public abstract View getBottomView();


    /**
     * Back navigation action
     * */
    protected abstract void onBackAction();


    @Override
    public final void onFinish() {
        onBackAction();
    }


    /**
     * Returns true so the back press is consumed here; leaving the screen is up to onBackAction.
     */
    @Override
    public final boolean onBackPressed() {
        onBackAction();
        return true;
    }


}
