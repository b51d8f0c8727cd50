package com.bramerex.tridimchess.comp;

public class NeutralBoard extends MainBoard {

    ///////////////////////////////////////////////
    // Construct a neutral level board.
    // No pieces start on the neutral board.
    public NeutralBoard(int squareSize, int centerX, int centerY, int centerZ) {
        // Squares exist for files 1-4 and ranks 3-6, and no pieces are placed.
        super(BoardLevel.N,squareSize,centerX,centerY,centerZ,1,4,3,6);
    }
}
