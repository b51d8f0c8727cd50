package com.bramerex.tridimchess.gui;

import java.util.Comparator;

/**
 * SourceLocationComparator holds the algorithm for sorting move locations
 * by their source.
 * 
 * It sorts move by return a 1, 0 or -1, according to the following:   
 *    a) moves at piece level occur before moves at board level
 *    b) moves within board level ordered by source level
 *    c) moves within piece level ordered by source coords file-rank-level
 */


public class SourceLocationComparator implements Comparator {
	public SourceLocationComparator () {
	}
	
	/**
	 * Negative means obj1 sorts first. Only exact BoardLocation and PieceLocation classes are
	 * ranked; any other pairing returns 0.
	 */
	public int compare (Object obj1, Object obj2) {
		int res = 0;
    	
        // move Board-level to Board-level
        if (obj1.getClass() == BoardLocation.class &&
        	obj2.getClass() == BoardLocation.class) {
        	BoardLocation move1 = (BoardLocation)obj1;
        	BoardLocation move2 = (BoardLocation)obj2;
        	
        	// Equal levels, including both null, give 0. If only one level is null, ordinal()
        	// throws, so both sources must be set.
        	if (move1.srcLevel == move2.srcLevel)
        		res = 0;
        	else if (move1.srcLevel.ordinal() < move2.srcLevel.ordinal())
        		res = -1;
        	else
        		res = 1;
        }
        // move Piece-level to Piece-level
        // order by source coordinates
        else if (obj1.getClass() == PieceLocation.class &&
        		 obj2.getClass() == PieceLocation.class) {
        	PieceLocation move1 = (PieceLocation)obj1;
        	PieceLocation move2 = (PieceLocation)obj2;
        	
        	// File decides first, then rank, then level ordinal. For example, file 0 rank 5 sorts
        	// before file 1 rank 1.
        	if ((move1.srcFile == move2.srcFile) &&
        		(move1.srcRank == move2.srcRank) &&
        		(move1.srcLevel == move2.srcLevel))
        		res = 0;
        	else if ((move1.srcFile < move2.srcFile) ||
        			((move1.srcFile == move2.srcFile) && (move1.srcRank < move2.srcRank)) ||
        			((move1.srcFile == move2.srcFile) && (move1.srcRank == move2.srcRank) && (move1.srcLevel.ordinal() < move2.srcLevel.ordinal())))
        		res = -1;
        	else
        		res = 1;
        }
        // move Board-level to piece-level
        // put piece-level moves first
        else if (obj1.getClass() == BoardLocation.class &&
        		 obj2.getClass() == PieceLocation.class) {
        	// Board-level locations always sort after piece-level ones, whatever their levels.
        	res = 1;
        }
        // move piece-level to board-level
        // put piece-level moves first
        else if (obj1.getClass() == PieceLocation.class &&
        		 obj2.getClass() == BoardLocation.class) {
        	res = -1;
        }
        
        return res;
	}
}
