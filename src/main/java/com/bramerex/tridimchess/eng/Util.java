package com.bramerex.tridimchess.eng;

public class Util {

	/** Print a debug message to System.out conditioned by system property
	 *  "DEBUG"
	 *
	 * @param msg          The debug message
	 * @param addDebugTag  If true, add the tag "[DEBUG] " to the beginning of the message
	 * @param addNewline   If true, add a linefeed to the end of the message
	 */
	public static void printDebug(String msg, boolean addDebugTag, boolean addNewline) {
		String debug_msg;

		String isDebug = System.getProperty("DEBUG");
		// Prints only when DEBUG is exactly "yes". Any other value, or none, is silent.
		if (isDebug == null || !isDebug.equals("yes")) {
			return;
		}

		if (addDebugTag) {
			debug_msg = "[DEBUG] ";
        } else {
			debug_msg = "";
		}
		debug_msg += msg;

		System.out.print(debug_msg);
		if (addNewline) {
			// println adds the platform line separator, not a bare linefeed.
			System.out.println();
		}
	}
}
