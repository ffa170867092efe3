/*
 * Holds static list helpers for palm-shape beans and cannot be instantiated.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import com.module.horoscope.net.starparty.bean.PalmShapeBean;

import java.util.ArrayList;
import java.util.List;

public final class PalmShapeListUtils {
    private PalmShapeListUtils() {

    }

    // Returns a new list holding every element except the first one.
    public static List<PalmShapeBean> dropFirst(List<PalmShapeBean> list) {
        List<PalmShapeBean> result = new ArrayList<>();
        // A null list and a one-element list both give an empty list; e.g. [a, b, c] gives [b, c].
        if (list != null) {
            int index = 0;
            for (PalmShapeBean bean : list) {
                if (index > 0) {
                    result.add(bean);
                }
                index++;
            }
        }
        return result;
    }

}
