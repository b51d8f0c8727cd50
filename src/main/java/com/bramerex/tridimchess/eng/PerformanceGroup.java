/*
 * Groups moves that share one ratio. Equality and hash depend only on the ratio, so a set or map
 * keeps at most one group per value.
 */
package com.bramerex.tridimchess.eng;

import java.util.LinkedList;

class PerformanceGroup
{
   float ratio;
   LinkedList<Move> moves;
   
   
   PerformanceGroup(float ratio)
   {
      this.ratio = ratio;
      moves = new LinkedList<Move>();
   }
   
   
   @Override
   public boolean equals(Object other)
   {
      if (other == null)
      {
         return false;
      }
      
      if (other.getClass() != PerformanceGroup.class)
      {
         return false;
      }
      
      PerformanceGroup otherGroup = (PerformanceGroup)other;
      
      // Compares with float !=, so two groups at 0.5 are equal whatever moves they hold.
      if (ratio != otherGroup.ratio)
      {
         return false;
      }
            
      return true;
   }
   
   
   @Override
   public int hashCode()
   {
      return Float.valueOf(ratio).hashCode();
   }
   
}
