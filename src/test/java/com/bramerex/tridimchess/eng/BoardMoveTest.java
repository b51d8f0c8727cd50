/*
 * Exercises the attack-board moves that Game.boardMoves generates and Game.play accepts. It covers
 * a board carrying its pawn forward, a board holding two pieces that cannot move, backward moves,
 * and a destination pin that is already taken. Each test starts from kings(), which has only the
 * two kings, so board moves are checked with nothing else in play.
 */
package com.bramerex.tridimchess.eng;

import static com.bramerex.tridimchess.eng.Positions.at;
import static com.bramerex.tridimchess.eng.Positions.dests;
import static com.bramerex.tridimchess.eng.Positions.empty;
import static com.bramerex.tridimchess.eng.Positions.play;
import static com.bramerex.tridimchess.eng.Positions.put;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramerex.tridimchess.comp.AttackBoard;
import com.bramerex.tridimchess.comp.AttackBoardLocation;
import com.bramerex.tridimchess.comp.AttackLevelBoard;
import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.Player;

import java.util.Set;

import org.junit.jupiter.api.Test;

class BoardMoveTest {

	@Test
	void boardCarriesItsPawnForward() throws IllegalMoveException {
		Game g = kings();
		put(g, "WP", "a1QL1");
		// A board move's caption has an empty piece column, and its transcript holds just the two
		// pin names.
		Move m = play(g, "QL1", "QL3");
		assertEquals("W:   QL1   -> QL3  \n", m.caption());
		assertEquals("QL1 QL3\n", m.transcript());
		assertNull(((AttackLevelBoard) g.levels.get(BoardLevel.QL1)).attackBoard);
		assertEquals("WP", at(g, "a3QL3"));
		assertEquals(Player.B, g.player);

		// Black's king steps aside so that it is White's turn again for the next checks.
		play(g, "d9KL6", "e9KL6");
		// In PIN_STEPS, QL3 pairs with L1, L2 and L5, so QL1 is the only neighbour refused here.
		assertEquals(Set.of("QL2", "QL5"), dests(g, "QL3"));   // not back to QL1 while it carries a piece
		assertTrue(dests(g, "a3QL3").contains("a4W"));
		play(g, "a3QL3", "a4W");
		assertEquals("WP", at(g, "a4W"));
	}

	@Test
	void boardWithTwoPiecesCannotMove() {
		Game g = kings();
		put(g, "WP", "z1QL1");
		put(g, "WP", "a1QL1");
		// With a second pawn the board cannot move forward, and QL1's only neighbour is QL3. A
		// fresh Game has four pieces on each board, so none of its legal moves is a BoardMove.
		assertEquals(Set.of(), dests(g, "QL1"));
		assertThrows(IllegalMoveException.class, () -> play(g, "QL1", "QL3"));
		assertTrue(new Game().legalMoves().stream().noneMatch(m -> m instanceof BoardMove));
	}

	@Test
	void backwardNeedsAnEmptyBoardOfTheMoversSide() throws IllegalMoveException {
		Game g = kings();
		play(g, "QL1", "QL3");
		play(g, "QL6", "QL4");
		// White's own empty board may also step back, so QL1 joins QL2 and QL5.
		assertEquals(Set.of("QL1", "QL2", "QL5"), dests(g, "QL3"));
		assertEquals(Set.of("QL6"), dests(g, "QL4"));   // Black's board: forward only
		// White is to move, and the refused step from QL4 to QL2 is on a board that Black just
		// moved.
		assertThrows(IllegalMoveException.class, () -> play(g, "QL4", "QL2"));
		// The backward step is allowed here because the board is empty and White's own, and it
		// passes the turn to Black.
		play(g, "QL3", "QL1");
		assertEquals(Player.B, g.player);
	}

	@Test
	void takenPinIsRefused() {
		Game g = kings();
		AttackBoard other = new AttackBoard(AttackBoardLocation.QL3, Player.W);
		g.levels.get(BoardLevel.QL3).attachBoard(other);
		// boardMoves skips a destination whose pin already holds a board, and L1 pairs only with
		// L3, so QL1 has no destination left.
		assertEquals(Set.of(), dests(g, "QL1"));
		assertThrows(IllegalMoveException.class, () -> play(g, "QL1", "QL3"));
	}

	private static Game kings() {
		// The starting position for every test: the white king on b1W and the black king on d9KL6.
		Game g = empty();
		put(g, "WK", "b1W");
		put(g, "BK", "d9KL6");
		return g;
	}
}
