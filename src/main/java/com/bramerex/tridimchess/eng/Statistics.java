/*
 * Keeps one gain/loss Statistic per player, indexed by Player ordinal. set copies counts into the
 * existing objects, and get returns the live object, so a caller changing it changes this record
 * too.
 */
package com.bramerex.tridimchess.eng;

import com.bramerex.tridimchess.comp.Player;

/** Statistics class
 */

class Statistics {

    Statistic stats[] = {new Statistic(), new Statistic()};

    void set(Player pl, int gains, int losses) {
        stats[pl.ordinal()].set(gains, losses);
    }

    void set(Player pl, Statistic stat) {
        stats[pl.ordinal()].set(stat);
    }

    Statistic get(Player pl) {
        return stats[pl.ordinal()];
    }

    @Override
    public String toString() {
        String s = "";

        for (Statistic stat : stats) {
            s += stat.toString() + " ";
        }

        return s;

    }

}
