package com.bramerex.tridimchess.main;

import com.bramerex.tridimchess.comp.Board;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.comp.Square;
import com.bramerex.tridimchess.eng.DepthComparator;
import com.bramerex.tridimchess.eng.Game;
import com.bramerex.tridimchess.eng.IllegalMoveException;
import com.bramerex.tridimchess.eng.Move;
import com.bramerex.tridimchess.eng.ReverseDepthComparator;
import com.bramerex.tridimchess.gui.BoardLocation;
import com.bramerex.tridimchess.gui.DestinationLocationComparator;
import com.bramerex.tridimchess.gui.GameLocation;
import com.bramerex.tridimchess.gui.GameLocationFactory;
import com.bramerex.tridimchess.gui.PieceLocation;
import com.bramerex.tridimchess.gui.ProposedMove;
import com.bramerex.tridimchess.gui.ProposedMoveFactory;
import com.bramerex.tridimchess.gui.SourceLocationComparator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The game window's content: the levels drawn far to near, the From and To choices of the player
 * to move, the Move and Computer move buttons, the status line and the move history.
 */
public class GamePanel extends JPanel {

	static final int TILT = 6;         // tilt of the levels, in units of 0.005 rad
	static final float ALPHA = 0.9f;   // opacity of the squares

	Game game;
	JPanel view;
	JComboBox<String> fromBox = new JComboBox<String>();
	JComboBox<String> toBox = new JComboBox<String>();
	JButton moveButton = new JButton("Move");
	JButton computerButton = new JButton("Computer move");
	JLabel statusLabel = new JLabel();
	JLabel messageLabel = new JLabel(" ");
	JTextArea historyArea = new JTextArea(24, 28);

	LinkedList<GameLocation> locations;                                // locations of the legal moves
	GameLocation selected;                                             // chosen From
	LinkedList<GameLocation> hints = new LinkedList<GameLocation>();   // destinations of the chosen From
	boolean updating;                                                  // set while the lists are refilled

