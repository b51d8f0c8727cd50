package com.bramerex.tridimchess.gui;

import com.bramerex.tridimchess.comp.PieceType;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.eng.MoveScope;

/**
 * 
 * Abstract class used to represent different types of moves in the GUI code (i.e. not engine level).
 * Subclasses: ProposedPieceMove,  ProposedBoardMove
 *
 */

public abstract class ProposedMove {
	public MoveScope scope;
	public PieceType type;
	public Player player;
	
	/**
	 * Board moves have no moving piece, so the type defaults to P and is never null here.
	 */
	ProposedMove (MoveScope scope, Player player) {
		this.scope = scope;
		this.player = player;
		// default piece type
		this.type = PieceType.P;
	}
	
	ProposedMove (MoveScope scope, PieceType type, Player player) {
		this.scope = scope;
		this.type = type;
		this.player = player;
	}
	
	public abstract String caption ();
}
