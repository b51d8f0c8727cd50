package com.bramerex.tridimchess.main;

import com.bramerex.tridimchess.eng.Game;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The start: opens the game window on a new game, White to move.
 */
public class TridimChess {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Tridimensional Chess");
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.add(new GamePanel(new Game()));
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		});
	}
}
