/*
 * Turns a player's source and destination strings into a ProposedMove. A source starting with 'Q'
 * or 'K' gives a ProposedBoardMove, with both strings read as exact BoardLevel constant names.
 * Other strings are parsed as file letter, rank digit and level into a ProposedPieceMove, whose
 * piece type is read from the game at the source square.
 */
package com.bramerex.tridimchess.gui;

import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.FileLabel;
import com.bramerex.tridimchess.comp.PieceType;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.eng.Game;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The ProposedMoveFactory creates ProposedMoves 
 * 
 */
public class ProposedMoveFactory {
	
	static public ProposedMove create (Game game, Player player, String srcLocationStr, String dstLocationStr) {
		ProposedMove pm = null;
		
		// board transition
		if ((srcLocationStr.charAt(0) == 'Q') || (srcLocationStr.charAt(0) == 'K')) {
			pm = new ProposedBoardMove (player, BoardLevel.valueOf (srcLocationStr), BoardLevel.valueOf (dstLocationStr));
		}
		// piece transition
		else {
			Pattern p = Pattern.compile ("(?<file>[zabcde])(?<rank>[0-9])(?<level>\\w+)");
			Matcher mSrc = p.matcher (srcLocationStr);
			Matcher mDst = p.matcher (dstLocationStr);
			// Unlike GameLocationFactory, both strings must match the pattern or nothing is built
			// and null is returned, so callers must handle a null result.
			if (mSrc.matches() && mDst.matches()) {
				int srcFile = FileLabel.valueOf (mSrc.group ("file").toUpperCase()).ordinal();
				int srcRank = Integer.parseInt (mSrc.group ("rank"));
				BoardLevel srcLevel = BoardLevel.valueOf (mSrc.group ("level").toUpperCase());
				int dstFile = FileLabel.valueOf (mDst.group ("file").toUpperCase()).ordinal();
				int dstRank = Integer.parseInt (mDst.group ("rank"));
				BoardLevel dstLevel = BoardLevel.valueOf (mDst.group ("level").toUpperCase());
				
				// The type is looked up at the source square before anything moves, so it names
				// the piece standing there.
				PieceType pt = game.getPieceType (srcFile, srcRank, srcLevel);
				pm = new ProposedPieceMove (pt, player, srcFile, srcRank, srcLevel, dstFile, dstRank, dstLevel);
			}
		}

		return pm;
	} // create(Game,Player,String,String)
}
