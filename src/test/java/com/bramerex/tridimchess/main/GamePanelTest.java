/*
 * Drives the game window's panel without a display. The view is painted into an image so each
 * square gets a rendered polygon. Mouse presses are then sent to polygon centres, and combo box
 * editors and buttons are worked directly. Labels and the history area are read back to check
 * moves, refusals, checkmate on construction, and a piece-image lookup run in a separate class
 * loader.
 */
package com.bramerex.tridimchess.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramerex.tridimchess.comp.BoardLevel;
import com.bramerex.tridimchess.comp.PieceType;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.comp.Square;
import com.bramerex.tridimchess.eng.Game;
import com.bramerex.tridimchess.eng.Positions;
import com.bramerex.tridimchess.gui.GameLocation;
import com.bramerex.tridimchess.gui.ImageData;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The window's content without a display: painted into an image, clicked and typed into.
 */
class GamePanelTest {

	@Test
	void clickingPicksFromAndToAndMovePlaysIt() {
		Game game = new Game();
		GamePanel panel = new GamePanel(game);
		BufferedImage image = paint(panel);

		Square pawn = game.levels.get(BoardLevel.W).getSquare(2, 2);
		Rectangle r = pawn.renderedPoly.getBounds();
		// The centre pixel of b2W shows the white pawn.
		assertEquals(Color.WHITE.getRGB(), image.getRGB((int) r.getCenterX(), (int) r.getCenterY()));

		click(panel, pawn);
		// Selecting b2W lists its four destinations as hints, in this order.
		assertEquals("b2W", panel.selected.src());
		assertEquals(List.of("b3W", "b3N", "b4W", "b4N"),
				panel.hints.stream().map(GameLocation::dst).collect(Collectors.toList()));

		// The view is painted again before the next click, which reads a square's rendered
		// polygon.
		paint(panel);
		click(panel, game.levels.get(BoardLevel.N).getSquare(2, 4));
		assertEquals("b4N", panel.toBox.getSelectedItem());
		panel.moveButton.doClick();
		// The history line is the move's caption.
		assertEquals("W: P b2W   -> b4N  \n", panel.historyArea.getText());
		assertEquals("Black to move", panel.statusLabel.getText());

		panel.computerButton.doClick();
		// The computer plays Black's reply, giving two history lines and returning the move to
		// White.
		assertEquals(2, panel.historyArea.getText().split("\n").length);
		assertEquals(Player.W, game.player);
	}

	@Test
	void wrongEntriesAreRefusedWithAMessage() {
		Game game = new Game();
		GamePanel panel = new GamePanel(game);
		// Rows are from, to and the expected message. None may play a move, as the checks after
		// the loop confirm.
		String[][] entries = {
			{"b2W", "b5W", "Illegal move: W: P b2W   -> b5W"},
			{"b2W", "b5X", "Malformed entry: b2W -> b5X"},
			{"b2W", "QL3", "Malformed entry: b2W -> QL3"},
			{"", "b3W", "Empty entry: choose a From and a To"},
		};
		for (String[] entry : entries) {
			panel.fromBox.getEditor().setItem(entry[0]);
			panel.toBox.getEditor().setItem(entry[1]);
			panel.moveButton.doClick();
			assertEquals(entry[2], panel.messageLabel.getText());
		}
		assertEquals(Player.W, game.player);
		assertTrue(game.history.isEmpty());
		assertEquals("", panel.historyArea.getText());
	}

	@Test
	void checkmateEndsTheGameInTheWindow() {
		GamePanel panel = new GamePanel(Positions.checkmate());
		// A position already in checkmate is reported at construction, with moving disabled and no
		// From choices.
		assertEquals("Checkmate: White wins", panel.statusLabel.getText());
		assertFalse(panel.moveButton.isEnabled());
		assertEquals(0, panel.fromBox.getItemCount());
	}

	@Test
	void pieceImagesAreFoundPastADirectoryThatCannotBeListed() throws Exception {
		String cwd = System.getProperty("user.dir");
		// The working directory is pointed at a subdirectory named unlisted and restored in the
		// finally block.
		System.setProperty("user.dir", cwd + File.separator + "unlisted");
		// A loader of its own, with no parent that knows the module, runs ImageData's lookup anew.
		URL classes = ImageData.class.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
			Class<?> player = loader.loadClass(Player.class.getName());
			Class<?> type = loader.loadClass(PieceType.class.getName());
			// The types come from the new loader, so the call goes through reflection with each
			// enum's first constant.
			Object image = loader.loadClass(ImageData.class.getName()).getMethod("instance", player, type)
					.invoke(null, player.getEnumConstants()[0], type.getEnumConstants()[0]);
			assertNotNull(image);
		} finally {
			System.setProperty("user.dir", cwd);
		}
	}

	private static BufferedImage paint(GamePanel panel) {
		// Giving the view its preferred size first gives the image a real width and height.
		panel.view.setSize(panel.view.getPreferredSize());
		BufferedImage image = new BufferedImage(panel.view.getWidth(), panel.view.getHeight(), BufferedImage.TYPE_INT_RGB);
		panel.view.paint(image.createGraphics());
		return image;
	}

	private static void click(GamePanel panel, Square sq) {
		Rectangle r = sq.renderedPoly.getBounds();
		// A single press at the polygon centre, not a popup trigger, is sent straight to the view.
		panel.view.dispatchEvent(new MouseEvent(panel.view, MouseEvent.MOUSE_PRESSED, 0L, 0,
				(int) r.getCenterX(), (int) r.getCenterY(), 1, false));
	}
}
