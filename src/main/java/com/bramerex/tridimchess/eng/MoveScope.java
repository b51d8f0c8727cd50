/*
 * Tells whether a move or location concerns a single piece or a whole attack board.
 */
package com.bramerex.tridimchess.eng;

public enum MoveScope
{
   BOARD
   , PIECE
   ;
}
