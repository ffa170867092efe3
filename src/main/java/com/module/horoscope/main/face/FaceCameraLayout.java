/*
 * Camera layout that supplies its specifics to CameraLayout through overrides. The bottom bar is a
 * new R built from drawable ir and ActionConstants.ALBUM, and the top bar one built from drawable
 * iw and ActionConstants.FACING. getLayoutType reports FacingConstants.FRONT. The preview is
 * inflated from layout a9 using the inherited activity field, with no parent attached. Each
 * constructor forwards its arguments to the matching CameraLayout constructor.
 */
package com.module.horoscope.main.face;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.amazon.utils.R;
import com.module.horoscope.camera.ActionConstants;
import com.module.horoscope.camera.CameraLayout;
import com.module.horoscope.camera.FacingConstants;

public class FaceCameraLayout extends CameraLayout {

  public FaceCameraLayout(@NonNull Context context) {
    super(context);
  }

  public FaceCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public FaceCameraLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public FaceCameraLayout(@NonNull Context context,
      @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override public final R getBottomBar() {
    return new R(faceapp.aging.ai.face.scanner.R.drawable.ir, ActionConstants.ALBUM);
  }

  @Override public final R getTopBar() {
    return new R(faceapp.aging.ai.face.scanner.R.drawable.iw, ActionConstants.FACING);
  }

  @Override public final int getLayoutType() {
    return FacingConstants.FRONT;
  }

  /**
   * Each call inflates and returns a new view.
   */
  @Override public final View getPreviewView() {
    return View.inflate(activity, faceapp.aging.ai.face.scanner.R.layout.a9, null);
  }
}
