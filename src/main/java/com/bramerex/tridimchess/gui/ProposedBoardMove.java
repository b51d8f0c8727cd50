/*
 * Board-scope proposed move of one player from one board level to another. caption prints the
 * player and both levels, each left-justified in five characters, and ends with a newline.
 */
package com.bramerex.tridimchess.gui;

import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.eng.MoveScope;

public class ProposedBoardMove extends ProposedMove {
	public BoardLevel srcLevel;
	public BoardLevel dstLevel;
	
	ProposedBoardMove (Player player, BoardLevel srcLevel, BoardLevel dstLevel) {
		super (MoveScope.BOARD, player);
		
		this.srcLevel = srcLevel;
		this.dstLevel = dstLevel;
	}
	
	public String caption() {
		return String.format ("%s:   %-5s -> %-5s\n", player, 
						srcLevel,
						dstLevel);
	}

}
