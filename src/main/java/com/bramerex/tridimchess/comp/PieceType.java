package com.bramerex.tridimchess.comp;

/**
 * Single-letter names appear directly in Piece.toString, e.g. "N".
 */
public enum PieceType {
    K,  // king
    Q,  // queen
    R,  // rook
    B,  // bishop
    N,  // knight
    P;  // pawn
}
