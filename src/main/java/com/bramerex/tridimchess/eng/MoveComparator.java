/*
 * Sorts moves by descending stats ratio for each move's own player, so stats must be set; a ratio
 * of 0.7 comes before 0.4.
 */
package com.bramerex.tridimchess.eng;

import java.util.Comparator;

public class MoveComparator implements Comparator<Move>
{
   public int compare(Move m1, Move m2)
   {
      int result = 0;
      
      if (m1.stats.get(m1.player).ratio() > m2.stats.get(m2.player).ratio())
      {
         result = -1;
      }
      else if (m1.stats.get(m1.player).ratio() < m2.stats.get(m2.player).ratio())
      {
         result = 1;
      }
      
      return result;
   }
}
