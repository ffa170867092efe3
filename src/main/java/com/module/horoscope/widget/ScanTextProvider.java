/*
 * Supplies the texts shown at each scan stage, from start to failure.
 */
package com.module.horoscope.widget;

/**
 * provider for scan text
 */
public interface ScanTextProvider {

    String getStartText();

    String getLoadingText();

    String getResultText();

    String getFailText();

    String getScanningText();
}
