/*
 * Base callback for a request's lifecycle. Subclasses must implement onSuccess. onStart,
 * onProgress and onFinish do nothing by default, and onError logs the response's error through
 * DebugLog.
 */
package unnamed;

public abstract class ResponseListener<T> implements ThrowingFunction {
  public void onStart() {
  }

  public void onProgress(BaseRequestBuilder<T, ? extends BaseRequestBuilder> request) {
  }

  public abstract void onSuccess(com.amazon.utils.Response<T> response);

  public void onFinish(com.amazon.utils.Response<T> response) {
  }

  public void onError(com.amazon.utils.Response<T> response) {
    DebugLog.logThrowable(response.getError());
  }
}
