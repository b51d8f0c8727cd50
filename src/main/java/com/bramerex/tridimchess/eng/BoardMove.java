/*
 * Moves a whole attack board between locations. The constructor builds the move's own AttackBoard
 * from the given one and the destination. Execute detaches it at the source level and attaches it
 * at the destination level, and undo does the reverse. Equality checks player and locations
 * against another BoardMove, or the converted levels against a ProposedBoardMove.
 */
package com.bramerex.tridimchess.eng;

import com.bramerex.tridimchess.comp.AttackBoard;
import com.bramerex.tridimchess.comp.AttackBoardLocation;
import com.bramerex.tridimchess.comp.AttackLevelBoard;
import com.bramerex.tridimchess.comp.Board;
import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.gui.BoardLocation;
import com.bramerex.tridimchess.gui.GameLocation;
import com.bramerex.tridimchess.gui.ProposedBoardMove;

import java.util.HashMap;

public class BoardMove extends Move
{
   public AttackBoard board;
   
   public BoardMove(AttackBoard b, AttackBoardLocation dstLocation, Player p)
   {
      super(MoveScope.BOARD, p, false);
      // Execute and undo attach this object, not b, so the move carries the board it places.
      board = new AttackBoard(b, dstLocation, p);
   }
   
   
   public String caption()
   {
      // %-5s left-justifies each location in five characters so that captions line up, e.g. QL1
      // becomes "QL1  ".
      return String.format("%s:   %-5s -> %-5s\n", player, board.srcLocation, board.dstLocation);
   }
   
   
   public String transcript()
   {
      return String.format("%s %s\n", board.srcLocation, board.dstLocation);
   }
   
   
   /**
    * A board move is reported as never capturing; isCheck and isBlocked below also always answer
    * false.
    */
   public boolean isCapture()
   {
      return false;
   }
   
   
   public boolean isCheck()
   {
      return false;
   }
   
   
   public boolean isBlocked()
   {
      return false;
   }
   
   
   public void execute(HashMap<BoardLevel, Board> levelMap)
   {
      // Both levels come from converting attack-board locations to board levels; the cast requires
      // that each maps to an AttackLevelBoard.
      AttackLevelBoard srcBoard = (AttackLevelBoard)levelMap.get(BoardLevel.convert(board.srcLocation));
      AttackLevelBoard dstBoard = (AttackLevelBoard)levelMap.get(BoardLevel.convert(board.dstLocation));
      srcBoard.detachBoard();
      dstBoard.attachBoard(board);
   }
   
   
   public void undo(HashMap<BoardLevel, Board> levelMap)
   {
      AttackLevelBoard srcBoard = (AttackLevelBoard)levelMap.get(BoardLevel.convert(board.srcLocation));
      AttackLevelBoard dstBoard = (AttackLevelBoard)levelMap.get(BoardLevel.convert(board.dstLocation));
      dstBoard.detachBoard();
      // Sets the destination back to the source before reattaching at the source level; this also
      // changes the text that name() and hashCode() produce.
      board.dstLocation = board.srcLocation;
      srcBoard.attachBoard(board);
   }
   
   
   public GameLocation toLocation()
   {
      return new BoardLocation(this);
   }
   
   
   public String toString()
   {
      return name();
   }
   
   
   @Override
   public boolean equals(Object other)
   {
      if (other == null)
      {
         return false;
      }
      
      // Only exact classes match, so a subclass of BoardMove falls to the final branch and is
      // unequal.
      if (other.getClass() == BoardMove.class)
      {
         BoardMove otherMove = (BoardMove)other;
         
         if (player != otherMove.player)
         {
            return false;
         }
         
         if (board.srcLocation != otherMove.board.srcLocation)
         {
            return false;
         }
         
         if (board.dstLocation != otherMove.board.dstLocation)
         {
            return false;
         }
      }
      else if (other.getClass() == ProposedBoardMove.class)
      {
         ProposedBoardMove otherMove = (ProposedBoardMove)other;
         
         if (player != otherMove.player)
         {
            return false;
         }
         
         // A proposed move holds levels, not locations, so both locations are converted before
         // comparing.
         if (BoardLevel.convert(board.srcLocation) != otherMove.srcLevel)
         {
            return false;
         }
         
         if (BoardLevel.convert(board.dstLocation) != otherMove.dstLevel)
         {
            return false;
         }
      }
      else
      {
         return false;
      }
      
      return true;
   }
   
   
   @Override
   public int hashCode()
   {
      // Equal BoardMoves share locations and so share a name and hash; the player is not part of
      // the hash.
      return name().hashCode();
   }
   
   
   private String name()
   {
      StringBuilder buffer = new StringBuilder();
      buffer.append(board.srcLocation.toString());
      buffer.append(" ");
      buffer.append(board.dstLocation.toString());
      
      return buffer.toString();
   }
}
