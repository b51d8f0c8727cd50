package com.bramerex.tridimchess.comp;

/**
 * A piece records its last move: src is where it stood before, dst where it stands now.
 */
public class Piece {
    public PieceType                    type;        // type of this piece
    public Player                       player;      // player who owns this piece
    public int                          srcFile, srcRank;  // coordinates of source square before move
    public BoardLevel                   srcLevel;    // level board before move
    public AttackBoardLocation          srcAttackBoard; // attack board before move (if applicable)
    public int                          dstFile, dstRank;  // coordinates of destination square after move
    public BoardLevel                   dstLevel;    // level board after move
    public AttackBoardLocation          dstAttackBoard; // attack board after move (if applicable)
    public int                          moveCount;   // number of moves relative to the game starting position
    public boolean                      enPassantEligible;  // pawn is eligible for a possible en-passant capture
    public boolean                      underAttack; // piece is under attack by the opponent
    
    /////////////////////////////////
    // Construct a new game starting piece.
    // Special case for pieces that start the game at the top level (white or black pieces).
    /////////////////////////////////
    public Piece(PieceType pt, Player plr, int f, int r) {
        this.type = pt;
        this.player = plr;
        this.srcFile = f;
        this.srcRank = r;
        // Any player other than W is put on level B.
        this.srcLevel = (player == Player.W ? BoardLevel.W : BoardLevel.B);
        this.srcAttackBoard = null;
        this.dstFile = f;
        this.dstRank = r;
        this.dstLevel = (player == Player.W ? BoardLevel.W : BoardLevel.B);
        this.dstAttackBoard = null;
        this.moveCount = 0;
        this.enPassantEligible = false;
        this.underAttack = false;
    }
    
    /////////////////////////////////
    // Construct a new game starting piece on an attack board.
    /////////////////////////////////
    public Piece(PieceType pt, Player plr, AttackBoardLocation abl, int f, int r) {
        this.type = pt;
        this.player = plr;
        this.srcFile = f;
        this.srcRank = r;
        this.srcLevel = BoardLevel.convert(abl);
        // The source attack board stays null; toString then prints srcLevel, whose name equals the
        // location name.
        this.srcAttackBoard = null;
        this.dstFile = f;
        this.dstRank = r;
        this.dstLevel = BoardLevel.convert(abl);
        this.dstAttackBoard = abl;
        this.moveCount = 0;
        this.enPassantEligible = false;
        this.underAttack = false;
    }
    
    /////////////////////////////////
    // Construct a new piece at the given level, not on an attack board.
    /////////////////////////////////
    public Piece(PieceType pt, Player plr, int f, int r, BoardLevel bl) {
        this.type = pt;
        this.player = plr;
        this.srcFile = f;
        this.srcRank = r;
        this.srcLevel = bl;
        this.srcAttackBoard = null;
        this.dstFile = f;
        this.dstRank = r;
        this.dstLevel = bl;
        this.dstAttackBoard = null;
        this.moveCount = 0;
        this.enPassantEligible = false;
        this.underAttack = false;
    }
    
    /////////////////////////////////
    // Construct a moved copy of another piece at the given destination.
    /////////////////////////////////
    public Piece(Piece src, int dstFile, int dstRank, BoardLevel dstLevel, AttackBoard dstAttackBoard) {
        this.type = src.type;
        this.player = src.player;
        // The new source is the old destination. Example: a piece with moveCount 3 yields a copy
        // with 4.
        this.srcFile = src.dstFile;
        this.srcRank = src.dstRank;
        this.srcLevel = src.dstLevel;
        this.srcAttackBoard = src.dstAttackBoard;
        this.dstFile = dstFile;
        this.dstRank = dstRank;
        this.dstLevel = dstLevel;
        // Only the board's current location is kept, not the board itself.
        this.dstAttackBoard = (dstAttackBoard == null ? null : dstAttackBoard.dstLocation);  // save location of attack board
        this.moveCount = src.moveCount + 1;  // increment move count
        this.enPassantEligible = src.enPassantEligible;
        this.underAttack = src.underAttack;
    }
    
    /////////////////////////////////
    // Construct an exact copy of another piece.
    /////////////////////////////////
    public Piece(Piece src) {
        this.type = src.type;
        this.player = src.player;
        this.srcFile = src.srcFile;
        this.srcRank = src.srcRank;
        this.srcLevel = src.srcLevel;
        this.srcAttackBoard = src.srcAttackBoard;
        this.dstFile = src.dstFile;
        this.dstRank = src.dstRank;
        this.dstLevel = src.dstLevel;
        this.dstAttackBoard = src.dstAttackBoard;
        this.moveCount = src.moveCount;  // do not increment move count
        this.enPassantEligible = src.enPassantEligible;
        this.underAttack = src.underAttack;
    }
    
    /////////////////////////////////
    // Output piece as a debug string.
    /////////////////////////////////
    @Override
    public String toString() {
        String pieceName = type.toString() + player + " ";
        String srcSquareName = null, dstSquareName = null;
        String srcCoordinate = null, dstCoordinate = null;

        // Determine source square, if defined.
        if (srcFile != -1 && srcRank != -1) {
            srcSquareName = FileLabel.nameMap[srcFile] + srcRank;
            if (srcAttackBoard == null) {
                srcCoordinate = srcSquareName + srcLevel;
            } else {
                srcCoordinate = srcSquareName + srcAttackBoard;
            }
        }
        
        // Determine destination square.
        dstSquareName = FileLabel.nameMap[dstFile] + dstRank;
        if (dstAttackBoard == null) {
            dstCoordinate = dstSquareName + dstLevel;
        } else {
            dstCoordinate = dstSquareName + dstAttackBoard;
        }
        
        // Build the output string.
        String coord;
        if (srcCoordinate == null) {
            coord = pieceName + dstCoordinate;
        } else {
            // Example: a white pawn moved from file 1, rank 1 to file 1, rank 2 on W gives "PW a1W
            // -> a2W".
            coord = pieceName + srcCoordinate + " -> " + dstCoordinate;
        }
        return coord;
    }
    
    /////////////////////////////////
    // Compare piece with another piece for equality. Ignore move count.
    /////////////////////////////////
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // A subclass instance never equals a plain Piece.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Piece other = (Piece) obj;
        if (this.type != other.type) {
            return false;
        }
        if (this.player != other.player) {
            return false;
        }
        if (this.srcFile != other.srcFile) {
            return false;
        }
        if (this.srcRank != other.srcRank) {
            return false;
        }
        if (this.srcLevel != other.srcLevel) {
            return false;
        }
        if (this.dstFile != other.dstFile) {
            return false;
        }
        if (this.dstRank != other.dstRank) {
            return false;
        }
        if (this.dstLevel != other.dstLevel) {
            return false;
        }
        return true;
    }
}
