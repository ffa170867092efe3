/*
 * Handler callback that recycles a Resource sent in a message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ResourceRecycleCallback implements Handler.Callback {
    private ResourceRecycleCallback() {
    }

    ResourceRecycleCallback(byte b) {
        this();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // what == 1 requires msg.obj to be a Resource. Other codes return false, leaving the
        // message to the handler's own handling.
        switch (msg.what) {
            case 1:
                ((Resource) msg.obj).recycle();
                return true;
            default:
                return false;
        }
    }
}
