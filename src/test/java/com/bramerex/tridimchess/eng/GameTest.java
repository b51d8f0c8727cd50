/*
 * Checks the public face of Game: the opening position, moves played in turn and kept in history,
 * and illegal proposals refused with no change. It also covers pins, checkmate and stalemate, and
 * the transcript file written when the LOG property is set. Positions helpers put pieces on an
 * empty game, read squares, list destinations and play From/To text through Game.play.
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

import com.bramerex.tridimchess.comp.Board;
import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.PieceType;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.comp.Square;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameTest {

	@Test
	void openingPositionHasAllPiecesWithWhiteToMove() {
		Game g = new Game();
		Map<String, String> expected = new HashMap<String, String>();
		// Each entry is a square name followed by the level name, then the piece letter, which
		// matches the key built below from sq.name + b.level.
		String[] white = {"z0QL1 R", "a0QL1 Q", "z1QL1 P", "a1QL1 P", "d0KL1 K", "e0KL1 R", "d1KL1 P", "e1KL1 P",
				"a1W N", "b1W B", "c1W B", "d1W N", "a2W P", "b2W P", "c2W P", "d2W P"};
		String[] black = {"z9QL6 R", "a9QL6 Q", "z8QL6 P", "a8QL6 P", "d9KL6 K", "e9KL6 R", "d8KL6 P", "e8KL6 P",
				"a8B N", "b8B B", "c8B B", "d8B N", "a7B P", "b7B P", "c7B P", "d7B P"};
		for (String s : white) {
			expected.put(s.split(" ")[0], "W" + s.split(" ")[1]);
		}
		for (String s : black) {
			expected.put(s.split(" ")[0], "B" + s.split(" ")[1]);
		}

		Map<String, String> found = new HashMap<String, String>();
		for (Board b : g.levels.values()) {
			for (Square sq : b.squares.values()) {
				if (sq.piece != null) {
					found.put(sq.name + b.level, sq.piece.player.name() + sq.piece.type.name());
				}
			}
		}
		assertEquals(expected, found);
		assertEquals(Player.W, g.player);
		// File indices start at z: file 1, rank 0 on QL1 is a0QL1, which holds the queen, while
		// file 1, rank 3 on W is a3W, which is empty.
		assertEquals(PieceType.Q, g.getPieceType(1, 0, BoardLevel.QL1));
		assertNull(g.getPieceType(1, 3, BoardLevel.W));
	}

	@Test
	void movesArePlayedInTurnAndKept() throws IllegalMoveException {
		Game g = new Game();
		// An unmoved pawn may go two ranks, here from b2 on W to b4 on N.
		Move m = play(g, "b2W", "b4N");
		assertEquals("W: P b2W   -> b4N  \n", m.caption());
		assertEquals(Player.B, g.player);
		play(g, "c7B", "c5N");
		Move capture = play(g, "b4N", "c5N");
		// A capture's caption ends with the taken piece's letter in brackets.
		assertTrue(capture.caption().endsWith("(xP)\n"));
		// The history keeps all three moves in the order they were played, and after them it is
		// Black's turn.
		assertEquals(List.of(m, g.history.get(1), capture), g.history);
		assertEquals("WP", at(g, "c5N"));
		assertNull(at(g, "b4N"));
		assertEquals(Player.B, g.player);
	}

	@Test
	void illegalProposalIsRefusedAndNothingChanges() {
		Game g = new Game();
		IllegalMoveException e = assertThrows(IllegalMoveException.class, () -> play(g, "b2W", "b5W"));
		// The message is the prefix followed by the trimmed caption of the proposal.
		assertEquals("Illegal move: W: P b2W   -> b5W", e.getMessage());
		assertThrows(IllegalMoveException.class, () -> play(g, "b7B", "b6B"));   // not Black's turn
		// The opening position's QL1 board holds four pieces, so it cannot move.
		assertThrows(IllegalMoveException.class, () -> play(g, "QL1", "QL3"));   // board with four pieces
		assertEquals("WP", at(g, "b2W"));
		assertEquals(Player.W, g.player);
		assertTrue(g.history.isEmpty());
	}

	@Test
	void pinnedPieceAndKingMayNotExposeTheKing() {
		Game g = empty();
		put(g, "WK", "b1W");
		put(g, "WB", "b2W");
		put(g, "BR", "b6N");   // pins the bishop
		put(g, "BR", "c6N");   // holds the c-file
		put(g, "BK", "d9KL6");
		// Every bishop move opens the b-file to the rook on b6N, so legalMoves drops each one
		// after trying it on a copy.
		assertEquals(Set.of(), dests(g, "b2W"));
		// The king keeps only the squares that neither rook reaches.
		assertEquals(Set.of("a0QL1", "a1W", "a1QL1", "a2W"), dests(g, "b1W"));
		assertFalse(g.isCheck());
	}

	@Test
	void checkmateAndStalemateEndTheGame() {
		Game mate = Positions.checkmate();
		assertTrue(mate.isCheck());
		assertTrue(mate.isCheckmate());
		assertFalse(mate.isStalemate());
		// With no legal move left, play matches nothing and throws, and computerMove throws before
		// scoring.
		assertThrows(IllegalMoveException.class, () -> play(mate, "d9KL6", "c8B"));
		assertThrows(IllegalMoveException.class, mate::computerMove);

		Game stale = empty();
		put(stale, "WK", "d0KL1");
		put(stale, "WQ", "c7B");
		put(stale, "WP", "z8QL6");
		put(stale, "BK", "d9KL6");
		put(stale, "BP", "e8KL6");
		stale.player = Player.B;
		assertFalse(stale.isCheck());
		// Black is not in check but has no legal move, which is what isStalemate tests.
		assertTrue(stale.isStalemate());
		assertFalse(stale.isCheckmate());

		// Without the queen on c7 the king has moves again.
		stale.levels.get(BoardLevel.B).removePiece(3, 7);
		assertFalse(stale.isStalemate());
	}

	@Test
	void transcriptHoldsEveryMovePlayed(@TempDir Path dir) throws Exception {
		String userDir = System.getProperty("user.dir");
		// The properties are set only around new Game(), where the TranscriptLog is created, and
		// the assertions below find the file in dir.
		System.setProperty("LOG", "yes");
		System.setProperty("user.dir", dir.toString());
		Game g;
		try {
			g = new Game();
		} finally {
			System.clearProperty("LOG");
			System.setProperty("user.dir", userDir);
		}
		play(g, "b2W", "b4W");
		Move reply = g.computerMove();

		List<Path> files = Files.list(dir).toList();
		assertEquals(1, files.size());
		// One file per game, named with fourteen digits between the prefix and the .tdc suffix.
		assertTrue(files.get(0).getFileName().toString().matches("tridimchess-\\d{14}\\.tdc"));
		// The transcript holds the person's move and then the computer's reply, one line each, in
		// order.
		assertEquals("b2W b4W\n" + reply.transcript(), Files.readString(files.get(0)));
	}
}
