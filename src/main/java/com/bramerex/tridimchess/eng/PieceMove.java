package com.bramerex.tridimchess.eng;

import com.bramerex.tridimchess.comp.Board;
import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.FileLabel;
import com.bramerex.tridimchess.comp.Piece;
import com.bramerex.tridimchess.comp.PieceType;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.gui.GameLocation;
import com.bramerex.tridimchess.gui.PieceLocation;
import com.bramerex.tridimchess.gui.ProposedPieceMove;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

/**
 * One move of one piece. execute() fills captured, castle and cleared, and undo() reads them back,
 * so undo must follow execute on the same boards.
 */
public class PieceMove extends Move {

	public MoveType moveType;
	public Piece piece;
	public Piece captured;
	public Piece castle;
	public boolean enPassant;
	public LinkedList<Piece> cleared;  // opponent pawns whose en passant eligibility execute ended


	/**
	 * Placeholder move: moveType INITIAL and no piece yet.
	 */
	PieceMove(Player player) {
		super(MoveScope.PIECE, player, true);

		moveType = MoveType.INITIAL;

		piece = null;
		captured = null;
		castle = null;
		enPassant = false;
	}

	PieceMove(MoveType mType, Board b, Piece p, int dstFl, int dstRk, int pval, boolean ep) {
		super(MoveScope.PIECE, p.player, false);

		moveType = mType;

		// The move keeps its own Piece built from p and the destination square, including that
		// square's attackBoard.
		piece = new Piece(p, dstFl, dstRk, b.level, b.getSquare(dstFl, dstRk).attackBoard);
		value = pval;
		enPassant = ep;

		captured = null;
		castle = null;
	}

	/**
	 * Piece, captured and castle are shared references, so executing either move changes the same
	 * Piece objects.
	 */
	public PieceMove(PieceMove m) {
		super(MoveScope.PIECE, m.player, false);

		this.value = m.value;
		this.stats = m.stats;
		this.next = m.next;
		this.prev = m.prev;
		this.chain = m.chain;

		this.moveType = m.moveType;
		this.piece = m.piece;
		this.captured = m.captured; // same captured piece as the original
		this.castle = m.castle;     // same castle piece as the original
		this.enPassant = m.enPassant;
		this.cleared = m.cleared;
	}


	/** Generate an elaborate caption for a move from an initialized PieceMove
	 *
	 * @return The move caption
	 */
	@Override
	public String caption() {
		String s, c;

		// Levels are left-aligned and padded to three characters so successive captions line up.
		s = String.format("%s: %s %s%d%-3s -> %s%d%-3s",
				player, piece.type, FileLabel.nameMap[piece.srcFile], piece.srcRank, piece.srcLevel,
				FileLabel.nameMap[piece.dstFile], piece.dstRank, piece.dstLevel);

		if (captured != null) {
			if (enPassant) {
				c = " (ep)\n";
			} else {
				c = " (x" + captured.type + ")\n";
			}
		} else if (castle != null) {
			if (moveType == MoveType.O_O) {
				c = " (O-O)\n";
			} else {
				c = " (O-O-O)\n";
			}
		} else {
			c = "\n";
		}

		return s + c;
	}

	/** Generate a mini caption for a move from an initialized PieceMove
	 *
	 * @return The transcript caption
	 */
	@Override
	public String transcript() {
		String s;

		s = String.format("%s%d%s %s%d%s\n",
				FileLabel.nameMap[piece.srcFile], piece.srcRank, piece.srcLevel,
				FileLabel.nameMap[piece.dstFile], piece.dstRank, piece.dstLevel);

		return s;
	}

