/*
 * Holds the source and destination board levels of a board-scope move, taken from an engine
 * BoardMove (through BoardLevel.convert) or given directly, and renders each level with its
 * toString. Its equals lets a location with a null half act as a partial pattern, so a source-only
 * or destination-only location can pick out full locations that share that half.
 */
package com.bramerex.tridimchess.gui;

import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.eng.BoardMove;
import com.bramerex.tridimchess.eng.Move;
import com.bramerex.tridimchess.eng.MoveScope;

public class BoardLocation extends GameLocation {
	public BoardLevel srcLevel;
	public BoardLevel dstLevel;
	
	public BoardLocation (Move move) {
		super (MoveScope.BOARD);
		
		// The cast throws ClassCastException unless move is a BoardMove;
		// GameLocationFactory.create(Move) sends every non-PIECE scope here.
		BoardMove bm = (BoardMove)move;
		srcLevel = BoardLevel.convert (bm.board.srcLocation);
		dstLevel = BoardLevel.convert (bm.board.dstLocation);
	}
	
	public BoardLocation (BoardMove bm) {
		super (MoveScope.BOARD);
		
		srcLevel = BoardLevel.convert (bm.board.srcLocation);
		dstLevel = BoardLevel.convert (bm.board.dstLocation);
	}
	
	public BoardLocation (BoardLevel src, BoardLevel dst) {
		super (MoveScope.BOARD);
		srcLevel = src;
		dstLevel = dst;
	}
	
	public String src () { return srcLevel.toString(); }
	public String dst () { return dstLevel.toString(); }
	
	public boolean equals (Object obj) {
		if (obj == null)                return false;
        if (obj.getClass() != BoardLocation.class) return false;
        
        // master to submove comparison
        BoardLocation loc = (BoardLocation)obj;
        // Argument has no source, as built by createForDestination: only destinations must match,
        // so (null, X) equals any location whose dstLevel is X.
        if (loc.srcLevel == null) {
        	if (this.dstLevel != loc.dstLevel)  return false;
        }
        // submove to master comparison
        else if (loc.dstLevel == null) {
        	// Argument has no destination, as built by createForSource: only sources are compared.
        	if (this.srcLevel != loc.srcLevel)  return false;
        }
        // master (or submove) to master (or submove) comparison
        else if ((this.srcLevel != loc.srcLevel) ||
        	     (this.dstLevel != loc.dstLevel)) {
        	return false;
        }
        
        return true;
	} // equals(Object)
}
