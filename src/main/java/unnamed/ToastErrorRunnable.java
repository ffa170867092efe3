/*
 * Shows a short toast in the AbTestLoader's context, with a fixed prefix followed by the given
 * failure message.
 */
package unnamed;

import android.widget.Toast;

final class ToastErrorRunnable implements Runnable {
    private AbTestLoader context;
    private String message;

    ToastErrorRunnable(AbTestLoader context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(this.context.getContext(), (CharSequence)("请求AB数据失败，原因：" + this.message), 0);
        toast.show();
    }
}
