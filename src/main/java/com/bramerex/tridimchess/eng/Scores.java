/*
 * Holds one Score per player, indexed by Player ordinal, with white at 0 and black at 1 as the
 * constructors fill them. set and setScore keep each old value so reset can restore it, and
 * baseline marks the reference for delta.
 */
package com.bramerex.tridimchess.eng;

import com.bramerex.tridimchess.comp.Player;

class Scores {

    Score values[];

    Scores() {
        values = new Score[]{new Score(), new Score()};
    }

    Scores(int whiteScore, int blkScore) {
        values = new Score[]{new Score(whiteScore), new Score(blkScore)};
    }

    /**
     * Each Score is copied rather than shared, so later changes to this copy leave the source's
     * scores alone.
     */
    Scores(Scores that) {
        values = new Score[2];
        for (int i = 0; i < 2; i++) {
            values[i] = new Score(that.values[i]);
        }
    }

    Score getScore(Player pl) {
        return values[pl.ordinal()];
    }

    void setScore(Player pl, int score) {
        values[pl.ordinal()].setScore(score);
    }

    void set(int whiteScore, int blkScore) {
        values[0].setScore(whiteScore);
        values[1].setScore(blkScore);
    }

    void baseline() {
        for (Score s : values) {
            s.baseline();
        }
    }

    void reset() {
        for (Score s : values) {
            s.revertScore();
        }
    }

}
