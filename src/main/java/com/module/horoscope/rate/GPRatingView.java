/*
 * Shows a star-rating hint as a custom toast. postDelayedIfAlive waits one second on the main
 * thread, then checks whether the activity is still running; if it is, it builds a GPRatingView
 * and shows it as the view of a long toast. The view inflates its layout into itself and plays an
 * animated GIF in its image.
 */
package com.module.horoscope.rate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.module.horoscope.app.MainApp;

import faceapp.aging.ai.face.scanner.R;

import unnamed.ImageManager;

public class GPRatingView extends LinearLayout {

    private ImageView ratingImage;

    public GPRatingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.gz, this);
        this.ratingImage = (ImageView) findViewById(R.id.gp_view);

        // Loads the drawable resource as a GIF through the application context and caches its
        // source data on disk.
        ImageManager.with(MainApp.getAppContext())
            .load(Integer.valueOf(R.drawable.hm))
            .asGif()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(ratingImage);
    }

    /**
     * Once the store page is open, shows this star hint over it as a long toast a second later,
     * unless the activity has finished by then.
     */
    public static void postDelayedIfAlive(final Activity activity) {
        // Posting to the main looper means any thread can call this, because the toast and its
        // view are built on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                Toast toast = new Toast(activity.getApplicationContext());
                toast.setView(new GPRatingView(activity.getApplicationContext()));
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
            }
        }, 1000L);
    }
}
