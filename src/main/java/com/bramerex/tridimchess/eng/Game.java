package com.bramerex.tridimchess.eng;

import com.bramerex.tridimchess.comp.AttackBoard;
import com.bramerex.tridimchess.comp.AttackBoardLocation;
import com.bramerex.tridimchess.comp.AttackLevelBoard;
import com.bramerex.tridimchess.comp.BlackAttackBoard1;
import com.bramerex.tridimchess.comp.BlackAttackBoard2;
import com.bramerex.tridimchess.comp.BlackBoard;
import com.bramerex.tridimchess.comp.Board;
import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.MainBoard;
import com.bramerex.tridimchess.comp.NeutralBoard;
import com.bramerex.tridimchess.comp.Piece;
import com.bramerex.tridimchess.comp.PieceType;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.comp.Square;
import com.bramerex.tridimchess.comp.WhiteAttackBoard1;
import com.bramerex.tridimchess.comp.WhiteAttackBoard2;
import com.bramerex.tridimchess.comp.WhiteBoard;
import com.bramerex.tridimchess.gui.ProposedMove;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

/**
 * The game: the fifteen levels, the player to move, the moves played and the transcript. Moves are
 * tried on copies of the levels; only a move that is played is executed on the live levels.
 */
public class Game {

	private static final int SQUARE_SIZE = 60;

	/**
	 * Placement of each level, in BoardLevel order: centre x, centre y and depth z (negative; the
	 * larger, the nearer). The main levels stand one above the other, White's at the bottom and
	 * farthest, Black's at the top and nearest; each attack level stands a little nearer beside its
	 * main level, the queen's side to the left and the king's side to the right.
	 */
	private static final int[][] PLACEMENT = {
		{120, 130, -120},   // W
		{30, 130, -119},    // QL1
		{210, 130, -119},   // KL1
		{30, 130, -119},    // QL2
		{210, 130, -119},   // KL2
		{120, -20, -118},   // N
		{-120, -20, -117},  // QL3
		{360, -20, -117},   // KL3
		{-120, -20, -117},  // QL4
		{360, -20, -117},   // KL4
		{120, -170, -116},  // B
		{30, -170, -115},   // QL5
		{210, -170, -115},  // KL5
		{30, -170, -115},   // QL6
		{210, -170, -115},  // KL6
	};

	// Worth of a piece, indexed by PieceType ordinal: K, Q, R, B, N, P.
	private static final int[] WORTH = {100, 9, 5, 3, 3, 1};

	// Ratio adjustment of a move that mates.
	private static final float MATE = 1000f;

	// Pins one step apart on the queen's side; the king's side pairs its pins the same way.
	private static final String[][] PIN_STEPS = {
		{"L1", "L3"}, {"L3", "L2"}, {"L3", "L5"}, {"L2", "L5"}, {"L2", "L4"}, {"L5", "L4"}, {"L4", "L6"}
	};

	private static final Direction[] STRAIGHT = {Direction.FWD, Direction.BCK, Direction.LFT, Direction.RGT};
	private static final Direction[] DIAGONAL = {Direction.FWD_LFT_DIAG, Direction.FWD_RGT_DIAG,
			Direction.BCK_LFT_DIAG, Direction.BCK_RGT_DIAG};
	private static final Direction[] ALL = Direction.values();
	private static final int[][] KNIGHT_JUMPS = {{1, 2}, {2, 1}, {2, -1}, {1, -2}, {-1, -2}, {-2, -1}, {-2, 1}, {-1, 2}};

	public HashMap<BoardLevel, Board> levels;
	public Player player;               // player to move
	public LinkedList<Move> history;    // moves played, first to last
	private TranscriptLog log;
	private Random random;

	/** Class constructor; sets up the starting position with White to move
	 *
	 */
	public Game() {
		levels = new HashMap<BoardLevel, Board>();
		for (BoardLevel bl : BoardLevel.values()) {
			int[] p = PLACEMENT[bl.ordinal()];
			if (bl == BoardLevel.W) {
				levels.put(bl, new WhiteBoard(SQUARE_SIZE, p[0], p[1], p[2]));
			} else if (bl == BoardLevel.N) {
				levels.put(bl, new NeutralBoard(SQUARE_SIZE, p[0], p[1], p[2]));
			} else if (bl == BoardLevel.B) {
				levels.put(bl, new BlackBoard(SQUARE_SIZE, p[0], p[1], p[2]));
			} else {
				levels.put(bl, new AttackLevelBoard(bl, SQUARE_SIZE, p[0], p[1], p[2]));
			}
		}
		levels.get(BoardLevel.QL1).attachBoard(new WhiteAttackBoard1());
		levels.get(BoardLevel.KL1).attachBoard(new WhiteAttackBoard2());
		levels.get(BoardLevel.QL6).attachBoard(new BlackAttackBoard1());
		levels.get(BoardLevel.KL6).attachBoard(new BlackAttackBoard2());

		player = Player.W;
		history = new LinkedList<Move>();
		log = new TranscriptLog();
		random = new Random();
	}

