/*
 * Drives the palm questionnaire inside an activity built the way the app nests pages. Host makes
 * Shell its root delegate, and Shell loads PalmMainDelegate as a child into a FrameLayout. The
 * test answers each page by tapping an option counted among the question's PalmOptionLayout
 * children. It finds each next page with top, which idles the main looper and then searches
 * top-level and child fragments. It finally checks the text and the line title on
 * PalmResultDelegate.
 */
package com.module.horoscope.main.palm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.module.horoscope.main.PageHost;
import com.ui.core.activity.ProxyActivity;
import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16: the palm questionnaire (hand, line, hand shape) ends on the reading built from the answers. */
@RunWith(RobolectricTestRunner.class)
public class PalmQuestionnaireTest {

    /** The tab page the questionnaire was: its first page sits inside a parent page. */
    public static class Shell extends CoreDelegate {
        @Override
        public Object getLayoutId() {
            // The layout is given as a View rather than a resource id, and its id is the container
            // that onViewCreated loads into.
            FrameLayout frame = new FrameLayout(getContext());
            frame.setId(android.R.id.custom);
            return frame;
        }

        @Override
        public void onViewCreated(@Nullable Bundle savedInstanceState, android.view.View rootView) {
            // PalmMainDelegate is the only root child, and index 0 makes it the one shown.
            loadMultipleRootFragment(android.R.id.custom, 0, new PalmMainDelegate());
        }
    }

    public static class Host extends ProxyActivity {
        @Override
        public CoreDelegate createRootDelegate() {
            return new Shell();
        }

        @Override
        public FragmentAnimator createFragmentAnimator() {
            return new DefaultHorizontalAnimator();
        }
    }

    /**
     * Idles first so pending fragment transactions are done. A top-level match overwrites any
     * earlier one, so the last top-level match wins. A child match is only taken while nothing has
     * been found. If nothing matches, the test fails with the type's simple name.
     */
    private static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (found == null && type.isInstance(child)) {
                    found = type.cast(child);
                }
            }
        }
        assertTrue(type.getSimpleName(), found != null);
        return found;
    }

    /** Taps the option at index on the page's question. */
    private static void choose(Fragment page, int index) throws Exception {
        // Only PalmOptionLayout children are counted. With children [title, option, option], index
        // 1 picks the third child.
        PalmQuestionLayout question = page.getView().findViewById(R.id.questionLayout);
        int seen = -1;
        for (int i = 0; i < question.getChildCount(); i++) {
            // Because of the &&, seen only advances on option children.
            if (question.getChildAt(i) instanceof PalmOptionLayout && ++seen == index) {
                final View option = question.getChildAt(i);
                PageHost.tap(() -> option);
                return;
            }
        }
        throw new AssertionError("no option " + index);
    }

    @Test
    public void answersLeadToTheReadingOfTheChosenLine() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        // Answer 0 on the first page, then answer 1 on the line page.
        choose(top(activity, PalmMainDelegate.class), 0);
        choose(top(activity, PalmLineDelegate.class), 1);
        // the third hand answer skips the finger question
        PalmDelegate hand = top(activity, PalmDelegate.class);
        // top matches subclasses too, so the exact class check proves that the plain hand page
        // follows.
        assertEquals(PalmDelegate.class, hand.getClass());
        choose(hand, 2);
        PalmResultDelegate result = top(activity, PalmResultDelegate.class);
        TextView text = result.getView().findViewById(R.id.result_text);
        // The two strings joined by a blank line.
        String expected = activity.getString(R.string.hy) + "\n\n" + activity.getString(R.string.ht);
        PageHost.onScreen(text);
        assertEquals(expected, text.getText().toString());
        assertEquals(activity.getString(R.string.hv), ((TextView) result.getView().findViewById(R.id.line_title)).getText().toString());
    }
}
