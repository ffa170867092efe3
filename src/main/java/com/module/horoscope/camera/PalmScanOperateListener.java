/*
 * Receives OperateLayout's button presses: the shutter, and the side buttons, each carrying an
 * action code.
 */
package com.module.horoscope.camera;

interface PalmScanOperateListener {
    void onTakePicture();
    void onOperate(int resId);
}