	/** Type of the piece on a square
	 *
	 * @return The piece type, or null when the square is empty
	 */
	public PieceType getPieceType(int file, int rank, BoardLevel level) {
		Piece p = levels.get(level).getPiece(file, rank);
		return (p == null) ? null : p.type;
	}

	/** Legal moves of the player to move
	 *
	 * @return The moves, empty once the game is over
	 */
	public LinkedList<Move> legalMoves() {
		return legalMoves(levels, player);
	}

	public boolean isCheck() {
		return inCheck(levels, player);
	}

	public boolean isCheckmate() {
		return isCheck() && legalMoves().isEmpty();
	}

	public boolean isStalemate() {
		return !isCheck() && legalMoves().isEmpty();
	}

	/** Play a proposed move of a person
	 *
	 * @return The legal move played
	 * @throws IllegalMoveException when no legal move matches the proposal; nothing changes
	 */
	public Move play(ProposedMove pm) throws IllegalMoveException {
		for (Move m : legalMoves()) {
			if (m.equals(pm)) {
				execute(m);
				return m;
			}
		}
		throw new IllegalMoveException("Illegal move: " + pm.caption().trim());
	}

	/** Choose and play the computer's move for the player to move. Each legal move is tried on a
	 *  copy of the levels: the material it gains and the most the opponent's replies take back
	 *  are its statistics, and one move of the best performance group is played at random.
	 *
	 * @return The move played
	 * @throws IllegalMoveException when there is no legal move
	 */
	public Move computerMove() throws IllegalMoveException {
		Player opp = opponent(player);
		LinkedList<Move> moves = legalMoves();
		if (moves.isEmpty()) {
			throw new IllegalMoveException("No move: the game is over");
		}

		Scores scores = new Scores(material(levels, Player.W), material(levels, Player.B));
		scores.baseline();
		for (Move m : moves) {
			HashMap<BoardLevel, Board> after = copyAndExecute(levels, m);
			scores.set(material(after, Player.W), material(after, Player.B));
			int gains = -scores.getScore(opp).delta();
			int losses = 0;
			for (Move reply : pieceMoves(after, opp)) {
				losses = Math.max(losses, reply.value);
			}
			m.stats = new Statistics();
			m.stats.set(player, gains, losses);
			m.stats.set(opp, losses, gains);
			if (inCheck(after, opp) && legalMoves(after, opp).isEmpty()) {
				m.stats.get(player).adj = MATE;
			}
			scores.reset();
		}

		Collections.sort(moves, new MoveComparator());
		LinkedList<PerformanceGroup> groups = new LinkedList<PerformanceGroup>();
		for (Move m : moves) {
			PerformanceGroup group = new PerformanceGroup(m.stats.get(player).ratio());
			int i = groups.indexOf(group);
			if (i < 0) {
				groups.add(group);
			} else {
				group = groups.get(i);
			}
			group.moves.add(m);
		}
		Collections.sort(groups, new PerformanceGroupComparator());

		LinkedList<Move> best = groups.getFirst().moves;
		Move m = best.get(random.nextInt(best.size()));
		execute(m);
		return m;
	}

	/** Play a legal move on the live levels: keep it, log it and pass the turn
	 *
	 */
	private void execute(Move m) {
		m.execute(levels);
		history.addLast(m);
		log.write(m.transcript());
		Util.printDebug(m.toString(), true, true);
		player = opponent(player);
	}

	private static Player opponent(Player pl) {
		return (pl == Player.W) ? Player.B : Player.W;
	}

	/** Legal moves of a player on the given levels: piece moves, castlings and attack-board moves
	 *  that do not leave his king capturable
	 *
	 */
	private static LinkedList<Move> legalMoves(HashMap<BoardLevel, Board> lv, Player pl) {
		LinkedList<Move> moves = pieceMoves(lv, pl);
		castlings(lv, pl, moves);
		boardMoves(lv, pl, moves);
		moves.removeIf(m -> inCheck(copyAndExecute(lv, m), pl));
		return moves;
	}

	/** Is the player in check, i.e. can the opponent capture his king?
	 *
	 */
	private static boolean inCheck(HashMap<BoardLevel, Board> lv, Player pl) {
		for (Move m : pieceMoves(lv, opponent(pl))) {
			if (m.isCheck()) {
				return true;
			}
		}
		return false;
	}

