/*
 * Forwards `print` calls to a `PrintStream` when kind is 0 or to a `PrintWriter` for any other
 * kind, returning itself so calls can be chained.
 */
package app.print;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

public final class PrintSink {

	public final int kind;
	public final Object target;

	public PrintSink (int n, Object target) {
		this.kind = n;
		this.target = target;
	}

	/**
	 * A target of the wrong type for the kind fails here with `ClassCastException`.
	 */
	public final PrintSink print2 (Serializable value) {
		return switch (this.kind) {
			case 0 -> {
				PrintStream p = (PrintStream) this.target;
				p.print(value);
				yield this;
			}
			default -> {
				PrintWriter p = (PrintWriter) this.target;
				p.print(value);
				yield this;
			}
		};
	}
}
