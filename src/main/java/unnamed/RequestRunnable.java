/*
 * Delivers a stored response to the owning task's callback: onResponse first, then onComplete, so
 * completion always follows the result.
 */
package unnamed;

import com.amazon.utils.Response;

final class RequestRunnable implements Runnable {
    private RequestTask owner;
    private Response result;

    RequestRunnable(RequestTask owner, Response result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        owner.callback.onResponse(result);
        owner.callback.onComplete();
    }
}
