/*
 * Orders boards by centerZ with the largest first: a higher centerZ compares as smaller, and equal
 * values tie.
 */
package com.bramerex.tridimchess.eng;

import com.bramerex.tridimchess.comp.Board;

import java.util.Comparator;

public class ReverseDepthComparator implements Comparator<Board> {

	@Override
	public int compare(Board e1, Board e2) {
		int c = 0;

		if (e1.centerZ > e2.centerZ) {
			c = -1;
		} else if (e1.centerZ < e2.centerZ) {
			c = 1;
		}

		return c;
	}
}
