package com.bramerex.tridimchess.comp;

public enum AttackBoardLocation {
    QL1,  // queen-level-1
    KL1,  // king-level-1
    QL2,  // queen-level-2
    KL2,  // king-level-2
    QL3,  // queen-level-3
    KL3,  // king-level-3
    QL4,  // queen-level-4
    KL4,  // king-level-4
    QL5,  // queen-level-5
    KL5,  // king-level-5
    QL6,  // queen-level-6
    KL6;  // king-level-6

    ///////////////////////////////////////
    // Convert level board to attack board location.
    ///////////////////////////////////////
    static AttackBoardLocation convert(BoardLevel bl) {
        // Relies on identical constant names. Only the twelve attack levels convert; W, N and B
        // throw IllegalArgumentException.
        return AttackBoardLocation.valueOf(bl.name());
    }
}
