package com.bramerex.tridimchess.comp;

/**
 * Piece treats any value other than W as black.
 */
public enum Player {
    W,  // white player
    B;  // black player
}
