package com.bramerex.tridimchess.comp;

import java.util.EnumMap;

/**
 * A level that can hold one attached attack board and mirrors its four pieces onto the matching
 * squares of the level grid.
 */
public class AttackLevelBoard extends Board {
    public AttackBoard              attackBoard;          // attack board that may be attached to the level board
    /**
     * File and rank window of each level's attack board on the shared 6x10 grid.
     */
    public static EnumMap<BoardLevel, AttackBoardBoundaries> boundaryMap;

    ///////////////////////////////////////////////
    // Initialize the boundary map.
    ///////////////////////////////////////////////    
    static {
        boundaryMap = new EnumMap<BoardLevel, AttackBoardBoundaries>(BoardLevel.class);
        // Main levels have no attack board; their -1 window matches no real square.
        boundaryMap.put(BoardLevel.W, new AttackBoardBoundaries());
        boundaryMap.put(BoardLevel.QL1, new AttackBoardBoundaries(0, 1, 0, 1));
        boundaryMap.put(BoardLevel.KL1, new AttackBoardBoundaries(4, 5, 0, 1));
        boundaryMap.put(BoardLevel.QL2, new AttackBoardBoundaries(0, 1, 4, 5));
        boundaryMap.put(BoardLevel.KL2, new AttackBoardBoundaries(4, 5, 4, 5));
        boundaryMap.put(BoardLevel.N, new AttackBoardBoundaries());
        boundaryMap.put(BoardLevel.QL3, new AttackBoardBoundaries(0, 1, 2, 3));
        boundaryMap.put(BoardLevel.KL3, new AttackBoardBoundaries(4, 5, 2, 3));
        boundaryMap.put(BoardLevel.QL4, new AttackBoardBoundaries(0, 1, 6, 7));
        boundaryMap.put(BoardLevel.KL4, new AttackBoardBoundaries(4, 5, 6, 7));
        boundaryMap.put(BoardLevel.B, new AttackBoardBoundaries());
        boundaryMap.put(BoardLevel.QL5, new AttackBoardBoundaries(0, 1, 4, 5));
        boundaryMap.put(BoardLevel.KL5, new AttackBoardBoundaries(4, 5, 4, 5));
        boundaryMap.put(BoardLevel.QL6, new AttackBoardBoundaries(0, 1, 8, 9));
        boundaryMap.put(BoardLevel.KL6, new AttackBoardBoundaries(4, 5, 8, 9));
    }

    public AttackLevelBoard(BoardLevel level, int squareSize, int centerX, int centerY, int centerZ) {
        super(level, squareSize, centerX, centerY, centerZ);
        // Starts detached; setPiece and removePiece need an attached board or they throw
        // NullPointerException.
        this.attackBoard = null;
    }

    public AttackLevelBoard(AttackLevelBoard clb) {
        super(clb);
        if (clb.attackBoard != null) {
            // The attached board is copied too, so the clone can move pieces on it independently.
            this.attackBoard = new AttackBoard(clb.attackBoard);
        } else {
            this.attackBoard = null;
        }
    }

    /////////////////////////////////
    // Set piece at specified coordinates. Returns any existing piece.
    /////////////////////////////////
    @Override
    public Piece setPiece(int f, int r, Piece p) {
        Piece existingPiece = null;

        // Set piece onto level board.
        AttackBoardBoundaries boundary = boundaryMap.get(level);
        // The level square is written first, and the attack board is passed along with the piece.
        existingPiece = getSquare(f,r).setPiece(p,attackBoard);

        // Set corresponding piece onto attack board.
        attackBoard.squares[f - boundary.minFile][r - boundary.minRank].setAttackPiece(p);

        return existingPiece;
    }

    ////////////////////////////////////
    // Remove piece at given coordinates. Returns any existing piece.
    ////////////////////////////////////
    @Override
    public Piece removePiece(int f, int r) {
        // Remove piece from level board.
        Piece piece = getSquare(f,r).removePiece();  // remove piece from level board

        // Remove corresponding piece from attack board.
        AttackBoardBoundaries boundary = boundaryMap.get(level);
        // Uses the same offset mapping as setPiece, so both copies of the piece stay in step.
        attackBoard.squares[f - boundary.minFile][r - boundary.minRank].removePiece();

        return piece;
    }
    
    /////////////////////////////////
    // Clear piece at given coordinates. This should only be done when the attached attack board is collapsed.
    /////////////////////////////////
    @Override
    public void clearPiece(int f, int r) {
        // Only the level square is cleared; the attack board keeps its piece.
        getSquare(f,r).clearPiece();  // clear piece from level board
    }

    ////////////////////////////////
    // Attach attack board to board level.
    ////////////////////////////////
    @Override
    public void attachBoard(AttackBoard ab) {
        // The check runs before anything changes, so a mismatch leaves this level untouched.
        // Calling this on W, N or B throws in convert.
        if (ab.dstLocation != AttackBoardLocation.convert(level)) {
            throw new IllegalArgumentException("Attack board location does not match");
        }
        this.attackBoard = ab;  // attach the attack board
        AttackBoardBoundaries boundary = boundaryMap.get(level);
        // All four squares are copied, the empty ones as null, so the level grid reflects the
        // board exactly.
        for (int i = boundary.minFile; i <= boundary.maxFile; i++) {
            for (int j = boundary.minRank; j <= boundary.maxRank; j++) {
                Piece piece = attackBoard.getPiece(i - boundary.minFile,j - boundary.minRank);
                getSquare(i,j).setPiece(piece,attackBoard);
            }
        }
    }

    ////////////////////////////////
    // Detach and return the attack board.
    ////////////////////////////////
    @Override
    public AttackBoard detachBoard() {
        if (attackBoard == null) {
            throw new IllegalArgumentException("Attack board does not exist");
        }
        AttackBoard ab = attackBoard;
        // The returned board keeps its pieces; only the level's squares in its window are cleared.
        attackBoard = null;  // detach the attack board
        AttackBoardBoundaries boundary = boundaryMap.get(level);
        for (int i = boundary.minFile; i <= boundary.maxFile; i++) {
            for (int j = boundary.minRank; j <= boundary.maxRank; j++) {
                getSquare(i,j).clearPiece();
            }
        }
        return ab;
    }
 
    ////////////////////////////////////
    // Inner class to represent the file & rank boundary of the attack board.
    ////////////////////////////////////
    public static class AttackBoardBoundaries {
        int minFile;  // lowest file (inclusive)
        int maxFile;  // highest file (inclusive)
        int minRank;  // lowest rank (inclusive)
        int maxRank;  // highest rank (inclusive)

        // Construct null attack board.
        AttackBoardBoundaries() {
            // With all bounds at -1, contains is true only for (-1,-1), which lies outside the
            // grid.
            minFile = -1;
            maxFile = -1;
            minRank = -1;
            maxRank = -1;
        }

        // Construct real attack board.
        AttackBoardBoundaries(int minFile, int maxFile, int minRank, int maxRank) {
            this.minFile = minFile;
            this.maxFile = maxFile;
            this.minRank = minRank;
            this.maxRank = maxRank;
        }

        // Determine if given coordinates is contained within the boundary of this board.
        public boolean contains(int f, int r) {
            // Bounds are inclusive. Example: QL1 (files 0-1, ranks 0-1) contains (1,0) but not
            // (2,0).
            boolean contains = true;

            // Check if file is within file boundary.
            if (f < minFile || f > maxFile) {
                contains = false;
            }

            // Check if rank is within rank boundary.
            if (r < minRank || r > maxRank) {
                contains = false;
            }

            return contains;
        }
    }
}
