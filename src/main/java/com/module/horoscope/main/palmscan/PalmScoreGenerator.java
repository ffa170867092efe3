/*
 * Builds the data for one palm reading across four lines: life, head, heart and fate. The
 * constructor sets fixed resource ids for each line's image, title, description and icon. create()
 * then builds one list per line of (text string id, score integer id) pairs, with 9 life, 8 head,
 * 9 heart and 10 fate entries, and picks one pair from each list at random. Every value stored is
 * a resource id, not a resolved string or number, so callers must look them up through Resources.
 * Each call to create() rebuilds the lists and draws again, so repeated calls can give different
 * readings.
 */
package com.module.horoscope.main.palmscan;

import android.util.Pair;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class PalmScoreGenerator {
    /**
     * Read directly by code in this package. The image, title, description and icon ids are fixed
     * by the constructor, while the text and score ids stay 0 until create() assigns them.
     */
    int lifeImageRes, headImageRes, heartImageRes, fateImageRes, lifeTitleRes, headTitleRes,
            heartTitleRes, fateTitleRes, lifeDescRes, headDescRes, heartDescRes, fateDescRes,
            lifeScoreRes, headScoreRes, heartScoreRes, fateScoreRes, lifeTextRes, headTextRes,
            heartTextRes, fateTextRes , lifeIconRes, headIconRes, heartIconRes, fateIconRes;

    /**
     * Private, so every instance comes from create(), which fills the randomly chosen text and
     * score fields after this runs.
     */
    private PalmScoreGenerator() {
        lifeImageRes = R.mipmap.fu;
        headImageRes = R.mipmap.fs;
        heartImageRes = R.mipmap.ft;
        fateImageRes = R.mipmap.fq;

        lifeTitleRes = R.string.kf;
        headTitleRes = R.string.ju;
        heartTitleRes = R.string.k4;
        fateTitleRes = R.string.ja;

        lifeDescRes = R.string.kp;
        headDescRes = R.string.k3;
        heartDescRes = R.string.kd;
        fateDescRes = R.string.jl;

        lifeIconRes = R.drawable.cu;
        headIconRes = R.drawable.cv;
        heartIconRes = R.drawable.cw;
        fateIconRes = R.drawable.cx;
    }

    private boolean configured = false;

    /**
     * Builds the four candidate lists, draws one index per list, and copies the chosen pair into
     * the matching text and score fields.
     */
    static PalmScoreGenerator create() {
        PalmScoreGenerator generator = new PalmScoreGenerator();
        List<Pair<Integer, Integer>> lifeList = new ArrayList<>();
        List<Pair<Integer, Integer>> headList = new ArrayList<>();
        List<Pair<Integer, Integer>> heartList = new ArrayList<>();
        List<Pair<Integer, Integer>> fateList = new ArrayList<>();

        // Each pair keeps a text id with its own score id, so one draw always yields a matching
        // text and score.
        lifeList.add(new Pair<>(R.string.kg, R.integer.palm_scan_life_score_1));
        lifeList.add(new Pair<>(R.string.kh, R.integer.palm_scan_life_score_2));
        lifeList.add(new Pair<>(R.string.ki, R.integer.palm_scan_life_score_3));
        lifeList.add(new Pair<>(R.string.kj, R.integer.palm_scan_life_score_4));
        lifeList.add(new Pair<>(R.string.kk, R.integer.palm_scan_life_score_5));
        lifeList.add(new Pair<>(R.string.kl, R.integer.palm_scan_life_score_6));
        lifeList.add(new Pair<>(R.string.km, R.integer.palm_scan_life_score_7));
        lifeList.add(new Pair<>(R.string.kn, R.integer.palm_scan_life_score_8));
        lifeList.add(new Pair<>(R.string.ko, R.integer.palm_scan_life_score_9));

        // The head list has only 8 entries, so its draw ranges over indices 0 to 7.
        headList.add(new Pair<>(R.string.jv, R.integer.palm_scan_head_score_1));
        headList.add(new Pair<>(R.string.jw, R.integer.palm_scan_head_score_2));
        headList.add(new Pair<>(R.string.jx, R.integer.palm_scan_head_score_3));
        headList.add(new Pair<>(R.string.jy, R.integer.palm_scan_head_score_4));
        headList.add(new Pair<>(R.string.jz, R.integer.palm_scan_head_score_5));
        headList.add(new Pair<>(R.string.k0, R.integer.palm_scan_head_score_6));
        headList.add(new Pair<>(R.string.k1, R.integer.palm_scan_head_score_7));
        headList.add(new Pair<>(R.string.k2, R.integer.palm_scan_head_score_8));

        heartList.add(new Pair<>(R.string.k5, R.integer.palm_scan_heart_score_1));
        heartList.add(new Pair<>(R.string.k6, R.integer.palm_scan_heart_score_2));
        heartList.add(new Pair<>(R.string.k7, R.integer.palm_scan_heart_score_3));
        heartList.add(new Pair<>(R.string.k8, R.integer.palm_scan_heart_score_4));
        heartList.add(new Pair<>(R.string.k9, R.integer.palm_scan_heart_score_5));
        heartList.add(new Pair<>(R.string.k_, R.integer.palm_scan_heart_score_6));
        heartList.add(new Pair<>(R.string.ka, R.integer.palm_scan_heart_score_7));
        heartList.add(new Pair<>(R.string.kb, R.integer.palm_scan_heart_score_8));
        heartList.add(new Pair<>(R.string.kc, R.integer.palm_scan_heart_score_9));

        // jc is added last, so index 9 of this list pairs it with fate_score_10, even though it
        // sorts between jb and jd by name.
        fateList.add(new Pair<>(R.string.jb, R.integer.palm_scan_fate_score_1));
        fateList.add(new Pair<>(R.string.jd, R.integer.palm_scan_fate_score_2));
        fateList.add(new Pair<>(R.string.je, R.integer.palm_scan_fate_score_3));
        fateList.add(new Pair<>(R.string.jf, R.integer.palm_scan_fate_score_4));
        fateList.add(new Pair<>(R.string.jg, R.integer.palm_scan_fate_score_5));
        fateList.add(new Pair<>(R.string.jh, R.integer.palm_scan_fate_score_6));
        fateList.add(new Pair<>(R.string.ji, R.integer.palm_scan_fate_score_7));
        fateList.add(new Pair<>(R.string.jj, R.integer.palm_scan_fate_score_8));
        fateList.add(new Pair<>(R.string.jk, R.integer.palm_scan_fate_score_9));
        fateList.add(new Pair<>(R.string.jc, R.integer.palm_scan_fate_score_10));

        // A new Random per call makes each reading an independent draw. The four lines are also
        // drawn independently, so any of 9 * 8 * 9 * 10 = 6480 combinations can appear.
        Random random = new Random();
        // nextInt(size) returns 0 to size - 1: for the 9-entry life list, a draw of 4 picks (kk,
        // palm_scan_life_score_5).
        Pair<Integer, Integer> lifePair = lifeList.get(random.nextInt(lifeList.size()));
        Pair<Integer, Integer> headPair = headList.get(random.nextInt(headList.size()));
        Pair<Integer, Integer> heartPair = heartList.get(random.nextInt(heartList.size()));
        // With 10 fate entries, a draw of 9 picks (jc, palm_scan_fate_score_10).
        Pair<Integer, Integer> fatePair = fateList.get(random.nextInt(fateList.size()));

        // first is the text string id and second is the score's integer resource id; a score is
        // read with Resources.getInteger, not used as a number directly.
        generator.lifeTextRes = lifePair.first;
        generator.lifeScoreRes = lifePair.second;
        generator.headTextRes = headPair.first;
        generator.headScoreRes = headPair.second;
        generator.heartTextRes = heartPair.first;
        generator.heartScoreRes = heartPair.second;
        generator.fateTextRes = fatePair.first;
        generator.fateScoreRes = fatePair.second;

        return generator;
    }
}
