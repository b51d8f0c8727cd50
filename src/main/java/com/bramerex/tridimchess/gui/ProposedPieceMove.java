/*
 * Piece-scope proposed move holding the piece type, the player and the file, rank and level of
 * both squares, with files kept as FileLabel ordinals.
 */
package com.bramerex.tridimchess.gui;

import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.FileLabel;
import com.bramerex.tridimchess.comp.PieceType;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.eng.MoveScope;

public class ProposedPieceMove extends ProposedMove {
	public int srcFile, srcRank;
	public BoardLevel srcLevel;
	public int dstFile, dstRank;
	public BoardLevel dstLevel;
	
	ProposedPieceMove (PieceType pt, Player player, int srcFile, int srcRank, BoardLevel srcLevel, int dstFile, int dstRank, BoardLevel dstLevel) {
		super (MoveScope.PIECE, pt, player);
		
		this.srcFile = srcFile;
		this.srcRank = srcRank;
		this.srcLevel = srcLevel;
		this.dstFile = dstFile;
		this.dstRank = dstRank;
		this.dstLevel = dstLevel;
	}
	
	public String caption() {
		// The file ordinals are mapped back to labels through FileLabel.nameMap, ranks are printed
		// as integers and levels are left-justified in three characters. There is no trailing
		// newline, unlike ProposedBoardMove.caption.
		return String.format ("%s: %s %s%d%-3s -> %s%d%-3s", player, type,
						FileLabel.nameMap[srcFile], srcRank, srcLevel,
						FileLabel.nameMap[dstFile], dstRank, dstLevel);
	}

}
