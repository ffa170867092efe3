/*
 * Opens CharacteristicDelegate inside TestHost for the saved sign at index 4. Once its
 * MultiStateView reaches state 0, the test checks that the content text contains the two string
 * resources followed by "Sun" and that the header names the sign "Leo". The sign is saved before
 * the activity is built, so the page has it when it loads.
 */
package com.module.horoscope.main.horoscopes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.module.horoscope.main.choose.TestHost;
import com.module.horoscope.widget.MultiStateView;

import faceapp.aging.ai.face.scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.net.StandInNet;
import unnamed.SignFactory;
import com.module.horoscope.main.PageHost;

/** J20: the characteristics of the saved sign from the horoscope service. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CharacteristicTest {

    @Test
    public void savedSignsCharacteristicsAreShown() throws Exception {
        // The server is started inside the test, before the activity is built, because the page's
        // load begins during setup.
        StandInNet.start();
        SignFactory.saveZodiac(SignFactory.fromIndex(4));
        TestHost.root = new CharacteristicDelegate();
        Activity activity = Robolectric.buildActivity(TestHost.class).setup().get();
        MultiStateView state = activity.findViewById(R.id.char_state_view);
        // The result of idleUntil is not checked here; the assertEquals below fails if state 0 was
        // never reached.
        PageHost.idleUntil(() -> state.getViewState() == 0);
        assertEquals(0, state.getViewState());
        String content = ((TextView) activity.findViewById(R.id.char_content)).getText().toString();
        // The assertion message is the content itself, so a failure shows what the page actually
        // displayed.
        assertTrue(content, content.contains(activity.getString(R.string.bw) + activity.getString(R.string.bq) + "Sun"));
        assertEquals("Leo", ((TextView) activity.findViewById(R.id.char_head_zodiac_name)).getText().toString());
    }
}
