/*
 * Orders boards by ascending centerZ; a board at z 10 sorts before one at z 20, and equal depths
 * give 0.
 */
package com.bramerex.tridimchess.eng;

import com.bramerex.tridimchess.comp.Board;

import java.util.Comparator;

public class DepthComparator implements Comparator<Board>
{
   public int compare(Board b1, Board b2)
   {
      int result = 0;
      
      if (b1.centerZ < b2.centerZ)
      {
         result = -1;
      }
      else if (b1.centerZ > b2.centerZ)
      {
         result = 1;
      }
      
      return result;
   }
}
