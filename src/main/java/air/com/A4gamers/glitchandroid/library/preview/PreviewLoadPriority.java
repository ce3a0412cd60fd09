/*
 * Orders preview requests first by LoadReason declaration order, then by a counter from the
 * reason's generator, with newer requests ranking first.
 */
package air.com.A4gamers.glitchandroid.library.preview;

/**
 * The order in which preview loads run: by reason, then the most recent request first (the
 * covers bound last are the ones on screen).
 */
public class PreviewLoadPriority implements Comparable<PreviewLoadPriority> {
	public enum LoadReason {
		IN_VIEW
	}

	/**
	 * Hands out the priorities of one reason, each newer than the last.
	 */
	public static class PreviewLoadPriorityGenerator {
		private final LoadReason _reason;
		private long _count;

		public PreviewLoadPriorityGenerator(LoadReason reason) {
			_reason = reason;
		}

		public synchronized PreviewLoadPriority next() {
			// The lock keeps two concurrent binds from receiving the same sequence number.
			return new PreviewLoadPriority(_reason, _count++);
		}
	}

	private final LoadReason _reason;
	private final long _sequence;

	PreviewLoadPriority(LoadReason reason, long sequence) {
		_reason = reason;
		_sequence = sequence;
	}

	@Override
	public int compareTo(PreviewLoadPriority other) {
		int byReason = _reason.compareTo(other._reason);
		// The swapped arguments make a higher sequence compare smaller: sequence 5 sorts before 4,
		// so the queue polls the latest request first.
		return byReason != 0 ? byReason : Long.compare(other._sequence, _sequence);
	}
}
