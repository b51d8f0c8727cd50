package com.bramerex.tridimchess.eng;

import com.bramerex.tridimchess.comp.Board;
import com.bramerex.tridimchess.comp.Piece;
import com.bramerex.tridimchess.comp.PieceType;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.comp.Square;
import com.bramerex.tridimchess.gui.GameLocation;
import com.bramerex.tridimchess.gui.GameLocationFactory;
import com.bramerex.tridimchess.gui.PieceLocation;
import com.bramerex.tridimchess.gui.ProposedMoveFactory;

import java.util.HashSet;
import java.util.Set;

/**
 * Test positions: a new game with its pieces taken off, pieces put on squares named in the
 * notation ("WK" on "d0KL1"), and moves played through the proposal path of the window.
 */
public class Positions {

	public static Game empty() {
		Game g = new Game();
		for (Board b : g.levels.values()) {
			for (Square sq : b.squares.values()) {
				if (sq.piece != null) {
					b.removePiece(sq.file, sq.rank);
				}
			}
		}
		return g;
	}

	public static void put(Game g, String piece, String square) {
		PieceLocation loc = (PieceLocation) GameLocationFactory.createForSource(square);
		Piece p = new Piece(PieceType.valueOf(piece.substring(1)), Player.valueOf(piece.substring(0, 1)),
				loc.srcFile, loc.srcRank, loc.srcLevel);
		g.levels.get(loc.srcLevel).setPiece(loc.srcFile, loc.srcRank, p);
	}

	/** The piece on a square, as "WK", or null */
	public static String at(Game g, String square) {
		PieceLocation loc = (PieceLocation) GameLocationFactory.createForSource(square);
		Piece p = g.levels.get(loc.srcLevel).getPiece(loc.srcFile, loc.srcRank);
		return (p == null) ? null : p.player.name() + p.type.name();
	}

	public static Move play(Game g, String from, String to) throws IllegalMoveException {
		return g.play(ProposedMoveFactory.create(g, g.player, from, to));
	}

	/** Destinations of the legal moves from a square or attack board */
	public static Set<String> dests(Game g, String from) {
		Set<String> set = new HashSet<String>();
		for (Move m : g.legalMoves()) {
			GameLocation loc = GameLocationFactory.create(m);
			if (loc.src().equals(from)) {
				set.add(loc.dst());
			}
		}
		return set;
	}

	/** Black in checkmate: rook checks along rank 9, the queen holds rank 8 */
	public static Game checkmate() {
		Game g = empty();
		put(g, "WK", "d0KL1");
		put(g, "WR", "a9QL6");
		put(g, "WQ", "a8B");
		put(g, "BK", "d9KL6");
		put(g, "BP", "e8KL6");
		g.player = Player.B;
		return g;
	}
}
