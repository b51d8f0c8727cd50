/*
 * Sets up White's attack board at QL1 with its starting rook, queen and two pawns.
 */
package com.bramerex.tridimchess.comp;

public class WhiteAttackBoard1 extends AttackBoard
{
   public WhiteAttackBoard1()
   {
      super(AttackBoardLocation.QL1, Player.W);
      
      /* R Q
       * P P */
      squares[0][0].piece = new Piece(PieceType.R, Player.W, AttackBoardLocation.QL1, 0, 0);
      // The first index is the column: [1][0] holds the queen, to the right of the rook.
      squares[1][0].piece = new Piece(PieceType.Q, Player.W, AttackBoardLocation.QL1, 1, 0);
      squares[0][1].piece = new Piece(PieceType.P, Player.W, AttackBoardLocation.QL1, 0, 1);
      squares[1][1].piece = new Piece(PieceType.P, Player.W, AttackBoardLocation.QL1, 1, 1);
   }
}
