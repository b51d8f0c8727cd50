package com.bramerex.tridimchess.comp;

public enum FileLabel {
    /**
     * The ordinal is the file index used by the boards, with Z at 0.
     */
    Z, A, B, C, D, E;
    
    /**
     * Must stay in the same order as the constants; Board builds its square keys from this array.
     */
    public static final String[] nameMap = {"z", "a", "b", "c", "d", "e"};  // lower case file names
}
