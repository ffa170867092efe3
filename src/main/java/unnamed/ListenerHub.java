/*
 * Keeps callbacks behind weak references, so registering one does not keep it alive, and runs the
 * live ones on demand. Subclasses also get a prefs store that is fetched when the object is built.
 * Equality uses equals, both when skipping duplicates and when removing.
 */
package unnamed;

import com.amazon.utils.PrefsStore;
import com.module.horoscope.app.MainApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListenerHub {
    private List<WeakReference<VoidCallback>> listeners = new ArrayList<WeakReference<VoidCallback>>();
    protected PrefsStore tracker = android.arch.lifecycle.EventAgent.getSystemPrefs(MainApp.getAppContext());

    public final void notifyListeners() {
        // A null or empty list returns without running anything.
        if (this.listeners != null && this.listeners.size() != 0) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                WeakReference listenerRef = (WeakReference) iterator.next();
                VoidCallback listener = (VoidCallback) listenerRef.get();
                if (listener != null) {
                    listener.execute();
                }
            }

        } else {
            return;
        }
    }

    public final void addListener(VoidCallback listener) {
        if (listener != null) {
            Iterator iterator = this.listeners.iterator();

            VoidCallback nowListener;
            // Adding happens only after the whole list is scanned with no live equal entry; the
            // new listener is then run once immediately. If an equal entry exists, the loop exits
            // without adding or running it.
            do {
                if (!iterator.hasNext()) {
                    this.listeners.add(new WeakReference(listener));
                    listener.execute();
                    return;
                }

                WeakReference listenerRef = (WeakReference) iterator.next();
                nowListener = (VoidCallback) listenerRef.get();
            } while (nowListener == null || !nowListener.equals(listener));

        }
    }

    public final void removeListener(VoidCallback listener) {
        Iterator it = this.listeners.iterator();

        // Removes every live entry equal to the listener, not just the first; it.remove keeps the
        // iteration valid while the list shrinks.
        while (true) {
            VoidCallback curListener;
            do {
                if (!it.hasNext()) {
                    return;
                }

                WeakReference listenerRef = (WeakReference) it.next();
                curListener = (VoidCallback) listenerRef.get();
            } while (curListener == null || !curListener.equals(listener));

            it.remove();
        }
    }
}
