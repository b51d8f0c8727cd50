package com.bramerex.tridimchess.comp;

import com.bramerex.tridimchess.gui.GameLocation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Every level holds the full 6x10 grid. Squares start with exists false, and subclasses mark which
 * ones belong to the level.
 */
public abstract class Board {
    public static final int NUM_RANKS  = 10;  // number of horizontal ranks
    /**
     * File index 0 is the z file, and indices 1-5 are a-e.
     */
    public static final int NUM_FILES =   6;  // number of vertical files plus z-axis file
    
    // Colors.
    public static final Color DARK_COLOR = new Color(118,150,86);
    public static final Color LIGHT_COLOR = new Color(238,238,210);
    public static final Color HIGHLIGHT_COLOR = new Color(186,202,68);
    
    public BoardLevel               level;                // board level
    public int                      squareSize;           // square edge length in pixels
    public int                      centerX, centerY;     // center origin of this board
    public int                      centerZ;              // z offset of the board
    /**
     * Keyed by lower-case file letter plus rank digits. Example: file 2, rank 7 is "b7".
     */
    public HashMap<String, Square>  squares;              // squares of this level

    ////////////////////////////////////////
    // Construct a board at specified level.
    ////////////////////////////////////////
    Board(BoardLevel level, int squareSize, int centerX, int centerY, int centerZ) {
        this.level = level;
        this.squareSize = squareSize;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        // createSquares reads squareSize, level and centerZ, and translate reads the centers, so
        // all fields must be set first.
        squares = createSquares();
        translate();
    }
    
    Board(Board b) {
        this.level = b.level;
        this.squareSize = b.squareSize;
        this.centerX = b.centerX;
        this.centerY = b.centerY;
        this.centerZ = b.centerZ;
        this.squares = new HashMap<String,Square>();
        for (Square sq : b.squares.values()) {
            // Keys come from each square's name, so lookups depend on that name matching the
            // file-letter-plus-rank key format.
            squares.put(sq.name,new Square(sq));
        }
    }
    
    //////////////////////////////////////
    // Set piece at specified coordinates. Returns any existing piece.
    //////////////////////////////////////
    public abstract Piece setPiece(int f, int r, Piece p);
    
    //////////////////////////////////////
    // Remove piece at specified coordinates. Returns any existing piece.
    //////////////////////////////////////
    public abstract Piece removePiece(int f, int r);
    
    ////////////////////////////////
    // Clear piece at given coordinates. This should only be done when the attached attack board is collapsed.
    ////////////////////////////////
    public abstract void clearPiece(int f, int r);
    
    ////////////////////////////////////////
    // Attach the given attack board to this board level, but only if allowed.
    ////////////////////////////////////////
    public abstract void attachBoard(AttackBoard aboard);
    
    ////////////////////////////////////////
    // Detach the attack board from this board level, but only if present.
    ////////////////////////////////////////
    public abstract AttackBoard detachBoard();
    
    //////////////////////////////////////
    // Get square at specified coordinates.
    //////////////////////////////////////
    public Square getSquare(int i, int j) {
        // A file outside 0-5 throws; an unknown rank yields null.
        return squares.get(FileLabel.nameMap[i] + j);
    }
    
    //////////////////////////////////////
    // Get square at specified string coordinate (ex: "A1").
    //////////////////////////////////////
    public Square getSquare(String name) {
        // valueOf is case-sensitive, so "A1" works and "a1" throws. Only one rank digit is read,
        // which limits this to ranks 0-9.
        int f = FileLabel.valueOf(name.substring(0,1)).ordinal();
        int r = Integer.parseInt(name.substring(1,2));
        return getSquare(f,r);
    }
    
    //////////////////////////////////////
    // Get piece at specified coordinates.
    //////////////////////////////////////
    public Piece getPiece(int i, int j) {
        // An empty square gives null; a rank not on the grid throws NullPointerException.
        return squares.get(FileLabel.nameMap[i] + j).piece;
    }
    
    //////////////////////////////////////
    // Get piece at specified string coordinate (ex: "A1").
    //////////////////////////////////////
    public Piece getPiece(String name) {
        int f = FileLabel.valueOf(name.substring(0,1)).ordinal();
        int r = Integer.parseInt(name.substring(1,2));
        return getPiece(f,r);
    }
    
    /////////////////////////
    // Get pieces on this board.
    /////////////////////////
    public LinkedList<Piece> getPieces() {
        // Order follows HashMap iteration, not board order.
        LinkedList<Piece> list = new LinkedList<Piece>();
        for (Square sq : squares.values()) {
            if (sq.piece != null) {
                list.addLast(sq.piece);
            }
        }
        return list;
    }
    
    ////////////////////////
    // Refresh all squares on this board.
    ////////////////////////
    public void refresh(int dx, int dy) {
        for (Square sq : squares.values()) {
            sq.refresh();
        }
        // Squares are refreshed before being moved to the offset position.
        translate(dx,dy);
    }
    
    ////////////////////////////////////////
    // Translate board to origin.
    ////////////////////////////////////////
    public void translate() {
        for (Square sq : squares.values()) {
            sq.translate(centerX,centerY);
        }
    }
    
    ////////////////////////////////////////
    // Translate board by offset (dx,dy) from its center.
    ////////////////////////////////////////
    public void translate(int dx, int dy) {
        for (Square sq : squares.values()) {
            sq.translate(centerX+dx,centerY+dy);
        }
    }
    
    //////////////////////////////////////
    // Paint this level board.
    //////////////////////////////////////
    public void paint(Graphics2D gc, int tilt, float alpha, GameLocation selected, LinkedList<GameLocation> locationList) {
        Color backColor;
        for (int j = 0; j < NUM_RANKS; j++) {
            for (int i = 0; i < NUM_FILES; i++) {
                // (i+j) even is dark. Example: z0 is dark and a0 is light.
                if (j % 2 == 0) {
                    if (i % 2 == 0) {
                        backColor = DARK_COLOR;
                    } else {
                        backColor = LIGHT_COLOR;
                    }
                } else {
                    if (i % 2 == 0) {
                        backColor = LIGHT_COLOR;
                    } else {
                        backColor = DARK_COLOR;
                    }
                }
                // All 60 squares are painted, including those with exists false.
                getSquare(i,j).paint(gc,backColor,tilt,alpha,selected,locationList);
            }
        }
    }
    
    /////////////////////////////////
    // Create fresh squares for this level.
    /////////////////////////////////
    private HashMap<String,Square> createSquares() {
        HashMap<String,Square> map = new HashMap<String,Square>();
        // Centers the grid on the origin with rank 0 at the largest y. Example: size 10 puts z0 at
        // (-30,50) and e9 at (20,-40).
        int startY = 5 * squareSize;
        int startX = -3 * squareSize;
        int y, x;
        for (int j = 0; j < NUM_RANKS; j++) {
            y = startY - j * squareSize;
            for (int i = 0; i < NUM_FILES; i++) {
                x = startX + i * squareSize;
                map.put(FileLabel.nameMap[i] + j, new Square(i, j, squareSize, x, y, centerZ, level, false));
            }
        }
        return map;
    }
}
