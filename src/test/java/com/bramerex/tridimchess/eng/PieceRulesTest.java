/*
 * Tests each piece's moves in a position of its own. Each test starts from a new game with every
 * piece removed, puts a few pieces on named squares, and compares the set of destinations of the
 * legal moves from one square with an expected set. Some tests then play moves through the same
 * proposal path the window uses and check board contents, move values, captions and undo. Two
 * private builders give the shared en passant and castling positions.
 */
package com.bramerex.tridimchess.eng;

import static com.bramerex.tridimchess.eng.Positions.at;
import static com.bramerex.tridimchess.eng.Positions.dests;
import static com.bramerex.tridimchess.eng.Positions.empty;
import static com.bramerex.tridimchess.eng.Positions.play;
import static com.bramerex.tridimchess.eng.Positions.put;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.Player;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Each piece type in a position of its own, on the levels and attack boards of the opening.
 */
class PieceRulesTest {

	@Test
	void rookSlidesAcrossLevelsUntilAnOccupiedCell() throws IllegalMoveException {
		Game g = empty();
		put(g, "WR", "b4W");
		put(g, "WP", "b2W");   // own piece ends the slide back
		put(g, "BN", "b6B");   // ends the slide forward, b6N included
		// The rook reaches b3 but not b2W, where its own pawn stands. Forward it stops at b6,
		// taking in both b6N and b6B. Several ranks and files are reached on more than one level.
		assertEquals(Set.of("b5N", "b5B", "b6N", "b6B", "b3W", "b3N", "a4W", "a4N", "c4W", "c4N", "d4W", "d4N"),
				dests(g, "b4W"));
		Move m = play(g, "b4W", "b6B");
		assertTrue(m.isCapture());
		// Taking the black knight gives the move a value of 3.
		assertEquals(3, m.value);
		assertEquals("WR", at(g, "b6B"));
	}

	@Test
	void bishopSlidesDiagonallyOntoAttackBoards() {
		Game g = empty();
		put(g, "WB", "c3W");
		put(g, "BP", "b4N");   // taken, and the slide towards a5 ends there
		// The diagonals reach cells on the attack boards (e1KL1, a1QL1, z0QL1) as well as main
		// squares. The black pawn's b4N is listed as a capture.
		assertEquals(Set.of("d4W", "d4N", "b4W", "b4N", "d2W", "e1KL1", "b2W", "a1W", "a1QL1", "z0QL1"),
				dests(g, "c3W"));
	}

	@Test
	void queenSlidesOverCellsWithoutSquares() {
		Game g = empty();
		put(g, "WQ", "z0QL1");
		put(g, "BR", "c3N");
		// From the z0QL1 attack-board cell, the file z line runs on to z8QL6 and z9QL6. The black
		// rook's c3N is listed as a capture.
		assertEquals(Set.of("z1QL1", "z8QL6", "z9QL6", "a0QL1", "d0KL1", "e0KL1", "a1W", "a1QL1", "b2W", "c3W", "c3N"),
				dests(g, "z0QL1"));
	}

	@Test
	void knightJumpsOverAnything() {
		Game g = empty();
		put(g, "WN", "b1W");
		put(g, "WP", "b2W");
		put(g, "WP", "c2W");
		put(g, "WP", "c3W");
		put(g, "BP", "d2W");
		// The own pawns on b2W, c2W and c3W do not stop the knight. Of the occupied cells, only
		// the black pawn's d2W is listed, as a capture.
		assertEquals(Set.of("c3N", "d2W", "d0KL1", "z0QL1", "a3W", "a3N"), dests(g, "b1W"));
	}

	@Test
	void kingStepsOneCellButNotStraightUpOrDown() {
		Game g = empty();
		put(g, "WK", "a1W");
		put(g, "WP", "a2W");
		put(g, "BP", "b2W");
		// The black pawn diagonally ahead on b2W already attacks the king, so White starts in
		// check.
		assertTrue(g.isCheck());
		// No a1 cell on another level is listed. a2W holds an own pawn, and b2W is the capture of
		// the checking pawn.
		assertEquals(Set.of("z0QL1", "a0QL1", "z1QL1", "b1W", "b2W"), dests(g, "a1W"));
	}

	@Test
	void pawnStepsForwardOnceOrTwiceAndCapturesDiagonally() throws IllegalMoveException {
		Game g = empty();
		put(g, "WP", "b2W");
		put(g, "WP", "d2W");
		put(g, "BN", "c3N");
		// d4 itself stays empty, yet d2's two-step is refused because d3N is occupied.
		put(g, "BN", "d3N");   // blocks d2's double step
		assertEquals(Set.of("b3W", "b3N", "b4W", "b4N", "c3N"), dests(g, "b2W"));
		assertEquals(Set.of("d3W", "c3N"), dests(g, "d2W"));

		play(g, "b2W", "b3W");
		play(g, "c3N", "d5N");
		// After one move the pawn keeps only the single step, on W or N.
		assertEquals(Set.of("b4W", "b4N"), dests(g, "b3W"));   // moved: one step only
	}

