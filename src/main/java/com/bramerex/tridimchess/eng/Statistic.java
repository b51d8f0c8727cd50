/*
 * Counts one player's gains and losses and turns them into a float ratio that is shifted by adj.
 * The set methods and the counting constructors change only the counts and leave adj untouched.
 */
package com.bramerex.tridimchess.eng;

/** Statistic class
 */

class Statistic {

    int     gains;
    int     losses;

    float   adj;    // Value adjustment added to the ratio

    Statistic() {
        gains = 0;
        losses = 0;
        adj = 0f;
    }

    Statistic(int g, int l) {
        gains = g;
        losses = l;
    }

    Statistic(Statistic that) {
        this.gains = that.gains;
        this.losses = that.losses;
    }

    void set(int g, int l) {
        gains = g;
        losses = l;
    }

    void set(Statistic that) {
        this.gains = that.gains;
        this.losses = that.losses;
    }

    /** Generate a float ratio
     *
     * @return: ratio
     */
    float ratio() {
        // Special cases stop division by zero and shape small counts. For example, 0/0 gives 0.5,
        // 0/4 gives 0.025, 3/0 gives 3, 2/1 gives about 1.82, 3/3 gives 0.40 and 5/2 gives 2.5.
        float f;

        if (gains == 0 && losses == 0) {
            f = 0.5f;
        } else if (gains == 0) {
            f = 0.1f / losses;
        } else if (losses == 0) {
            f = gains;
        } else if (losses == 1) {
            f = gains / 1.1f;
        } else if (gains == losses) {
            f = 0.40f;
        } else {
            f = (float)gains / losses;
        }

        return f + adj;
    }

    @Override
    public String toString() {
        return String.format("%d/%d/%.2f (%.2f)", gains, losses, adj, ratio());
    }
}
