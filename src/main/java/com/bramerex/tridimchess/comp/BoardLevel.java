package com.bramerex.tridimchess.comp;

/**
 * Attack levels follow their main level. Their names must equal AttackBoardLocation names for the
 * convert methods to work.
 */
public enum BoardLevel {
    W,    // White level board
    QL1,  // Queen level-1 attack board
    KL1,  // King level-1 attack board
    QL2,  // Queen level-2 attack board
    KL2,  // King level-2 attack board
    N,    // Neutral level board
    QL3,  // Queen level-3 attack board
    KL3,  // King level-3 attack board
    QL4,  // Queen level-4 attack board
    KL4,  // King level-4 attack board
    B,    // Black level board
    QL5,  // Queen level-5 attack board
    KL5,  // King level-5 attack board
    QL6,  // Queen level-6 attack board
    KL6;  // King level-6 attack board
 
    //////////////////////////////////////
    // Convert the attack board location to its board level.
    //////////////////////////////////////
    public static BoardLevel convert(AttackBoardLocation loc) {
        // Every AttackBoardLocation name exists here, so this never throws for a non-null
        // location.
        return BoardLevel.valueOf(loc.name());
    }
}
