/*
 * Labelled rule with a kind, a mode and an optional fallback mode that decides whether a requested
 * mode is covered.
 */
package unnamed;

final class StateRule {
	public final String label;
	public final int kind;
	public final int mode;
	private int fallbackMode;

	StateRule(String label, int kind, int mode) {
		this.label = label;
		this.kind = kind;
		this.mode = mode;
		// A value of -1 means no fallback mode.
		this.fallbackMode = -1;
	}

	StateRule(String label, int kind) {
		this.label = label;
		this.kind = kind;
		// Rules built this way match requests for modes 3, 4 and 7 only.
		this.mode = 3;
		this.fallbackMode = 4;
	}

	// Mode 7 matches everything; modes 4, 9 and 12 also cover 3, 8 and 11.
	final boolean matchesMode(int requestedMode) {
		// For example, a rule with mode 9 and fallback -1 matches requests 9, 8 and 7.
		return this.mode == 7 || requestedMode == 7 || this.mode == requestedMode || this.fallbackMode == requestedMode || (this.mode == 4 || this.fallbackMode == 4) && requestedMode == 3 || (this.mode == 9 || this.fallbackMode == 9) && requestedMode == 8 || (this.mode == 12 || this.fallbackMode == 12) && requestedMode == 11;
	}
}
