/*
 * Writes debug messages to logcat and appends them to a daily text file; all of it is gated by the
 * static enableLog switch, and file output is further filtered by the logLevel bit mask. Class
 * initialization runs commonDocumentDirPath to choose and create the log directory and stores it
 * in DEF_OUTPUT_DIRECTORY_PATH. writeToFile and clearFile both build the same
 * Log_<day>_<month>_<year>.txt name from it, so clearFile empties the file that writeToFile
 * appends to.
 */
package com.evbefen.driver;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;

public class UsbLog {
	
	public static final String TAG = "USB Controller";
	
	/**
	 * Directory name under Documents on Android 11 and later, or under the external storage root
	 * before that.
	 */
	private static final String LOG_PATH = "/evbefen/logs/";
	
	/**
	 * Replaced during class initialization, first inside commonDocumentDirPath and then by the
	 * created directory's path when creation succeeds.
	 */
	public static String DEF_OUTPUT_DIRECTORY_PATH = Environment.getExternalStorageDirectory().getPath() + "/evbefen/logs/";
	
	/**
	 * Master switch, off by default; while it is false, every write and clear method returns
	 * without effect.
	 */
	public static boolean enableLog = false;
	
	public static final int LEVEL_ALL           = 0;
	public static final int LEVEL_DRIVER        = 1;
	public static final int LEVEL_FIRMWARE      = 1 << 1;
	public static final int LEVEL_IDDK          = 1 << 2;
	public static final int LEVEL_APPLICATION   = 1 << 3;
	
	/**
	 * With LEVEL_ALL everything passes; otherwise a message passes when its level shares a bit
	 * with the mask, so logLevel 5 (DRIVER plus IDDK) accepts level 4 and rejects level 2.
	 */
	static int logLevel = LEVEL_ALL;
	
	static {
		// create directory for logs
		File logDir = commonDocumentDirPath(LOG_PATH);
		if (logDir != null) {
			DEF_OUTPUT_DIRECTORY_PATH = logDir.getPath() + "/";
		}
	}
	
	/**
	 * Sets DEF_OUTPUT_DIRECTORY_PATH as a side effect, then returns the directory, creating it if
	 * needed, or null when creation fails.
	 */
	public static File commonDocumentDirPath(String dirName) {
		File file;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {	//android 11 and above
			DEF_OUTPUT_DIRECTORY_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "//evbefen/logs/";
			file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + dirName);
		} else {
			if (Environment.getExternalStorageDirectory().getPath().endsWith("/")) {
				DEF_OUTPUT_DIRECTORY_PATH = Environment.getExternalStorageDirectory().getPath() + "/evbefen/logs/";
			} else {
				DEF_OUTPUT_DIRECTORY_PATH = Environment.getExternalStorageDirectory().getPath() + "//evbefen/logs/";
			}
			file = new File(Environment.getExternalStorageDirectory() + "/" + dirName);
		}
		
		if (!file.exists()) {
			if(file.mkdirs()) {
				return file;
			} else {
				return null;
			}
		} else {
			return file;
		}
	}
	
	public static void writeToLogCat(Object message) {
		if (UsbLog.enableLog == true) {
			Log.d(UsbLog.TAG, "-->" + message + "<--");
		}
	}
	
	public static void writeToFile(Object message, int level) {
		if (UsbLog.enableLog == true) {
			if ((UsbLog.logLevel == UsbLog.LEVEL_ALL)
				|| ((level & UsbLog.logLevel) != 0)) {
				File outputFile;
				FileOutputStream fos;
				OutputStreamWriter writer;
	
				// Prepare new file name
				Calendar calendar = Calendar.getInstance();
				// Calendar.MONTH counts from 0, so the month in the file name is one lower than
				// the calendar month; HOUR is the 12-hour field, so 14:03:07 is written as
				// "2:3:7:".
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				int month = calendar.get(Calendar.MONTH);
				int year = calendar.get(Calendar.YEAR);
				int hour = calendar.get(Calendar.HOUR);
				int minutue = calendar.get(Calendar.MINUTE);
				int second = calendar.get(Calendar.SECOND);
				String logFilePath = DEF_OUTPUT_DIRECTORY_PATH + "Log_" + day + "_" + month + "_" + year + ".txt";
				// Prepare log path
				File dirs = new File(DEF_OUTPUT_DIRECTORY_PATH);
				// The directory is re-created on demand; if that fails, the message is dropped and
				// a note goes to logcat.
				if (!dirs.exists()) {
					writeToLogCat("LOG_PATH not existed !");
					boolean result = dirs.mkdirs();
					if (!result) {
						writeToLogCat("Failed to create log directory !");
						return;
					}
					writeToLogCat("Create log directory ok !");
				}
				try {
					// Write to log file with logFilePath
					outputFile = new File(logFilePath);
					if (!outputFile.exists()) {
						if (outputFile.createNewFile() == false) {
							writeToLogCat("Cannot create file!");
						}
					}
					// The file is opened in append mode and closed on each call, so every message
					// reaches the file at once.
					fos = new FileOutputStream(outputFile, true);
					writer = new OutputStreamWriter(fos);
					try {
						writer.append(hour + ":" + minutue + ":" + second + ":" + message + "\n");
					} finally {
						writer.close();
					}
					fos.close();
				}
				catch (Exception e) {
					writeToLogCat("Failed to create log file !");
				}
			}
		}
	}
	
	/**
	 * Truncates today's log file to zero length if it already exists. It does nothing while
	 * enableLog is false, so the UsbController constructor clears the file only when logging was
	 * enabled before it ran.
	 */
	public static void clearFile() {
		if (UsbLog.enableLog == true) {
			File outputFile;
			FileOutputStream fos;
			OutputStreamWriter writer;
	
			// Prepare new file name
			Calendar calendar = Calendar.getInstance();
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int month = calendar.get(Calendar.MONTH);
			int year = calendar.get(Calendar.YEAR);
			// Path comes from DEF_OUTPUT_DIRECTORY_PATH, the same directory writeToFile uses.
			String logFilePath = DEF_OUTPUT_DIRECTORY_PATH + "Log_" + day + "_" + month + "_" + year + ".txt";
			// Prepare log path
			File dirs = new File(DEF_OUTPUT_DIRECTORY_PATH);
			writeToLogCat(DEF_OUTPUT_DIRECTORY_PATH);
			if (dirs.exists()) {
				try {
					// Write to log file with logFilePath
					outputFile = new File(logFilePath);
					writeToLogCat(logFilePath);
					if (outputFile.exists()) {
						// Opening with append set to false truncates the file.
						fos = new FileOutputStream(outputFile, false);
						writer = new OutputStreamWriter(fos);
						writer.close();
						fos.close();
						writeToLogCat("Clear log file successfully!");
					}
				}
				catch (Exception e) {
					writeToLogCat("Failed to clear log file !");
				}
			}
		}
	}
	
	public static void disableLog() {
		UsbLog.enableLog = false;
	}
	
	public static void enableLog() {
		UsbLog.enableLog = true;
	}
}
