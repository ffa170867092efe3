/*
 * Runnable that passes one stored Response to its owner's reporter, then flushes that reporter.
 */
package unnamed;

import com.amazon.utils.Response;

final class ReportTask implements Runnable {
	private ReportOwner owner;
	private Response request;

	ReportTask(ReportOwner owner, Response request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void run() {
		this.owner.reporter.send(this.request);
		this.owner.reporter.flush();
	}
}
