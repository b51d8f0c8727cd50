/*
 * Labels kinds of move, including both castling forms and captures.
 */
package com.bramerex.tridimchess.eng;

enum MoveType
{
   INITIAL
   , FINAL
   , BLOCKED
   , O_O
   , O_O_O
   , ATTACK
   , OPEN
   , CAPTURE
   ;
}
