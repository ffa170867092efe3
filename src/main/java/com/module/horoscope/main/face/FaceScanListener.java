package com.module.horoscope.main.face;

/**
 * Callbacks for when a face scan starts, stops or fails.
 */
public interface FaceScanListener {

    void onScanStart();

    void onScanStop();

    void onScanFailed();

}
