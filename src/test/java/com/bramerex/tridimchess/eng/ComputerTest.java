/*
 * Checks Game.computerMove, which scores each legal move on a copy of the levels, plays it on the
 * live levels and passes the turn. It also checks that a Move keeps the same hash once its
 * statistics are set.
 */
package com.bramerex.tridimchess.eng;

import static com.bramerex.tridimchess.eng.Positions.at;
import static com.bramerex.tridimchess.eng.Positions.empty;
import static com.bramerex.tridimchess.eng.Positions.put;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramerex.tridimchess.comp.Player;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ComputerTest {

	@Test
	void takesAnUndefendedQueen() throws IllegalMoveException {
		Game g = empty();
		put(g, "WK", "b1W");
		put(g, "WR", "b3N");
		put(g, "BQ", "b6B");
		put(g, "BK", "d9KL6");
		// Taking the queen gains its WORTH of 9, and only the black king is left to answer.
		Move m = g.computerMove();
		assertEquals("b3N b6B\n", m.transcript());
		assertEquals("WR", at(g, "b6B"));
		assertEquals(List.of(m), g.history);
		assertEquals(Player.B, g.player);
	}

	@Test
	void playsTheOnlyLegalMove() throws IllegalMoveException {
		Game g = empty();
		put(g, "WK", "d0KL1");
		put(g, "WR", "a9QL6");
		put(g, "WQ", "d5N");
		put(g, "BK", "d9KL6");
		put(g, "BP", "e8KL6");
		g.player = Player.B;
		List<Move> legal = g.legalMoves();
		assertEquals(1, legal.size());
		// With one legal move there is one performance group holding one move, so the random pick
		// has no other choice.
		assertEquals(legal.get(0), g.computerMove());
		assertEquals("BK", at(g, "c8B"));
		assertNull(at(g, "d9KL6"));
	}

	@Test
	void aMoveIsStillFoundInAHashedSetOnceScored() {
		Move m = new Game().legalMoves().getFirst();
		Set<Move> set = new HashSet<Move>(List.of(m));
		// computerMove sets stats on moves it has already listed, so equality and hashing must not
		// depend on them.
		m.stats = new Statistics();
		assertTrue(set.contains(m));
	}
}
