/*
 * Abstract base for piece and attack-board moves. It holds the player, an int value and
 * statistics, and links to other moves through next, prev and chain. Subclasses supply the text,
 * the capture, check and block tests, and execute and undo against the level-to-board map.
 */
package com.bramerex.tridimchess.eng;

import com.bramerex.tridimchess.comp.Board;
import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.gui.GameLocation;

import java.util.HashMap;
import java.util.LinkedList;

public abstract class Move
{
   public MoveScope scope;
   public Player player;
   public boolean initial;
   public int value;
   public Statistics playStats;
   public Statistics stats;
   public LinkedList<Move> next;
   public Move prev;
   public Move chain;
   
   
   Move(MoveScope sc, Player p, boolean initial)
   {
      this.scope = sc;
      this.player = p;
      this.initial = initial;
      value = 0;
      playStats = null;
      stats = null;
      // Next starts as an empty list, so follow-up moves can be added without a null check.
      next = new LinkedList<Move>();
      prev = null;
      chain = null;
   }
   
   
   public abstract String caption();
   public abstract String transcript();
   public abstract boolean isCapture();
   public abstract boolean isCheck();
   public abstract boolean isBlocked();
   public abstract void execute(HashMap<BoardLevel, Board> levelMap);
   public abstract void undo(HashMap<BoardLevel, Board> levelMap);
   
   public abstract GameLocation toLocation();
}
