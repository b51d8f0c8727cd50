package com.bramerex.tridimchess.comp;

/**
 * A 2x2 attack board. Squares are indexed [file offset][rank offset] from the board's minimum file
 * and rank.
 */
public class AttackBoard {
    public AttackBoardLocation      srcLocation;    // location of attack board before move
    public AttackBoardLocation      dstLocation;    // location of attack board after move
    public Player                   origPlayer;     // player who originally owns the attack board
    public Player                   currPlayer;     // player currently controlling the attack board
    public Square[][]               squares;        // squares of attack board
    
    //////////////////////////////
    // Construct an attack board.
    //////////////////////////////
    public AttackBoard(AttackBoardLocation srcLocation, Player origPlayer) {
        this.srcLocation = srcLocation;
        // A new board starts with source and destination equal, so it has not moved yet.
        this.dstLocation = srcLocation;
        this.origPlayer  = origPlayer;
        this.currPlayer  = origPlayer;
        this.squares     = new Square[2][2];
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                // These squares get zero size and zero coordinates; they only carry pieces for
                // this board.
                squares[i][j] = new Square(i, j, 0, 0, 0, 0, true);
            }
        }

    }
    
    /////////////////////////////
    // Construct an attack board as a copy of another attack board.
    /////////////////////////////
    public AttackBoard(AttackBoard ab) {
        this.srcLocation = ab.srcLocation;
        this.dstLocation = ab.dstLocation;
        this.origPlayer  = ab.origPlayer;
        this.currPlayer  = ab.currPlayer;
        this.squares     = new Square[2][2];
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                // Each square is rebuilt through Square's copy constructor, so the copy shares no
                // Square objects with the source board.
                squares[i][j] = new Square(ab.squares[i][j]);
            }
        }
    }

    ////////////////////////////////////
    // Construct an attack board as a copy of another attack board,
    // but with a new destination location and new current player.
    ////////////////////////////////////
    public AttackBoard(AttackBoard ab, AttackBoardLocation dstLocation, Player currPlayer) {
        // The copy's source is where the original board stands now, its destination, not its
        // earlier source.
        this.srcLocation = ab.dstLocation;
        this.dstLocation = dstLocation;
        this.origPlayer  = ab.origPlayer;
        this.currPlayer  = currPlayer;
        this.squares     = new Square[2][2];
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                squares[i][j] = new Square(ab.squares[i][j]);
            }
        }
    }
    
    //////////////////////////////////////
    // Get square at specified coordinates.
    //////////////////////////////////////
    public Square getSquare(int i, int j) {
        // Indices must be 0 or 1; anything else throws ArrayIndexOutOfBoundsException.
        return squares[i][j];
    }

    //////////////////////////////////////
    // Get piece at specified coordinates.
    //////////////////////////////////////
    public Piece getPiece(int i, int j) {
        // Returns null for an empty square.
        return squares[i][j].piece;
    }

    //////////////////////////////////////
    // Determine if attack board can be moved forward by given player.
    // Allowed when the attack board is empty or holds a single piece of that player.
    //////////////////////////////////////
    public boolean canMoveForward(Player player) {
        boolean result = false;  // initially, cannot move forward
        
        // Count number of pieces and remember player that owns the last piece detected.
        int count = 0;
        // The default is never decisive: lastPlayer is only compared when exactly one piece was
        // found.
        Player lastPlayer = Player.W;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                if (squares[i][j].piece != null) {
                    count++;
                    lastPlayer = squares[i][j].piece.player;
                }
            }
        }
        // Example: a single white piece allows W to move and blocks B; two pieces block both
        // players.
        if (count == 0 || (count == 1 && lastPlayer == player)) {
            result = true;  // if attack board has no pieces or one owned by player, then eligible to move
        }
        return result;
    }

    //////////////////////////////////////
    // Determine if attack board can be moved backward by given player.
    // Allowed only when the attack board is empty and the player is its original owner.
    //////////////////////////////////////
    public boolean canMoveBackward(Player player) {
        boolean result = false;  // initially, cannot move backward
        
        // Count number of pieces.
        int count = 0;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                if (squares[i][j].piece != null) {
                    count++;
                }
            }
        }
        // Ownership is checked against origPlayer, not currPlayer, so a captured board can never
        // be moved backward by its captor.
        if (count == 0 && origPlayer == player) {
            result = true;  // if attack board is empty and player is same as original, then eligible to move
        }
        return result;
    }

    //////////////////////////////////////
    // Move the attack board.
    //////////////////////////////////////
    public void moveBoard(AttackBoardLocation dstLocation) {
        // Only one step of history is kept: a second move overwrites the first source.
        srcLocation = this.dstLocation;  // current location becomes source location
        this.dstLocation = dstLocation;
    }
}
