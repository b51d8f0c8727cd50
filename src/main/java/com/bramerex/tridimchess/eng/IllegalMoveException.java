/*
 * Checked exception for a rejected move, with an optional message.
 */
package com.bramerex.tridimchess.eng;

public class IllegalMoveException extends Exception
{
   IllegalMoveException()
   {
      super();
   }
   
   
   IllegalMoveException(String message)
   {
      super(message);
   }
}
