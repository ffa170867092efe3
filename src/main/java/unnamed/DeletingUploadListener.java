/*
 * Upload callback that passes success and listener registration straight to a delegate. On failure
 * it replaces the error with an IllegalStateException whose message carries an "[uploadPhoto]"
 * prefix, then forwards it. It can also delete a given file.
 */
package unnamed;

import com.amazon.utils.Response;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

import java.io.File;

/**
 * 删除文件
 */
public final class DeletingUploadListener extends BaseUploadCallback {
    private BaseUploadCallback delegate;
    private File file;
    private boolean shouldDelete;

    public DeletingUploadListener(BaseUploadCallback delegate, File file) {
        this.delegate = delegate;
        this.file = file;
        shouldDelete = true;
    }

    @Override
    public final void onSuccess(Response<UploadPhotoResult> response) {
        delegate.onSuccess(response);
    }

    @Override
    public final void onFailure(Response<UploadPhotoResult> response) {
        // Expects the failure response to carry an error; the original message is kept but the
        // exception type changes.
        String msg = response.getError().getMessage();
        response.setError(new IllegalStateException("[uploadPhoto]" + msg));
        delegate.onFailure(response);
    }

    @Override
    public final void addListener(BaseRequestBuilder<UploadPhotoResult, ? extends BaseRequestBuilder> requester) {
        delegate.addListener(requester);
    }

    @Override
    public final void deleteFile() {
        // shouldDelete is set true in the constructor, so deletion here depends on file being
        // non-null; the delete result is not checked.
        if(file != null && shouldDelete) {
            file.delete();
        }
    }
}