	/** Copy the levels and execute a move on the copy
	 *
	 * @return The copy, after the move
	 */
	private static HashMap<BoardLevel, Board> copyAndExecute(HashMap<BoardLevel, Board> lv, Move m) {
		HashMap<BoardLevel, Board> copy = new HashMap<BoardLevel, Board>();
		for (Board b : lv.values()) {
			if (b instanceof MainBoard) {
				copy.put(b.level, new MainBoard((MainBoard) b));
			} else {
				copy.put(b.level, new AttackLevelBoard((AttackLevelBoard) b));
			}
		}
		m.execute(copy);
		return copy;
	}

	/** Total worth of a player's pieces
	 *
	 */
	private static int material(HashMap<BoardLevel, Board> lv, Player pl) {
		int sum = 0;
		for (Board b : lv.values()) {
			for (Piece p : b.getPieces()) {
				if (p.player == pl) {
					sum += WORTH[p.type.ordinal()];
				}
			}
		}
		return sum;
	}

	/** Moves of a player's pieces, castling aside, whether or not they leave his king capturable.
	 *  A capture knows its captured piece before it is executed, so isCheck() can be asked.
	 *
	 */
	private static LinkedList<Move> pieceMoves(HashMap<BoardLevel, Board> lv, Player pl) {
		LinkedList<Move> moves = new LinkedList<Move>();
		for (Board b : lv.values()) {
			for (Square sq : b.squares.values()) {
				Piece p = sq.piece;
				if (p == null || p.player != pl) {
					continue;
				}
				switch (p.type) {
				case K:
					slide(lv, p, ALL, 1, moves);
					break;
				case Q:
					slide(lv, p, ALL, Board.NUM_RANKS, moves);
					break;
				case R:
					slide(lv, p, STRAIGHT, Board.NUM_RANKS, moves);
					break;
				case B:
					slide(lv, p, DIAGONAL, Board.NUM_RANKS, moves);
					break;
				case N:
					for (int[] jump : KNIGHT_JUMPS) {
						land(lv, p, p.dstFile + jump[0], p.dstRank + jump[1], true, true, moves);
					}
					break;
				default:
					pawnMoves(lv, p, moves);
				}
			}
		}
		return moves;
	}

	/** Add the moves of a piece along the given directions, at most reach cells far, each slide
	 *  ending at the first cell where any level holds a piece
	 *
	 */
	private static void slide(HashMap<BoardLevel, Board> lv, Piece p, Direction[] dirs, int reach, LinkedList<Move> moves) {
		for (Direction d : dirs) {
			int[] s = step(d, p.player);
			int f = p.dstFile + s[0];
			int r = p.dstRank + s[1];
			for (int n = 0; n < reach; n++, f += s[0], r += s[1]) {
				if (land(lv, p, f, r, true, true, moves)) {
					break;
				}
			}
		}
	}

	private static void pawnMoves(HashMap<BoardLevel, Board> lv, Piece p, LinkedList<Move> moves) {
		int[] fwd = step(Direction.FWD, p.player);
		int r = p.dstRank + fwd[1];

		// One cell forward onto an empty square, two on the first move over an empty cell.
		if (!land(lv, p, p.dstFile, r, true, false, moves) && p.moveCount == 0) {
			land(lv, p, p.dstFile, r + fwd[1], true, false, moves);
		}

		for (Direction d : new Direction[] {Direction.FWD_LFT_DIAG, Direction.FWD_RGT_DIAG}) {
			int f = p.dstFile + step(d, p.player)[0];
			land(lv, p, f, r, false, true, moves);

			// En passant: the pawn taken stands beside, on N or else on the opponent's home level,
			// as PieceMove.execute looks for it.
			if (!onGrid(f, r)) {
				continue;
			}
			Piece taken = lv.get(BoardLevel.N).getPiece(f, p.dstRank);
			if (taken == null) {
				taken = lv.get(p.player == Player.W ? BoardLevel.B : BoardLevel.W).getPiece(f, p.dstRank);
			}
			if (taken != null && taken.player != p.player && taken.type == PieceType.P && taken.enPassantEligible) {
				for (Board b : lv.values()) {
					Square sq = b.getSquare(f, r);
					if (sq.exists && sq.piece == null) {
						moves.add(capture(b, p, f, r, taken, true));
					}
				}
			}
		}
	}

	/** Add the moves of a piece to cell (f,r): onto each level whose square there exists and is
	 *  empty (if quiet) or holds an enemy piece (if capture)
	 *
	 * @return True if any level holds a piece at the cell, or the cell is off the grid
	 */
	private static boolean land(HashMap<BoardLevel, Board> lv, Piece p, int f, int r, boolean quiet, boolean capture, LinkedList<Move> moves) {
		if (!onGrid(f, r)) {
			return true;
		}
		boolean occupied = false;
		for (Board b : lv.values()) {
			Square sq = b.getSquare(f, r);
			if (!sq.exists) {
				continue;
			}
			if (sq.piece == null) {
				if (quiet) {
					moves.add(new PieceMove(MoveType.OPEN, b, p, f, r, 0, false));
				}
			} else {
				occupied = true;
				if (capture && sq.piece.player != p.player) {
					moves.add(capture(b, p, f, r, sq.piece, false));
				}
			}
		}
		return occupied;
	}