	@Test
	void enPassantOnlyRightAfterTheDoubleStep() throws IllegalMoveException {
		Game g = enPassantPosition();
		put(g, "BP", "d7B");
		// Black pawn on b7B: its two-step can land on b5N or b5B.
		assertEquals(Set.of("b6N", "b6B", "b5N", "b5B"), dests(g, "b7B"));
		play(g, "b7B", "b5N");
		// b6N and b6B are listed although both are empty. The pawn just passed over b6, so White
		// may take it en passant.
		assertEquals(Set.of("c6N", "c6B", "c7B", "b6N", "b6B"), dests(g, "c5N"));

		Move ep = play(g, "c5N", "b6B");
		// Caption: side, piece letter, padded from and to, then the en passant mark and a newline.
		assertEquals("W: P c5N   -> b6B   (ep)\n", ep.caption());
		// The taken pawn leaves b5N, not the destination cell.
		assertNull(at(g, "b5N"));
		assertEquals("WP", at(g, "b6B"));

		play(g, "d7B", "d5N");
		put(g, "WP", "c5N");
		assertTrue(dests(g, "c5N").contains("d6N"));
		play(g, "b6B", "b7B");
		play(g, "d9KL6", "e9KL6");
		// After one move by each side, the right to take the d7 pawn en passant has lapsed.
		assertFalse(dests(g, "c5N").contains("d6N"));
	}

	@Test
	void undoRestoresEnPassantRightsAndTheTakenPawn() throws IllegalMoveException {
		Game g = enPassantPosition();
		Move two = play(g, "b7B", "b5N");
		// undo is given only the levels, so the side to move is set back by hand.
		play(g, "d0KL1", "d1KL1").undo(g.levels);
		g.player = Player.W;
		assertTrue(dests(g, "c5N").contains("b6B"));   // the right the king move ended is back

		play(g, "c5N", "b6B").undo(g.levels);
		assertEquals("BP", at(g, "b5N"));
		assertEquals("WP", at(g, "c5N"));
		assertNull(at(g, "b6B"));

		// Undoing the two-step returns the pawn to b7 and clears its en passant flag.
		two.undo(g.levels);
		assertEquals("BP", at(g, "b7B"));
		assertFalse(g.levels.get(BoardLevel.B).getPiece(2, 7).enPassantEligible);
	}

	@Test
	void castlingBothWays() throws IllegalMoveException {
		Game g = castlingPosition();
		// King on d0KL1 between rooks on e0KL1 and z0QL1; both castlings are offered.
		assertTrue(dests(g, "d0KL1").containsAll(Set.of("e0KL1", "a0QL1")));
		Move m = play(g, "d0KL1", "a0QL1");
		assertTrue(m.caption().endsWith("(O-O-O)\n"));
		assertEquals("WK", at(g, "a0QL1"));
		// Queenside, the king lands on a0QL1 and the z0QL1 rook moves to d0KL1.
		assertEquals("WR", at(g, "d0KL1"));
		assertNull(at(g, "z0QL1"));

		g = castlingPosition();
		m = play(g, "d0KL1", "e0KL1");
		assertTrue(m.caption().endsWith("(O-O)\n"));
		// Kingside, the king and rook swap cells.
		assertEquals("WK", at(g, "e0KL1"));
		assertEquals("WR", at(g, "d0KL1"));
	}

	@Test
	void castlingRefusedOnceTheKingMovedOrInCheck() throws IllegalMoveException {
		Game g = castlingPosition();
		play(g, "d0KL1", "d1KL1");
		play(g, "d9KL6", "d8KL6");
		play(g, "d1KL1", "d0KL1");
		// The king is back on d0KL1, but having moved it may no longer castle either way.
		play(g, "d8KL6", "d9KL6");
		assertFalse(dests(g, "d0KL1").contains("e0KL1"));
		assertThrows(IllegalMoveException.class, () -> play(g, "d0KL1", "a0QL1"));

		Game checked = castlingPosition();
		// The rook on d5N checks the king down file d, which rules out both castlings.
		put(checked, "BR", "d5N");
		assertTrue(checked.isCheck());
		assertFalse(dests(checked, "d0KL1").contains("e0KL1"));
		assertFalse(dests(checked, "d0KL1").contains("a0QL1"));
	}

	/**
	 * Black to move, so b7B's two-step lands beside the white pawn on c5N.
	 */
	private static Game enPassantPosition() {
		Game g = empty();
		put(g, "WK", "d0KL1");
		put(g, "BK", "d9KL6");
		put(g, "WP", "c5N");
		put(g, "BP", "b7B");
		g.player = Player.B;
		return g;
	}

	private static Game castlingPosition() {
		Game g = empty();
		put(g, "WK", "d0KL1");
		put(g, "WR", "e0KL1");
		put(g, "WR", "z0QL1");
		put(g, "BK", "d9KL6");
		return g;
	}
}
