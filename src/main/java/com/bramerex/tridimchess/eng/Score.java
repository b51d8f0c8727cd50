package com.bramerex.tridimchess.eng;

/** Score of one player for AI lookahead information
 */

class Score {

    int  prev;       // Score (prev) = score before the last setScore
    int  curr;       // Score (curr) = score at current ply
    int  baseline;   // Score (base) = baseline score for relative comparison

    Score() {
        prev = 0;
        curr = 0;
        baseline = 0;
    }

    Score(int score) {
        prev = 0;
        curr = score;
        baseline = 0;
    }

    Score(Score that) {
        this.prev = that.prev;
        this.curr = that.curr;
        this.baseline = that.baseline;
    }

    /**
     * The old curr is kept in prev so revertScore can step back once. Only one level of history
     * exists.
     */
    void setScore(int score) {
        this.prev = this.curr;
        this.curr = score;
    }

    void adjScore(int delta) {
        // Does not touch prev, so a later revertScore discards this adjustment too.
        this.curr += delta;
    }

    void baseline() {
        this.baseline = this.curr;
    }

    void revertScore() {
        this.curr = this.prev;
    }

    int delta() {
        // Score gained since the last baseline() call, e.g. curr 120 with baseline 100 gives 20.
        return this.curr - this.baseline;
    }

}
