/*
 * Stores the file, rank and level of both squares of a piece-scope move, taken from an engine
 * PieceMove or given as values, with each file kept as a FileLabel ordinal. src and dst turn the
 * ordinal back into its label and append the rank and level. In equals, a file and rank of -1 on
 * the argument marks a missing half, so partial locations from GameLocationFactory match full ones
 * on the half they carry.
 */
package com.bramerex.tridimchess.gui;

import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.FileLabel;
import com.bramerex.tridimchess.eng.Move;
import com.bramerex.tridimchess.eng.MoveScope;
import com.bramerex.tridimchess.eng.PieceMove;

public class PieceLocation extends GameLocation {
	public int srcFile, srcRank;
	public BoardLevel srcLevel;
	public int dstFile, dstRank;
	public BoardLevel dstLevel;
	
	public PieceLocation (Move move) {
		super (MoveScope.PIECE);
		
		// The cast throws ClassCastException unless move is a PieceMove; GameLocationFactory sends
		// only PIECE-scope moves here.
		PieceMove pm = (PieceMove)move;
		srcFile = pm.piece.srcFile;
		srcRank = pm.piece.srcRank;
		srcLevel = pm.piece.srcLevel;
		dstFile = pm.piece.dstFile;
		dstRank = pm.piece.dstRank;
		dstLevel = pm.piece.dstLevel;
	}
	
	public PieceLocation (PieceMove pm) {
		super (MoveScope.PIECE);
		
		srcFile = pm.piece.srcFile;
		srcRank = pm.piece.srcRank;
		srcLevel = pm.piece.srcLevel;
		dstFile = pm.piece.dstFile;
		dstRank = pm.piece.dstRank;
		dstLevel = pm.piece.dstLevel;
	}
	
	public PieceLocation (int srcFile, int srcRank, BoardLevel srcLevel, int dstFile, int dstRank, BoardLevel dstLevel) {
		super (MoveScope.PIECE);
		
		this.srcFile = srcFile;
		this.srcRank = srcRank;
		this.srcLevel = srcLevel;
		this.dstFile = dstFile;
		this.dstRank = dstRank;
		this.dstLevel = dstLevel;
	}
	
	/**
	 * The file must be a valid index into FileLabel.nameMap, so src() cannot be called on a
	 * destination-only location whose srcFile is -1, and dst() cannot be called on a source-only
	 * one.
	 */
	public String src () { return FileLabel.nameMap[srcFile] + srcRank + srcLevel; }
	public String dst () { return FileLabel.nameMap[dstFile] + dstRank + dstLevel; }
	
	public boolean equals (Object obj) {
		if (obj == null)                return false;
        if (obj.getClass() != PieceLocation.class) return false;
        
        // master to submove comparison
        PieceLocation loc = (PieceLocation)obj;
        
        // The sentinel needs both file and rank at -1. For example, a destination-only location
        // (-1, -1, null, f, r, L) equals any location whose destination is f, r, L, whatever its
        // source.
        if ((loc.srcFile == -1) && (loc.srcRank == -1)) {
        	if ((this.dstFile != loc.dstFile) ||
        		(this.dstRank != loc.dstRank) ||
        		(this.dstLevel != loc.dstLevel))  
        		return false;
        }
        // submove to master comparison
        else if ((loc.dstFile == -1) && (loc.dstRank == -1)) {
        	// Argument has no destination: the three source fields must match and the destination
        	// is ignored.
        	if ((this.srcFile != loc.srcFile) ||
        		(this.srcRank != loc.srcRank) ||
        		(this.srcLevel != loc.srcLevel))  
        		return false;
        }
        // master (or submove) to master (or submove) comparison
        else if ((this.srcFile != loc.srcFile) ||
	        	 (this.srcRank != loc.srcRank) ||
	        	 (this.srcLevel != loc.srcLevel) ||
	        	 (this.dstFile != loc.dstFile) ||
	        	 (this.dstRank != loc.dstRank) ||
	        	 (this.dstLevel != loc.dstLevel)) {
	        return false;
	    }
        
        return true;
	} // equals (Object)
}
