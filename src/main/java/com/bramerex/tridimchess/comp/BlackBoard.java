package com.bramerex.tridimchess.comp;

public class BlackBoard extends MainBoard {

    ///////////////////////////////////////////////
    // Construct black level board with all black pieces
    // at their initial starting positions for the
    // Tridimensional game.
    public BlackBoard(int squareSize, int centerX, int centerY, int centerZ) {
        // Squares exist for files 1-4 and ranks 5-8. This gives 16 squares.
        super(BoardLevel.B,squareSize,centerX,centerY,centerZ,1,4,5,8);

        // Initial placement.
        setPiece(1,8,new Piece(PieceType.N, Player.B, 1, 8));  // black knight on b8
        setPiece(2,8,new Piece(PieceType.B, Player.B, 2, 8));  // black bishop on c8
        setPiece(3,8,new Piece(PieceType.B, Player.B, 3, 8));  // black bishop on d8
        setPiece(4,8,new Piece(PieceType.N, Player.B, 4, 8));  // black knight on e8

        setPiece(1, 7, new Piece(PieceType.P, Player.B, 1, 7));  // black pawn on b7
        setPiece(2, 7, new Piece(PieceType.P, Player.B, 2, 7));  // black pawn on c7
        setPiece(3, 7, new Piece(PieceType.P, Player.B, 3, 7));  // black pawn on d7
        setPiece(4, 7, new Piece(PieceType.P, Player.B, 4, 7));  // black pawn on e7
    }
}
