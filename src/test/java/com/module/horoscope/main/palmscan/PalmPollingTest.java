package com.module.horoscope.main.palmscan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.module.horoscope.main.AiCallback;
import com.module.horoscope.net.starparty.bean.HandAiInfo;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import standin.net.StandInNet;

/** J15 rule: the palm job poll gives up with the server's message when the job fails. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PalmPollingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInNet.start();
    }

    @Test
    public void pollingGivesUpWhenTheJobFails() throws Exception {
        PalmScanPresenter presenter = new PalmScanPresenter("palm");
        final AtomicReference<String> failure = new AtomicReference<>();
        presenter.setCallback(new AiCallback<HandAiInfo>() {
            @Override
            public void onSuccess(String id, HandAiInfo info) {
                failure.set("success");
            }

            @Override
            public void onFail(String msg) {
                failure.set(msg);
            }
        });
        presenter.upload(RuntimeEnvironment.getApplication(), "palm-nosuchjob");
        long end = System.currentTimeMillis() + 20000;
        while (failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertEquals("[checkHandResult]:no such job", failure.get());
    }
}
