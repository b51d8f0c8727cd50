// This is the module declaration.
// Note: The open module declares that all packages have open access,
//       instead of declaring that each package has open access.
open module tridimchess {
    // Only the main package is exported; the module is open, so every package is still reachable
    // by reflection.
    exports com.bramerex.tridimchess.main;
    
    // Java modules
    requires java.desktop;  // java.awt.*, java.awt.event.*, javax.swing.*
    requires java.logging;
}
