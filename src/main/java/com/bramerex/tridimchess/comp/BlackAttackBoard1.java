package com.bramerex.tridimchess.comp;

public class BlackAttackBoard1 extends AttackBoard {

    ////////////////////////////////////////////////
    // Construct 2x2 two pawns and two heavy pieces attack board for black.
    ////////////////////////////////////////////////
    public BlackAttackBoard1() {
        // Starts at QL6, whose window is files 0-1 and ranks 8-9, owned by black.
        super(AttackBoardLocation.QL6,Player.B);

        // Place pieces onto their squares in attack board.
        squares[0][0].piece = new Piece(PieceType.P,Player.B,AttackBoardLocation.QL6,0,8);
        squares[1][0].piece = new Piece(PieceType.P,Player.B,AttackBoardLocation.QL6,1,8);
        squares[0][1].piece = new Piece(PieceType.R,Player.B,AttackBoardLocation.QL6,0,9);
        squares[1][1].piece = new Piece(PieceType.Q,Player.B,AttackBoardLocation.QL6,1,9);
    }
}
