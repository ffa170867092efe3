package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that callbacks when a view size is ready, or return the current size if
 * it is already available
 */
final class ViewSizeWatcher {
	final View view;
	private Point screenSize;

	final List<SizeCallback> pendingCallbacks = new ArrayList<SizeCallback>();
	ViewPreDrawListener preDrawListener;

	public ViewSizeWatcher(View view) {
		this.view = view;
	}

	/**
	 * Callback for the size
	 * @param callback the callback instance to run
	 */
	public final void requestSize(SizeCallback callback) {
		int width = getViewWidth();
		int height = getViewHeight();
		// Zero and MATCH_PARENT count as not ready, so such a request waits for a later pre-draw
		// pass.
		if (isValidDimension(width) && isValidDimension(height)) {
			callback.onSizeReady(width, height);
			return;
		}

		// The same callback queued twice still gets only one onSizeReady.
		if (!pendingCallbacks.contains(callback)) {
			pendingCallbacks.add(callback);
		}

		// There is at most one pre-draw listener per watcher. notifyCallbacksIfReady nulls it, so
		// later requests register anew.
		if (preDrawListener == null) {
			final ViewTreeObserver observer = view.getViewTreeObserver();
			preDrawListener = new ViewPreDrawListener(this);
			observer.addOnPreDrawListener(preDrawListener);
		}
	}

	// Prefer the view's actual dimension; otherwise fall back to the layout param dimension,
	// using the screen size for wrap content.
	final int getViewHeight() {
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		return isValidDimension(view.getHeight()) ? view.getHeight()
			: params != null ? resolveDimension(params.height, true) : 0;
	}

	final int getViewWidth() {
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		return isValidDimension(view.getWidth()) ? view.getWidth()
			: params != null ? resolveDimension(params.width, false) : 0;
	}

	private int resolveDimension(int dim, boolean isHeight) {
		if (dim == ViewGroup.LayoutParams.WRAP_CONTENT) {
			// A wrap-content side is answered with the full screen side, e.g. 1080 on a 1080×1920
			// screen.
			Point screenSize = getScreenSize();
			return isHeight ? screenSize.y : screenSize.x;
		} else {
			return dim;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private Point getScreenSize() {
		// Cached on first lookup and never refreshed, so a later rotation keeps the old size.
		if (screenSize != null) {
			return screenSize;
		}

		WindowManager windowManager =
			(WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			screenSize = new Point();
			display.getSize(screenSize);
		} else {
			screenSize = new Point(display.getWidth(), display.getHeight());
		}
		return screenSize;
	}

	// Delivers the size to all pending callbacks once both dimensions are valid, then stops listening.
	static void notifyCallbacksIfReady(ViewSizeWatcher watcher) {
		if (!watcher.pendingCallbacks.isEmpty()) {
			int width = watcher.getViewWidth();
			int height = watcher.getViewHeight();
			// Not laid out yet, so keep the listener and retry on the next pre-draw.
			if (!isValidDimension(width) || !isValidDimension(height)) {
				return;
			}
			for (SizeCallback callback : watcher.pendingCallbacks) {
				callback.onSizeReady(width, height);
			}
			watcher.pendingCallbacks.clear();
			ViewTreeObserver observer = watcher.view.getViewTreeObserver();
			// ViewTreeObserver throws IllegalStateException when used after it is dead.
			if (observer.isAlive()) {
				observer.removeOnPreDrawListener(watcher.preDrawListener);
			}
			watcher.preDrawListener = null;
		}
	}

	private static boolean isValidDimension(int dimen) {
		return dimen > 0 || dimen == ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
