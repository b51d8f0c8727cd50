/*
 * Sets up White's attack board at KL1 with its starting king, rook and two pawns.
 */
package com.bramerex.tridimchess.comp;

public class WhiteAttackBoard2 extends AttackBoard
{
   public WhiteAttackBoard2()
   {
      super(AttackBoardLocation.KL1, Player.W);
      
      /* K R
       * P P */
      squares[0][0].piece = new Piece(PieceType.K, Player.W, AttackBoardLocation.KL1, 4, 0);
      // The piece file arguments 4 and 5 differ from the grid column indices 0 and 1, while the
      // ranks match.
      squares[1][0].piece = new Piece(PieceType.R, Player.W, AttackBoardLocation.KL1, 5, 0);
      squares[0][1].piece = new Piece(PieceType.P, Player.W, AttackBoardLocation.KL1, 4, 1);
      squares[1][1].piece = new Piece(PieceType.P, Player.W, AttackBoardLocation.KL1, 5, 1);
   }
}