	public GamePanel(Game game) {
		super(new BorderLayout());
		this.game = game;

		view = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				LinkedList<Board> boards = new LinkedList<Board>(game.levels.values());
				Collections.sort(boards, new DepthComparator());
				for (Board b : boards) {
					b.paint((Graphics2D) g, TILT, ALPHA, selected, hints);
				}
			}
		};
		view.setPreferredSize(new Dimension(760, 770));
		view.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				click(e.getPoint());
			}
		});

		fromBox.setEditable(true);
		toBox.setEditable(true);
		fromBox.addActionListener(e -> {
			if (!updating) {
				chooseSource(text(fromBox));
			}
		});
		moveButton.addActionListener(e -> playMove());
		computerButton.addActionListener(e -> computerMove());
		historyArea.setEditable(false);
		historyArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));

		JPanel controls = new JPanel(new GridLayout(0, 1, 4, 4));
		controls.add(new JLabel("From"));
		controls.add(fromBox);
		controls.add(new JLabel("To"));
		controls.add(toBox);
		controls.add(moveButton);
		controls.add(computerButton);
		controls.add(statusLabel);
		controls.add(new JLabel("History"));
		JPanel side = new JPanel(new BorderLayout());
		side.add(controls, BorderLayout.NORTH);
		side.add(new JScrollPane(historyArea), BorderLayout.CENTER);

		add(view, BorderLayout.CENTER);
		add(side, BorderLayout.EAST);
		add(messageLabel, BorderLayout.SOUTH);
		newTurn();
	}

	/**
	 * Lists the sources of the legal moves of the player to move and shows the status.
	 */
	void newTurn() {
		locations = new LinkedList<GameLocation>();
		for (Move m : game.legalMoves()) {
			locations.add(GameLocationFactory.create(m));
		}
		Collections.sort(locations, new SourceLocationComparator());

		updating = true;
		fromBox.removeAllItems();
		String last = null;
		for (GameLocation loc : locations) {
			if (!loc.src().equals(last)) {
				last = loc.src();
				fromBox.addItem(last);
			}
		}
		fromBox.setSelectedItem("");
		toBox.removeAllItems();
		updating = false;
		selected = null;
		hints.clear();

		String side = (game.player == Player.W) ? "White" : "Black";
		String other = (game.player == Player.W) ? "Black" : "White";
		if (game.isCheckmate()) {
			statusLabel.setText("Checkmate: " + other + " wins");
		} else if (game.isStalemate()) {
			statusLabel.setText("Stalemate: the game is drawn");
		} else {
			statusLabel.setText(side + " to move" + (game.isCheck() ? ": check" : ""));
		}
		moveButton.setEnabled(!locations.isEmpty());
		computerButton.setEnabled(!locations.isEmpty());
		view.repaint();
	}

	/**
	 * Takes a From (chosen, typed or clicked): highlights it and lists its destinations.
	 */
	void chooseSource(String source) {
		selected = null;
		hints.clear();
		try {
			if (!source.isEmpty()) {
				selected = GameLocationFactory.createForSource(source);
			}
		} catch (IllegalArgumentException e) {
			// not a location: nothing to highlight
		}
		for (GameLocation loc : locations) {
			if (loc.equals(selected)) {
				hints.add(loc);
			}
		}
		Collections.sort(hints, new DestinationLocationComparator());

		updating = true;
		toBox.removeAllItems();
		for (GameLocation loc : hints) {
			toBox.addItem(loc.dst());
		}
		toBox.setSelectedItem("");
		updating = false;
		view.repaint();
	}

	/**
	 * A click picks a highlighted destination as To, or else the square's piece (or its empty
	 * attack board) as From when it has a legal move. The nearest level is tried first.
	 */
	void click(Point pt) {
		LinkedList<Board> boards = new LinkedList<Board>(game.levels.values());
		Collections.sort(boards, new ReverseDepthComparator());
		for (Board b : boards) {
			for (Square sq : b.squares.values()) {
				if (sq.renderedPoly == null || !sq.renderedPoly.contains(pt)) {
					continue;
				}
				for (GameLocation loc : hints) {
					if (isDestination(loc, sq)) {
						toBox.setSelectedItem(loc.dst());
						return;
					}
				}
				if (!sq.exists) {
					continue;
				}
				String source = (sq.piece == null && sq.attackBoard != null) ? b.level.name() : sq.name + b.level;
				for (GameLocation loc : locations) {
					if (loc.src().equals(source)) {
						updating = true;
						fromBox.setSelectedItem(source);
						updating = false;
						chooseSource(source);
						return;
					}
				}
				return;
			}
		}
	}

	private static boolean isDestination(GameLocation loc, Square sq) {
		if (loc instanceof PieceLocation) {
			PieceLocation pl = (PieceLocation) loc;
			return pl.dstFile == sq.file && pl.dstRank == sq.rank && pl.dstLevel == sq.level;
		}
		return ((BoardLocation) loc).dstLevel == sq.level;
	}

	/**
	 * Plays the From and To entries; an empty, malformed or illegal entry is refused with a message.
	 */
	void playMove() {
		String from = text(fromBox);
		String to = text(toBox);
		if (from.isEmpty() || to.isEmpty()) {
			messageLabel.setText("Empty entry: choose a From and a To");
			return;
		}
		ProposedMove pm = null;
		try {
			pm = ProposedMoveFactory.create(game, game.player, from, to);
		} catch (IllegalArgumentException e) {
			// malformed level or board name
		}
		if (pm == null) {
			messageLabel.setText("Malformed entry: " + from + " -> " + to);
			return;
		}
		try {
			played(game.play(pm));
		} catch (IllegalMoveException e) {
			messageLabel.setText(e.getMessage());
		}
	}

	void computerMove() {
		try {
			played(game.computerMove());
		} catch (IllegalMoveException e) {
			messageLabel.setText(e.getMessage());
		}
	}

	private void played(Move m) {
		historyArea.append(m.caption());
		messageLabel.setText(" ");
		newTurn();
	}

	private static String text(JComboBox<String> box) {
		Object item = box.getEditor().getItem();
		return (item == null) ? "" : item.toString().trim();
	}
}
