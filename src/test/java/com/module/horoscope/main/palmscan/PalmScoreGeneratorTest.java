/*
 * Checks the resource ids that PalmScoreGenerator.create() gives. For each of the life, head,
 * heart and fate lines, the text must be non-empty and the score must be an integer from 1 to 100.
 */
package com.module.horoscope.main.palmscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import faceapp.aging.ai.face.scanner.R;

@RunWith(RobolectricTestRunner.class)
public class PalmScoreGeneratorTest {

    @Test
    public void eachLineGetsAReadingTextAndAPercentScoreFromTheResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        PalmScoreGenerator g = PalmScoreGenerator.create();
        int[][] lines = {{g.lifeTextRes, g.lifeScoreRes}, {g.headTextRes, g.headScoreRes},
                {g.heartTextRes, g.heartScoreRes}, {g.fateTextRes, g.fateScoreRes}};
        for (int[] line : lines) {
            assertFalse(res.getString(line[0]).isEmpty());
            int score = res.getInteger(line[1]);
            assertTrue(score + " is not a percentage", score > 0 && score <= 100);
        }
        // Takes the third underscore-separated part of the name, so a name like a_b_life_c gives
        // "life".
        assertEquals("life", res.getResourceEntryName(g.lifeScoreRes).split("_")[2]);
        assertEquals("fate", res.getResourceEntryName(g.fateScoreRes).split("_")[2]);
        assertEquals(R.mipmap.fu, g.lifeImageRes);
    }
}
