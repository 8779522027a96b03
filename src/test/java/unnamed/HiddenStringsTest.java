/*
 * Scans the main sources for files that declare a private static String method with one String
 * parameter and call it with an empty literal, then loads each such class with its static
 * initializers run. The other tests call three of these methods by reflection and read a resource
 * bundle with an empty base name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class HiddenStringsTest {

	/**
	 * Group 1 captures the method's name; the parameter may be declared final.
	 */
	private static final Pattern DECODER =
			Pattern.compile("private static String (\\w+)\\s*\\((final )?String \\w+\\)");

	@Test
	public void everyCompiledClassWithADecoderLoads() throws Exception {
		List<String> failed = new ArrayList<String>();
		int loaded = 0;
		List<File> files = new ArrayList<File>();
		collect(new File("src/main/java"), files);
		for (File file : files) {
			String source = new String(Files.readAllBytes(file.toPath()), "UTF-8");
			Matcher m = DECODER.matcher(source);
			// Skips the file when it declares no such method or never calls it with an empty
			// literal.
			if (!m.find() || !source.contains(m.group(1) + "(\"\")")) {
				continue;
			}
			// Strips the folder prefix and the five characters of ".java", and turns slashes into
			// dots, so unnamed/Foo.java becomes unnamed.Foo.
			String path = file.getPath().substring("src/main/java/".length());
			String name = path.substring(0, path.length() - 5).replace('/', '.');
			if (name.endsWith("_Stub")) {
				// the pregenerated RMI stubs ask for classes by their hidden names; RMI uses its proxies
				continue;
			}
			try {
				// initialize set to true runs the static initializers, where a failing call shows
				// up as an error.
				Class.forName(name, true, getClass().getClassLoader());
				loaded++;
			} catch (ClassNotFoundException notCompiledYet) {
				// still on the pom's exclude list
			} catch (Throwable t) {
				failed.add(name + ": " + t);
			}
		}
		// Comparing with an empty list makes a failure print every class that did not load, not
		// just the first.
		assertEquals(new ArrayList<String>(), failed);
		// Prints how many classes loaded.
		System.out.println("classes with a decoder loaded: " + loaded);
	}

	@Test
	public void decodersGiveEmptyForEmpty() throws Exception {
		assertEquals("", call("app.ui.PlatformInfo", "decrypt"));
		assertEquals("", call("otherapi32.PsVisit", "decodeString"));
		assertEquals("", call("unnamed.RuntimeSettings", "transformText"));
	}

	@Test
	public void bundleNamedEmptyServesTheEmptyKey() {
		// Looks up a bundle with an empty base name and reads its empty key, expecting an empty
		// value.
		assertEquals("", ResourceBundle.getBundle("").getString(""));
	}

	static String call(String type, String method) throws Exception {
		Method m = Class.forName(type).getDeclaredMethod(method, String.class);
		m.setAccessible(true);
		// setAccessible allows calling the private method; null as the target works because the
		// method is static.
		return (String) m.invoke(null, "");
	}

	private static void collect(File dir, List<File> out) {
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				collect(f, out);
			} else if (f.getName().endsWith(".java")) {
				out.add(f);
			}
		}
	}
}
