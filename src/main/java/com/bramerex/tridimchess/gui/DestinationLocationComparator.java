package com.bramerex.tridimchess.gui;

import java.util.Comparator;

/**
 * DestinationLocationComparator holds the algorithm for sorting move locations
 * by their destination.
 * 
 * It sorts move by return a 1, 0 or -1, according to the following:   
 *    a) moves at piece level occur before moves at board level
 *    b) moves within board level ordered by destination level
 *    c) moves within piece level ordered by destination coords file-rank-level
 */


public class DestinationLocationComparator implements Comparator {
	public DestinationLocationComparator () {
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
        	// throws, so both destinations must be set.
        	if (move1.dstLevel == move2.dstLevel)
        		res = 0;
        	else if (move1.dstLevel.ordinal() < move2.dstLevel.ordinal())
        		res = -1;
        	else
        		res = 1;
        }
        // move Piece-level to Piece-level
        // order by destination coordinates
        else if (obj1.getClass() == PieceLocation.class &&
        		 obj2.getClass() == PieceLocation.class) {
        	PieceLocation move1 = (PieceLocation)obj1;
        	PieceLocation move2 = (PieceLocation)obj2;
        	
        	// File decides first, then rank, then level ordinal. For example, file 1 rank 9 sorts
        	// before file 2 rank 0.
        	if ((move1.dstFile == move2.dstFile) &&
        		(move1.dstRank == move2.dstRank) &&
        		(move1.dstLevel == move2.dstLevel))
        		res = 0;
        	else if ((move1.dstFile < move2.dstFile) ||
        			((move1.dstFile == move2.dstFile) && (move1.dstRank < move2.dstRank)) ||
        			((move1.dstFile == move2.dstFile) && (move1.dstRank == move2.dstRank) && (move1.dstLevel.ordinal() < move2.dstLevel.ordinal())))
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
