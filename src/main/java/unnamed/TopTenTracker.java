/*
 * Keeps the ten values with the highest positive scores, sorted ascending by score so index 0
 * holds the lowest and threshold mirrors it.
 */
package unnamed;

/**Рейтинг десяти значений в порядке определённого веса.
 */
class TopTenTracker {

	/**Значения*/
	private int[] topValues = new int[10];
	/**Веса*/
	private int[] topScores = new int[10];
	/**Минимальный вес для вставки*/
	private int threshold;

	public void offer(int value, int score) {
		// Only scores above the current lowest enter; position is the last slot with a smaller
		// score, everything up to it shifts down one and slot 0 drops out.
		if (score > threshold) {
			int position = -1;
			for (int i = 0; i < 10; i++) {
				if (score > topScores[i]) position++; 
				else break;
			}
			if (position >= 0) {
				for (int i = 0; i < position; i++) {
					topValues[i] = topValues[i+1];
					topScores[i] = topScores[i+1];
				}
				topValues[position] = value;
				topScores[position] = score;
			}
			threshold = topScores[0];
		}
	}

	/**
	 * Returns the values with positive scores, lowest score first.
	 */
	public int[] getTopValues() {
		int count = 0;
		for (int i = 0; i < 10; i++) {
			if (topScores[i] > 0) {
				count++;
			}
		}
		int[] values = new int[count];
		if (count > 0) {
			System.arraycopy(topValues, 10 - count, values, 0, count);
		}
		return values;
	}

	public void reset() {
		for (int i = 0; i < 10; i++) {
			topScores[i] = 0;
			topValues[i] = 0;
		}
		threshold = 0;
	}

}
