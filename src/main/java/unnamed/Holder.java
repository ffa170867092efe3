package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for a set of runtime permissions on behalf of a camera layout. When all are held the
 * releasable hears "granted" at once; when the system says to explain first it gets the rationale
 * with a supplier that asks; otherwise the system is asked. The system's answer comes back through a
 * small fragment without a view added to the activity.
 */
public final class Holder {
    private static final String FRAGMENT_TAG = "unnamed.Holder.permissions";
    private static final int REQUEST_CODE = 0x2b1;

    private final AppCompatActivity activity;
    private final String[] permissions;
    private final Releasable releasable;
    private final LayoutCallback layout;

    public Holder(AppCompatActivity activity, String[] permissions, Releasable releasable, LayoutCallback layout) {
        this.activity = activity;
        this.permissions = permissions;
        this.releasable = releasable;
        this.layout = layout;
    }

    public Releasable getReleasable() {
        return releasable;
    }

    /**
     * Granted already: tells the releasable. Otherwise explains first when the system asks for it,
     * else asks the system.
     */
    public void requestPermissions() {
        if (allGranted()) {
            new CloseOnInvokeAction(this).get();
            return;
        }
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                if (releasable != null) {
                    releasable.showPermissionRationale(new AskAction(this));
                    return;
                }
            }
        }
        ask();
    }

    /**
     * Asks the system again, without the explanation (the user has seen it).
     */
    public void retryRequest() {
        if (allGranted()) {
            new CloseOnInvokeAction(this).get();
        } else {
            ask();
        }
    }

    private boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    void ask() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            // Added without waiting (the caller may run inside a page transaction); it asks once created.
            fragment = new RequestFragment();
            fragment.holder = this;
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            return;
        }
        fragment.holder = this;
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    void onAnswer(int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (releasable != null) {
            releasable.onPermissionResult(granted);
        }
    }

    /** Supplier handed with the rationale: running it asks the system. */
    private static final class AskAction implements Supplier<kotlin.Unit> {
        private final Holder holder;

        AskAction(Holder holder) {
            this.holder = holder;
        }

        @Override
        public kotlin.Unit get() {
            holder.ask();
            return kotlin.Unit.INSTANCE;
        }
    }

    /** Receives the system's answer to the request. */
    public static final class RequestFragment extends Fragment {
        Holder holder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (holder != null) {
                requestPermissions(holder.permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode == REQUEST_CODE && holder != null) {
                holder.onAnswer(grantResults);
            }
        }
    }
}
