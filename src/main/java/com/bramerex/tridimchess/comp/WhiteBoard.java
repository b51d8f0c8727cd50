/*
 * Builds White's main level at the given square size and centre, then places knights and bishops
 * on rank 1 and pawns on rank 2.
 */
package com.bramerex.tridimchess.comp;

public class WhiteBoard extends MainBoard
{
   public WhiteBoard(int squareSize, int centerX, int centerY, int centerZ)
   {
      super(BoardLevel.W, squareSize, centerX, centerY, centerZ, 1, 4, 1, 4);
      
      /* N B B N
       * P P P P */
      setPiece(1, 1, new Piece(PieceType.N, Player.W, 1, 1));
      // Each Piece gets the same file and rank as the square it is placed on.
      setPiece(2, 1, new Piece(PieceType.B, Player.W, 2, 1));
      setPiece(3, 1, new Piece(PieceType.B, Player.W, 3, 1));
      setPiece(4, 1, new Piece(PieceType.N, Player.W, 4, 1));
      setPiece(1, 2, new Piece(PieceType.P, Player.W, 1, 2));
      setPiece(2, 2, new Piece(PieceType.P, Player.W, 2, 2));
      setPiece(3, 2, new Piece(PieceType.P, Player.W, 3, 2));
      setPiece(4, 2, new Piece(PieceType.P, Player.W, 4, 2));
   }
}
