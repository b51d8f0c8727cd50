/*
 * Orders groups by descending ratio, so a group at 0.8 comes before one at 0.3; equal ratios give
 * 0.
 */
package com.bramerex.tridimchess.eng;

import java.util.Comparator;

class PerformanceGroupComparator implements Comparator<PerformanceGroup>
{
   PerformanceGroupComparator()
   {
   }

   public int compare(PerformanceGroup p1, PerformanceGroup p2)
   {
      int result = 0;
      
      if (p1.ratio > p2.ratio)
      {
         result = -1;
      }
      else if (p1.ratio < p2.ratio)
      {
         result = 1;
      }
      
      return result;
   }
}
