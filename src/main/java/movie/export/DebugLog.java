/*
 * Static debug-logging switch: log, logError and logStackTrace print only after enableLogging, and
 * the memory reports go through log, so they are silent when it is disabled, although the gc
 * helpers still request collection. redirectOutput points both System.out and System.err at one
 * PrintStream kept in logStream, so everything printed afterwards, stack traces included, goes to
 * that file; finalize closes that stream. main shows the intended order: enable, redirect, log,
 * then disable.
 */
package movie.export;

import java.io.FileOutputStream;
import java.io.PrintStream;

// a utility class dedicated to debug logging

public class DebugLog {
	
	static PrintStream logStream;
	static String tag;
	
	private static boolean enabled = false;
	
	public static void enableLogging() {
		enabled = true;
	}
	
	public static void disableLogging() {
		enabled = false;
	}

	public static void log(String message) {
		if(enabled) {
			System.out.println(message);
		}
	}
	
	public static void logError(Throwable error) {
		if(enabled) {
			error.printStackTrace();
		}
	}
	
	public static void logStackTrace() {
		if(enabled) {
			try {
				// Throwing and catching a fresh Exception captures the current call stack, which
				// printStackTrace then prints, with this method at the top.
				throw new Exception();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	public static void gcAndLogMemory(String stage) {
		// Several collection requests make the free-memory figure read afterwards less likely to
		// include garbage, though System.gc is only a hint to the JVM.
		System.gc();
		System.gc();
		System.gc();
		logMemoryUsage(stage);
	}
	
	public static void gcAndLogMemoryDefault() {
		System.gc();
		System.gc();
		System.gc();
		logMemoryUsageDefault();
	}

	public static void logMemoryUsage(String stage) {
		
		long freeMemory = Runtime.getRuntime().freeMemory();
		long totalMemory = Runtime.getRuntime().totalMemory();
		
		// Used memory is total minus free, in bytes; for example a total of 1000 with 400 free
		// reports 600 used.
		log(stage + decodeString("") + (totalMemory - freeMemory) + decodeString("") + freeMemory + decodeString("") + totalMemory + "");
		
	}

	public static void logMemoryUsageDefault() {
		logMemoryUsage(decodeString(""));
	}
	
	public static void redirectOutputDefault() {
		redirectOutput(decodeString(""));
	}
	
	public static void redirectOutput(String fileName) {
		
		PrintStream printStream = logStream;
		
		// With mode 0 a second call only logs and returns while logStream is set, so the first
		// file stays the target and is not replaced.
		if(AtomData.mode == 0) {
			if(printStream != null) {
				log(decodeString(""));
				return;
			}
			
			try {
				// FileOutputStream truncates an existing file of that name before writing.
				printStream = new PrintStream(new FileOutputStream(fileName));
			} catch (Exception e1) {
				logError(e1);
				return;
			}
		}
		
		try {
			// Both standard streams share one PrintStream, so normal output and error text
			// interleave in the same file.
			System.setOut(printStream);
			System.setErr(printStream);
		
			logStream = printStream;
			
		} catch (Exception e1) {
			logError(e1);
		}
	}
	
	protected void finalize() {
		PrintStream printStream = logStream;
		if(AtomData.mode == 0) {
			if(printStream == null) {
				return;
			}
			printStream = logStream;
		}
		printStream.close();
	}
	
	public static void saveBytes(byte[] bytes, String filename) {
		
	}
	
	public static void main(String args[]) {
		
		enableLogging();
		
		redirectOutputDefault();
		
		log(decodeString(""));
		
		try {
			throw new Exception(decodeString(""));
		} catch (Exception e) {
			logError(e);
		}
		
		disableLogging();

	}

	// XORs each character with a repeating five-value key
	private static String decodeString(String s) {
		if (s.isEmpty()) return s;
		char ac[] = s.toCharArray();
		int i = ac.length;
		boolean flag;
		if(i <= 1)
			flag = false;
		else
			flag = true;
		int l = 0;
		do
		{
			if(flag)
			{
				if(l >= i)
					return new String(ac);
				flag = false;
				continue;
			}
			int k;
			switch(l % 5)
			{
			case 0: // '\0'
				k = 122;
				break;

			case 1: // '\001'
				k = 110;
				break;

			case 2: // '\002'
				k = 51;
				break;

			case 3: // '\003'
				k = 112;
				break;

			default:
				k = 127;
				break;
			}
			ac[l] = (char)(ac[l] ^ (char)k);
			l++;
			flag = true;
		} while(true);
	}
}
