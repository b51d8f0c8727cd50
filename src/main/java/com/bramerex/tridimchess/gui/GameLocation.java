/*
 * Shared base for move locations: a move scope plus text forms of both ends.
 */
package com.bramerex.tridimchess.gui;

import com.bramerex.tridimchess.eng.MoveScope;

public abstract class GameLocation {
	public MoveScope scope;
	
	GameLocation (MoveScope scope) {
		this.scope = scope;
	}
	
	public abstract String src();
	public abstract String dst();
}
