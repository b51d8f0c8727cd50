package com.bramerex.tridimchess.comp;

/**
 * A fixed level board that never holds an attack board; its own squares are an inclusive rectangle
 * of the grid.
 */
public class MainBoard extends Board {
    private int lo_file, hi_file;  // lowest & highest file (index) of the main board (inclusive)
    private int lo_rank, hi_rank;  // lowest & highest rank (index) of the main board (inclusive)

    /////////////////////////////////////
    // Construct main board at specified level and set squares inside the given range
    // to exist as main board squares and all remaining squares as empty squares.
    /////////////////////////////////////
    public MainBoard(BoardLevel level, int squareSize, int centerX, int centerY, int centerZ, int lo_file, int hi_file, int lo_rank, int hi_rank) {
        super(level,squareSize,centerX,centerY,centerZ);
        for (int i = 0; i < NUM_FILES; i++) {
            for (int j = 0; j < NUM_RANKS; j++) {
                // Bounds are inclusive. Example: files 1-4 and ranks 5-8 give 4x4, so 16 squares.
                if (i >= lo_file && i <= hi_file && j >= lo_rank && j <= hi_rank) {
                    // Squares outside the range keep exists false from Board's constructor.
                    getSquare(i, j).exists = true;
                }
            }
        }
    }
    
    /////////////////////////////////////
    // Construct main board as a copy of the given main board.
    /////////////////////////////////////
    public MainBoard(MainBoard b) {
        super(b);
        this.lo_file = b.lo_file;
        this.hi_file = b.hi_file;
        this.lo_rank = b.lo_rank;
        this.hi_rank = b.hi_rank;
    }
    
    /////////////////////////////////
    // Set piece at given coordinates. Returns any existing piece.
    /////////////////////////////////
    @Override
    public Piece setPiece(int f, int r, Piece p) {
        // No attack board is passed because main boards never carry one.
        return getSquare(f,r).setPiece(p,null);
    }
    
    ////////////////////////////////////
    // Remove piece at given coordinates. Returns any existing piece.
    ////////////////////////////////////
    @Override
    public Piece removePiece(int f, int r) {
        return getSquare(f,r).removePiece();
    }
    
    /////////////////////////////////
    // Clear piece at given coordinates.
    /////////////////////////////////
    @Override
    public void clearPiece(int f, int r) {
        getSquare(f,r).clearPiece();
    }

    ////////////////////////////////////////
    // Attach the given attack board to this board level, but only if allowed.
    ////////////////////////////////////////
    @Override
    public void attachBoard(AttackBoard aboard) {
        // Do not attach attack board to a main board.
    }
    
    ////////////////////////////////////////
    // Detach the attack board from this board level, but only if present.
    ////////////////////////////////////////
    @Override
    public AttackBoard detachBoard() {
        // Returns null rather than throwing, unlike AttackLevelBoard, so callers must check for
        // null.
        return null;  // do not detach any attack board from a main board
    }
}