	@Override
	public boolean isCapture() {
		if (moveType == MoveType.CAPTURE) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isCheck() {
		boolean b = false;

		// Only a capture that takes the king counts as check.
		if (moveType == MoveType.CAPTURE) {
			if (captured.type == PieceType.K) {
				b = true;
			}
		}

		return b;
	}

	/** Is this move blocked?
	 *
	 * @return True if the move is blocked.
	 */
	@Override
	public boolean isBlocked() {
		if (moveType == MoveType.BLOCKED) {
			return true;
		} else {
			return false;
		}
	}

	/** Make a move on the boards
	 *
	 * @param b: Board objects
	 */
	@Override
	public void execute(HashMap<BoardLevel, Board> b) {
		Player oppPlayer = (piece.player == Player.W) ? Player.B : Player.W;
		Board srcBoard, dstBoard;
		int ep_f, ep_r;

		// The source square is emptied first. For castling this lets the rook land on the king's
		// old square at the end.
		srcBoard = b.get(piece.srcLevel);
		srcBoard.removePiece(piece.srcFile, piece.srcRank);

		// The rook stands on the king's destination square. It is lifted before setPiece so that
		// it is not recorded as captured.
		if (moveType == MoveType.O_O) {
			dstBoard = b.get(piece.dstLevel);
			castle = dstBoard.removePiece(piece.dstFile, piece.dstRank);
		}
		if (moveType == MoveType.O_O_O) {
			dstBoard = b.get(piece.dstLevel);
			// For O-O-O the rook is one file left of the king's destination.
			castle = dstBoard.removePiece(piece.dstFile - 1, piece.dstRank);
		}

		dstBoard = b.get(piece.dstLevel);
		// setPiece returns whatever stood on the destination square, which becomes the capture.
		captured = dstBoard.setPiece(piece.dstFile, piece.dstRank, piece);

		// The pawn taken en passant sits on the destination file at the source rank. The N level
		// is searched first, then the opponent's home level: B for White, W for Black.
		if (enPassant) {
			ep_f = piece.dstFile;
			ep_r = piece.srcRank;

			if (piece.player == Player.W) {
				if (b.get(BoardLevel.N).getPiece(ep_f, ep_r) != null) {
					captured = b.get(BoardLevel.N).removePiece(ep_f, ep_r);
				} else {
					captured = b.get(BoardLevel.B).removePiece(ep_f, ep_r);
				}
			} else {
				if (b.get(BoardLevel.N).getPiece(ep_f, ep_r) != null) {
					captured = b.get(BoardLevel.N).removePiece(ep_f, ep_r);
				} else {
					captured = b.get(BoardLevel.W).removePiece(ep_f, ep_r);
				}
			}
		}

		// A two-rank pawn advance opens en passant for the opponent's next reply only.
		if ((piece.type == PieceType.P) && (Math.abs(piece.dstRank - piece.srcRank) == 2)) {
			piece.enPassantEligible = true;    // Can only be captured en passant next move
		}

		/* Disable capturing any en passant pawn at the end of this move
		 */
		cleared = new LinkedList<Piece>();
		for (Board pBoard : b.values()) {
			// Scans 6 files by 10 ranks and skips squares whose exists flag is false. The flags of
			// the side that just moved stay set for its opponent's reply.
			for (int pcFl = 0; pcFl < Board.NUM_FILES; pcFl++) {
				for (int pcRk = 0; pcRk < Board.NUM_RANKS; pcRk++) {
					if (pBoard.getSquare(pcFl, pcRk).exists) {
						if (pBoard.getPiece(pcFl, pcRk) != null) {
							if (pBoard.getPiece(pcFl, pcRk).player == oppPlayer) {
								if (pBoard.getPiece(pcFl, pcRk).enPassantEligible) {
									cleared.add(pBoard.getPiece(pcFl, pcRk));
								}
								pBoard.getPiece(pcFl, pcRk).enPassantEligible = false;
							}
						}
					}
				}
			}
		}

		if (castle != null) {
			// The rook takes the square the king vacated.
			b.get(piece.srcLevel).setPiece(piece.srcFile, piece.srcRank, castle);    // Move 2nd piece (rook)
		}
	}

	/** Undo a move on the boards
	 *
	 * @param b: Board objects
	 */
	@Override
	public void undo(HashMap<BoardLevel, Board> b) {

		// A two-rank advance is a pawn's first move, made before it could be taken en passant.
		if ((piece.type == PieceType.P) && (Math.abs(piece.dstRank - piece.srcRank) == 2)) {
			piece.enPassantEligible = false;
		}
		for (Piece p : cleared) {
			p.enPassantEligible = true;
		}

		b.get(piece.dstLevel).removePiece(piece.dstFile, piece.dstRank);

		if (captured != null) {
			// The captured piece is put back on the square it was taken on, beside the destination
			// for en passant.
			b.get(captured.dstLevel).setPiece(captured.dstFile, captured.dstRank, captured);
		}
		if (this.moveType == MoveType.O_O || this.moveType == MoveType.O_O_O) {
			b.get(castle.srcLevel).setPiece(castle.srcFile, castle.srcRank, castle);
		}

		b.get(piece.srcLevel).setPiece(piece.srcFile, piece.srcRank, piece);

		piece.moveCount--;
	}


	/** Return a PieceLocation describing this move
	 *
	 * @return  A piece location
	 */
	@Override
	public GameLocation toLocation() {
		return new PieceLocation(this);
	}


	/**
	 * Overwrites every field, including scope and player. Piece references are shared with m, not
	 * duplicated.
	 */
	void copy(PieceMove m) {

		this.scope = m.scope;

		this.player = m.player;
		this.value = m.value;
		this.stats = m.stats;
		this.next = m.next;
		this.prev = m.prev;
		this.chain = m.chain;

		this.moveType = m.moveType;
		this.piece = m.piece;
		this.captured = m.captured;
		this.castle = m.castle;
		this.enPassant = m.enPassant;
		this.cleared = m.cleared;
	}


	/**
	 * Get an identifying string for a move for debugging
	 *
	 * @return The string
	 */
	@Override
	public String toString() {
		return name();
	}


	@Override
	public boolean equals(Object other) {
		PieceMove that;
		ProposedPieceMove pm;

		if (other == null) {
			return false;
		}

		// An exact class match is required, so subclasses never compare equal. A ProposedPieceMove
		// matches on type, player and coordinates, regardless of moveType.
		if (other.getClass() == PieceMove.class) {
			that = (PieceMove) other;

			if (this.moveType != that.moveType) {
				return false;
			}

			if (this.piece.equals(that.piece) == false) {
				return false;
			}

		} else if (other.getClass() == ProposedPieceMove.class) {
			pm = (ProposedPieceMove) other;

			if (this.piece.type != pm.type) {
				return false;
			}
			if (this.piece.player != pm.player) {
				return false;
			}

			if (this.piece.srcFile != pm.srcFile) {
				return false;
			}
			if (this.piece.srcRank != pm.srcRank) {
				return false;
			}
			if (this.piece.srcLevel != pm.srcLevel) {
				return false;
			}

			if (this.piece.dstFile != pm.dstFile) {
				return false;
			}
			if (this.piece.dstRank != pm.dstRank) {
				return false;
			}
			if (this.piece.dstLevel != pm.dstLevel) {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// The hash comes from the fields that equals compares.
		return Objects.hash(moveType, piece.type, piece.player, piece.srcFile, piece.srcRank, piece.srcLevel,
				piece.dstFile, piece.dstRank, piece.dstLevel);
	}


	/** Generate an identifying string for a move for debugging
	 *  Named to avoid conflict with toString()
	 *
	 * @return: The string
	 */
	private String name() {
		String s = piece.toString() + " " + this.moveType;

		if (moveType == MoveType.CAPTURE) {
			s += " v:" + this.value;
		}
		if (playStats != null) {
			s += " ps:" + playStats;
		}
		if (stats != null) {
			s += " gs:" + stats;
		}

		return s;
	}

}
