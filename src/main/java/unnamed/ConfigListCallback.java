/*
 * Handles the reply to an AB test configuration list request on behalf of its owning
 * AbTestRequester, whose pendingCount, requestedIds and listener it reads and changes. On success
 * it resets the owner's retry counter, clears the in-flight request ids, decodes the body and
 * hands it to the listener. On failure it clears the ids as well, then reissues fetchServerIds
 * with a URL chosen by the error kind. After three retries it gives up and reports the exception
 * class name instead.
 */
package unnamed;

import com.amazon.utils.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.SSLException;

final class ConfigListCallback implements RequestCallback {
    private AbTestRequester owner;
    private ArrayList requestIds;
    private int[] ids;
    private boolean retryable;

    ConfigListCallback(AbTestRequester owner, ArrayList requestIds, int[] ids, boolean retryable) {
        this.owner = owner;
        this.requestIds = requestIds;
        this.ids = ids;
        this.retryable = retryable;
    }

    @Override
    public void onResponse2(Snapshotable cacheBinder, HttpResponse response) throws IOException {
        // The retry counter lives on the owner, so a success must reset it for a later run of
        // failures to get its full three retries.
        this.owner.pendingCount = 0;
        Iterator iterator = this.requestIds.iterator();

        while(iterator.hasNext()) {
            int requestId = (Integer)iterator.next();
            // requestedIds keys are strings, so each Integer id is converted with String.valueOf
            // before removal; otherwise the remove would not find the entry.
            this.owner.requestedIds.remove(String.valueOf(requestId));
        }

        if (this.owner.listener != null) {
            String content = response.body().string();
            // All double quotes are stripped before decoding, so a body of "\"abc\"" reaches
            // decode as abc.
            content = content.replace("\"", "");
            if (DebugLog.isEnabled()) {
                DebugLog.logInfo("ABTest", "解密前onResponse=", content);
            }
            // A decode failure is only printed, and the undecoded text is still passed to the
            // listener.
            try{
                content = BallResetListener.decode(content, "UTF-8");
                DebugLog.logInfo("ABTest","解密后-onResponse=",content);
            }catch (Exception e){
                e.printStackTrace();
            }
            this.owner.listener.onBooleanResult(content, this.ids, this.retryable);
        }
    }

    @Override
    public void onFailure(Snapshotable cacheBinder, IOException error) {
        Iterator iterator = this.requestIds.iterator();

        while(iterator.hasNext()) {
            int requestId = (Integer)iterator.next();
            this.owner.requestedIds.remove(String.valueOf(requestId));
        }

        // The counter counts consecutive failures across callbacks; values 0, 1 and 2 retry, so a
        // fourth failure in a row arrives with 3 and takes the give-up branch.
        if (this.owner.pendingCount < 3) {
            ++this.owner.pendingCount;
            if (error instanceof SSLException) {
                String fallbackUrl = "https://config.example/ad/management/get_configures_list/v3";
                this.owner.fetchServerIds(this.ids, fallbackUrl, this.retryable);
                if (DebugLog.isEnabled()) {
                    DebugLog.logInfo("ABTest", "SSLException=", error.getClass().getName());
                }
            } else if (error.toString().contains("UnknownHostException")) {
                this.owner.fetchServerIds(this.ids, "https://203.0.113.29/ad/management/get_configures_list/v3", this.retryable);
                if (DebugLog.isEnabled()) {
                    DebugLog.logInfo("ABTest", "UnknownHostException=", error.getClass().getName());
                }
            } else {
                if (DebugLog.isEnabled()) {
                    DebugLog.logInfo("ABTest", "not===UnknownHostException=", error.getClass().getName());
                }
                this.owner.fetchServerIds(this.ids, "https://config.example/ad/management/get_configures_list/v3", this.retryable);
            }

        } else {
            // Resetting here lets the next request start a new series of up to three retries.
            this.owner.pendingCount = 0;
            if (this.owner.listener != null) {
                this.owner.listener.onStringResult(error.getClass().getName(), this.ids, "1");
            }

        }
    }
}
