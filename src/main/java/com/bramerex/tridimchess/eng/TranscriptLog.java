/*
 * Writes transcript text to a file only when system property LOG is "yes". The constructor names
 * the file from the working directory and the current local time. When logging is off or the open
 * fails, outputStream stays null and write does nothing.
 */
package com.bramerex.tridimchess.eng;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** Transcript log class
 */
public class TranscriptLog {

	private FileWriter outputStream;

	/** Class constructor; opens a timestamped transcript file when system
	 *  property "LOG" is "yes"
	 *
	 */
	public TranscriptLog() {

		this.outputStream = null;

		String wantLog = System.getProperty("LOG");
		if (wantLog == null || !wantLog.equals("yes")) {
			return;
		}

		String outputDir = System.getProperty("user.dir");
		GregorianCalendar date = new GregorianCalendar();
		int year = date.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added to give 1 through 12.
		int month = date.get(Calendar.MONTH) + 1;
		int day = date.get(Calendar.DAY_OF_MONTH);
		int hour = date.get(Calendar.HOUR_OF_DAY);
		int minute = date.get(Calendar.MINUTE);
		int second = date.get(Calendar.SECOND);

		// The name is tridimchess- followed by the four-digit year, then two-digit month, day,
		// hour, minute and second, then .tdc, so names sort by time to the second.
		String logFilename = String.format("%s%stridimchess-%d%02d%02d%02d%02d%02d.tdc",
				outputDir, File.separator, year, month, day, hour, minute, second);
		Util.printDebug("Transcript filename: " + logFilename, true, true);

		try {
			this.outputStream = new FileWriter(logFilename);
		} catch (IOException e) {
			// pass
		}
	}

	public void write(String s) {
		if (this.outputStream != null) {
			try {
				this.outputStream.write(s);
				// Flushing after each string puts every move in the file right away, even if the
				// writer is never closed.
				this.outputStream.flush();
			} catch (IOException e) {
				// pass
			}
		}
	}
}
