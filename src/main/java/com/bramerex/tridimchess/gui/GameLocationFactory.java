/*
 * Builds GameLocation objects either from engine Moves, chosen by their scope, or from location
 * strings. A string starting with 'Q' or 'K' is read as a BoardLevel constant name and gives a
 * BoardLocation. Any other string is parsed as a file letter, a rank digit and a level name into a
 * PieceLocation. createForSource and createForDestination build partial locations whose missing
 * half is null or -1, which is the form the locations' equals methods treat as "match this half
 * only".
 */
package com.bramerex.tridimchess.gui;

import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.FileLabel;
import com.bramerex.tridimchess.eng.Move;
import com.bramerex.tridimchess.eng.MoveScope;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameLocationFactory {
	
	/**
	 * 	Factory methods 
	 */
	static public GameLocation create (Move m) {
		// Only PIECE scope gives a PieceLocation; every other scope goes to BoardLocation, whose
		// constructor casts to BoardMove.
		if (m.scope == MoveScope.PIECE)
			return new PieceLocation (m);
		else
			return new BoardLocation (m);
	}
	
	static public GameLocation create (String srcLocationStr, String dstLocationStr) {
		GameLocation loc = null;
		
		// board transition
		if ((srcLocationStr.charAt(0) == 'Q') || (srcLocationStr.charAt(0) == 'K')) {
			BoardLevel srcLocation = BoardLevel.valueOf (srcLocationStr);
			BoardLevel dstLocation = BoardLevel.valueOf (dstLocationStr);
			
			loc = new BoardLocation (srcLocation, dstLocation);
		}
		// piece transition
		else {
			int srcFile = -1, srcRank = -1;
			BoardLevel srcLevel = null;
			int dstFile = -1, dstRank = -1;
			BoardLevel dstLevel = null;
			// One file letter from z or a to e, then exactly one rank digit (0 to 9), then one or
			// more word characters for the level. The file and level text are upper-cased before
			// their enum lookups, so lower-case input is accepted.
			String regex = "(?<file>[zabcde])(?<rank>[0-9])(?<level>\\w+)";
			Pattern p = Pattern.compile (regex);
			Matcher pSrc = p.matcher (srcLocationStr);
			Matcher pDst = p.matcher (dstLocationStr);
			// A string that does not match leaves its half at -1, -1 and null, and a PieceLocation
			// is still returned instead of failing.
			if (pSrc.matches()) {
				// The file is stored as its FileLabel ordinal, not as a letter;
				// PieceLocation.src() maps it back through FileLabel.nameMap.
				srcFile = FileLabel.valueOf (pSrc.group ("file").toUpperCase()).ordinal();
				srcRank = Integer.parseInt (pSrc.group ("rank"));
				srcLevel = BoardLevel.valueOf (pSrc.group ("level").toUpperCase());
			}
			if (pDst.matches()) {
				dstFile = FileLabel.valueOf (pDst.group ("file").toUpperCase()).ordinal();
				dstRank = Integer.parseInt (pDst.group ("rank"));
				dstLevel = BoardLevel.valueOf (pDst.group ("level").toUpperCase());
			}
			
			loc = new PieceLocation (srcFile, srcRank, srcLevel, dstFile, dstRank, dstLevel);
		}
		
		return loc;
	} // create(String,String)
	
	static public GameLocation createForSource (String source) {
		GameLocation loc = null;
		
		// board transition
		if ((source.charAt(0) == 'Q') || (source.charAt(0) == 'K')) {
			BoardLevel srcLocation = BoardLevel.valueOf (source);
			
			// A null destination marks this as a source-only pattern for BoardLocation.equals.
			loc = new BoardLocation (srcLocation, null);
		}
		// piece transition
		else {
			int srcFile = -1, srcRank = -1;
			BoardLevel srcLevel = null;
			String regex = "(?<file>[zabcde])(?<rank>[0-9])(?<level>\\w+)";
			Pattern p = Pattern.compile (regex);
			Matcher pSrc = p.matcher (source);
			if (pSrc.matches()) {
				srcFile = FileLabel.valueOf (pSrc.group ("file").toUpperCase()).ordinal();
				srcRank = Integer.parseInt (pSrc.group ("rank"));
				srcLevel = BoardLevel.valueOf (pSrc.group ("level").toUpperCase());
			}
			
			// File and rank of -1 for the destination are the sentinel that makes
			// PieceLocation.equals compare sources only.
			loc = new PieceLocation (srcFile, srcRank, srcLevel, -1, -1, null);
		}
		
		return loc;
	} // createForSource(String)
	
	static public GameLocation createForDestination (String destination) {
		GameLocation loc = null;
		
		// board transition
		if ((destination.charAt(0) == 'Q') || (destination.charAt(0) == 'K')) {
			BoardLevel dstLocation = BoardLevel.valueOf (destination);
			
			loc = new BoardLocation (null, dstLocation);
		}
		// piece transition
		else {
			int dstFile = -1, dstRank = -1;
			BoardLevel dstLevel = null;
			String regex = "(?<file>[zabcde])(?<rank>[0-9])(?<level>\\w+)";
			Pattern p = Pattern.compile (regex);
			Matcher pDst = p.matcher (destination);
			if (pDst.matches()) {
				dstFile = FileLabel.valueOf (pDst.group ("file").toUpperCase()).ordinal();
				dstRank = Integer.parseInt (pDst.group ("rank"));
				dstLevel = BoardLevel.valueOf (pDst.group ("level").toUpperCase());
			}
			
			// File and rank of -1 for the source make PieceLocation.equals compare destinations
			// only.
			loc = new PieceLocation (-1, -1, null, dstFile, dstRank, dstLevel);
		}
		
		return loc;
	} // createForDestination(String)
} // GameLocationFactory
