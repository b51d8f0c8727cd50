package com.bramerex.tridimchess.comp;

public class BlackAttackBoard2 extends AttackBoard {

    ////////////////////////////////////////////////
    // Construct 2x2 two pawns, king and rook attack board for black.
    ////////////////////////////////////////////////
    public BlackAttackBoard2() {
        // Starts at KL6, whose window is files 4-5 and ranks 8-9, owned by black.
        super(AttackBoardLocation.KL6,Player.B);

        // Place pieces onto their squares in attack board.
        squares[0][0].piece = new Piece(PieceType.P,Player.B,AttackBoardLocation.KL6,4,8);
        squares[1][0].piece = new Piece(PieceType.P,Player.B,AttackBoardLocation.KL6,5,8);
        // Offset [0][1] maps to file 4, rank 9.
        squares[0][1].piece = new Piece(PieceType.K,Player.B,AttackBoardLocation.KL6,4,9);
        squares[1][1].piece = new Piece(PieceType.R,Player.B,AttackBoardLocation.KL6,5,9);
    }
}
