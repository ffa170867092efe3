/*
 * Pairs x and y coordinate lists into Points and finds the midpoint of the first two points.
 */
package com.module.horoscope.net.starparty.bean;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class HandAiInfoKt {
  static final List<Point> getPointList(List<Integer> xList, List<Integer> yList) {
    int index = 0;
    ArrayList<Point> arrayList = new ArrayList();
    // yList needs at least as many entries as xList or get throws; extra y values are ignored.
    for (Number number : xList) {
      int x = number.intValue();
      arrayList.add(new Point(x, ((Number)yList.get(index)).intValue()));
      index++;
    } 
    return arrayList;
  }
  
  static final Pair<Integer, Integer> getCenterPoint(List<Point> points) {
    int i = ((Point)points.get(1)).x;
    int j = ((Point)points.get(0)).x;
    int k = ((Point)points.get(1)).y;
    int m = ((Point)points.get(0)).y;
    i = i - j;
    j = k - m;
    // The midpoint is the first point plus half the difference, so (10,20) and (30,60) give (10 +
    // 20/2, 20 + 40/2) = (20,40); at least two points are required.
    k = ((Point)points.get(0)).x + i / 2;
    i = ((Point)points.get(0)).y;
    return new Pair(Integer.valueOf(k), Integer.valueOf(i + j / 2));
  }
}
