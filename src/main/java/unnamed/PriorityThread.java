/*
 * Thread that drops itself to Android's background priority before running its given target.
 */
package unnamed;

import android.os.Process;

final class PriorityThread extends Thread {
	private ThreadPoolOwner owner;

	PriorityThread(ThreadPoolOwner owner, Runnable target, String name) {
		super(target, name);
		this.owner = owner;
	}

	@Override public final void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		super.run();
	}
}
