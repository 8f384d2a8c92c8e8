package com.Lorlanix.GreenMessenger.common.util;

public class EditDistanceUtil {

	/**
	 * Fewest single-character inserts, deletes and substitutions turning one string into the
	 * other; "kitten" to "sitting" gives 3. Keeps two rows of n+1 rather than a full table. Null
	 * input throws.
	 */
	public static int levenshteinDistance(String sIn, String tIn) {
		if (sIn == null || tIn == null) {
			throw new IllegalArgumentException("Strings must not be null");
		}

		int n = sIn.length();
		int m = tIn.length();

		// An empty string is as far from the other as its length.
		if (n == 0) {
			return m;
		} else if (m == 0) {
			return n;
		}

		int p[] = new int[n + 1]; // previous cost array, horizontally
		int d[] = new int[n + 1]; // cost array, horizontally
		int _d[]; // placeholder to assist in swapping p and d

		// indexes into strings sIn & tIn
		int i; // iterates through source
		int j; // iterates through target

		char t_j; // j-th char of target

		int cost; // cost

		for (i = 0; i <= n; i++) {
			p[i] = i;
		}

		for (j = 1; j <= m; j++) {
			t_j = tIn.charAt(j - 1);
			d[0] = j;

			for (i = 1; i <= n; i++) {
				cost = sIn.charAt(i - 1) == t_j ? 0 : 1;
				// minimum of cell to the left+1, to the top+1,
				// diagonally left and up +cost
				d[i] = Math.min(Math.min(d[i - 1] + 1, p[i] + 1), p[i - 1]
						+ cost);
			}

			// copy current distance counts to 'previous row' distance counts
			_d = p;
			p = d;
			d = _d;
		}

		// our last action in the above loop was to switch d and p, so p now
		// actually has the most recent cost counts
		return p[n];
	}
}