	private static boolean onGrid(int f, int r) {
		return f >= 0 && f < Board.NUM_FILES && r >= 0 && r < Board.NUM_RANKS;
	}

	private static PieceMove capture(Board b, Piece p, int f, int r, Piece taken, boolean enPassant) {
		PieceMove m = new PieceMove(MoveType.CAPTURE, b, p, f, r, WORTH[taken.type.ordinal()], enPassant);
		m.captured = taken;
		return m;
	}

	/** Add O-O and O-O-O when king and rook are unmoved on their attack boards at the start pins,
	 *  the king is not in check and, for O-O-O, the king's square on the queen's board is empty
	 *
	 */
	private static void castlings(HashMap<BoardLevel, Board> lv, Player pl, LinkedList<Move> moves) {
		int r = (pl == Player.W) ? 0 : Board.NUM_RANKS - 1;
		Board kingBoard = lv.get(pl == Player.W ? BoardLevel.KL1 : BoardLevel.KL6);
		Board queenBoard = lv.get(pl == Player.W ? BoardLevel.QL1 : BoardLevel.QL6);
		Piece king = kingBoard.getPiece(4, r);
		if (!unmoved(king, PieceType.K, pl) || inCheck(lv, pl)) {
			return;
		}
		if (unmoved(kingBoard.getPiece(5, r), PieceType.R, pl)) {
			moves.add(new PieceMove(MoveType.O_O, kingBoard, king, 5, r, 0, false));
		}
		if (unmoved(queenBoard.getPiece(0, r), PieceType.R, pl) && queenBoard.getPiece(1, r) == null) {
			moves.add(new PieceMove(MoveType.O_O_O, queenBoard, king, 1, r, 0, false));
		}
	}

	private static boolean unmoved(Piece p, PieceType type, Player pl) {
		return p != null && p.type == type && p.player == pl && p.moveCount == 0;
	}

	/** Add the attack-board moves: a board to a vacant pin one step away, forward or sideways if
	 *  it can move forward, backward if it can move backward
	 *
	 */
	private static void boardMoves(HashMap<BoardLevel, Board> lv, Player pl, LinkedList<Move> moves) {
		for (String side : new String[] {"Q", "K"}) {
			for (String[] pins : PIN_STEPS) {
				for (int i = 0; i < 2; i++) {
					AttackBoardLocation src = AttackBoardLocation.valueOf(side + pins[i]);
					AttackBoardLocation dst = AttackBoardLocation.valueOf(side + pins[1 - i]);
					AttackBoard ab = ((AttackLevelBoard) lv.get(BoardLevel.convert(src))).attackBoard;
					if (ab == null || ((AttackLevelBoard) lv.get(BoardLevel.convert(dst))).attackBoard != null) {
						continue;
					}
					int ahead = (pinRank(dst) - pinRank(src)) * step(Direction.FWD, pl)[1];
					if (ahead >= 0 ? ab.canMoveForward(pl) : ab.canMoveBackward(pl)) {
						moves.add(new BoardMove(ab, dst, pl));
					}
				}
			}
		}
	}

	/** Lowest rank of an attack-board pin
	 *
	 */
	private static int pinRank(AttackBoardLocation loc) {
		AttackLevelBoard.AttackBoardBoundaries bounds = AttackLevelBoard.boundaryMap.get(BoardLevel.convert(loc));
		int r = 0;
		while (!bounds.contains(0, r) && !bounds.contains(Board.NUM_FILES - 1, r)) {
			r++;
		}
		return r;
	}

	/** File and rank step of a direction; forward is towards the opponent
	 *
	 * @return {file step, rank step}
	 */
	private static int[] step(Direction d, Player pl) {
		int fwd = (pl == Player.W) ? 1 : -1;
		switch (d) {
		case FWD:
			return new int[] {0, fwd};
		case BCK:
			return new int[] {0, -fwd};
		case LFT:
			return new int[] {-1, 0};
		case RGT:
			return new int[] {1, 0};
		case FWD_LFT_DIAG:
			return new int[] {-1, fwd};
		case FWD_RGT_DIAG:
			return new int[] {1, fwd};
		case BCK_LFT_DIAG:
			return new int[] {-1, -fwd};
		default:
			return new int[] {1, -fwd};
		}
	}
}
