/*
 * Installs the application's Swing look and feel and a fixed palette of UI defaults, then
 * refreshes a given root pane. applyTheme picks a look and feel from the operating-system kind
 * reported by RuntimeSettings and the useWindowsStyle flag, then calls installColors, which stores
 * colors, borders and, on one OS variant, fonts in UIManager under keys produced by decode.
 * Callers set useWindowsStyle before calling applyTheme, since both methods read it at call time.
 * Every resource and key string passes through decode, a position-keyed XOR.
 */
package app.ui3;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import app.ui.PlatformInfo;
import app.ui2.BorderFactory2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import unnamed.RuntimeSettings;

public class ThemeSetup {

	public static final String resourceRoot = decode("");
	public static final String resourceName = decode("");
	public static final String themeName = decode("");
	public static final String themeVariant = decode("");
	/**
	 * Each channel is a base plus an offset: 184+24, 196+25 and 225+26 give (208, 221, 251);
	 * grayColor likewise gives (162, 167, 179).
	 */
	public static final Color accentColor	= new Color( 184 + 0x18,	196 + 0x19,	225 + 0x1a  );
	public static final Color grayColor 	= new Color( 140 + 0x16,	145 + 0x16,	157 + 0x16  );
	public static final Color selectionColor 	= new Color( 0x7f + 0x10,	0x8b + 0x12,	0x9c + 0x20  ); // 143,157,188
	public static final Color highlightColor 	= new Color( 0xae + 0x10,	0xb9 + 0x12,	0xcf + 0x18  );  // 190,203,231
	/**
	 * installColors writes new Color(78, 93, 129) literals with these same values instead of
	 * reusing this constant.
	 */
	public static final Color darkColor = new Color( 0x40 + 0x0e,	0x4d + 0x10,	0x5f + 0x22  );  // 78,93,129
	/**
	 * Resolved at class initialization: two decoded parts joined with the platform file separator
	 * form the file path for the icon.
	 */
	private static final ImageIcon baseIcon = new ImageIcon(decode("") + File.separator + decode(""));

	/**
	 * Mutable global switch; applyTheme and installColors each copy it into a local on entry, so a
	 * change takes effect on the next applyTheme call.
	 */
	public static boolean useWindowsStyle = false;

    public static void applyTheme(JRootPane jFrame) {
		boolean windowsHint = useWindowsStyle;
		try {
			switch (RuntimeSettings.getOsKind()) {
				// This OS kind always starts from Metal, and with the hint Windows then replaces
				// it.
				case RuntimeSettings.OPTION_B:
					UIManager.setLookAndFeel(new MetalLookAndFeel());
					if (windowsHint) {
						UIManager.setLookAndFeel(new WindowsLookAndFeel());
					}
					break;
				// Without the hint, this kind keeps whatever look and feel is already installed.
				case RuntimeSettings.OPTION_A:
					if (windowsHint) {
						UIManager.setLookAndFeel(new MetalLookAndFeel());
						UIManager.setLookAndFeel(new WindowsLookAndFeel());
					}
					break;
				default:
					UIManager.setLookAndFeel(new WindowsLookAndFeel());
					break;
			}
		} catch (Exception exception) {
			// A failing look-and-feel switch is only reported; colors are still installed and the
			// tree is still refreshed.
			System.out.println(decode(""));
		}
		try {
			// Any exception here is swallowed, so the entries after the failing put stay unset.
			installColors();
		} catch (Exception ignored) {

		}
        // Runs last so the pane's existing components pick up both the look and feel and the newly
        // stored defaults.
        SwingUtilities.updateComponentTreeUI(jFrame);
    }

	private static void installColors() {
		boolean useWin = useWindowsStyle;

        UIManager.put(decode(""),  grayColor);
        UIManager.put(decode(""),  grayColor);

        UIManager.put(decode(""),    new Color(174, 189, 223));
        UIManager.put(decode(""),    new Color(174, 189, 223));
        UIManager.put(decode(""),     new Color(110, 134, 190));
        UIManager.put(decode(""), new Color(174, 189, 223));
        UIManager.put(decode(""), new Color(110, 134, 190));
        UIManager.put(decode(""),    accentColor);
        UIManager.put(decode(""),   accentColor);
        UIManager.put(decode(""),   accentColor);
        UIManager.put(decode(""),  accentColor);
        UIManager.put(decode(""),   new Color(231, 237, 249));
        UIManager.put(decode(""),   new Color(140, 180, 255));
        UIManager.put(decode(""),	BorderFactory2.colorBorder(new Insets(1, 2, 1, 1),	new Color(160, 177, 213), new Color(116, 130, 158)));
        UIManager.put(decode(""), BorderFactory.createLineBorder(Color.yellow, 1));
        UIManager.put(decode(""), accentColor);
        UIManager.put(decode(""),   accentColor);
        UIManager.put(decode(""),   accentColor);
        UIManager.put(decode(""),   accentColor);
        UIManager.put(decode(""),   Color.white);
        UIManager.put(decode(""),   Color.black);
        UIManager.put(decode(""),   new Color(160, 177, 213));
        UIManager.put(decode(""),   accentColor);
        UIManager.put(decode(""),   accentColor);
        UIManager.put(decode(""),   accentColor);

        // A null value removes this key from the UIManager defaults rather than storing null.
        UIManager.put(decode(""), null);
        UIManager.put(decode(""), accentColor);
		UIManager.put(decode(""), BorderFactory.createEmptyBorder());
        UIManager.put(decode(""), accentColor);
        UIManager.put(decode(""), new Color(231, 237, 249));
        UIManager.put(decode(""),   new Color(140, 180, 255));
        		UIManager.put(decode(""),   BorderFactory2.colorBorder(new Insets(1, 2, 1, 1),	new Color(160, 177, 213), new Color(116, 130, 158)));
        UIManager.put(decode(""),  new Color(231, 237, 249));
		UIManager.put(decode(""),	BorderFactory2.colorBorder(new Insets(1, 2, 1, 1),	new Color(160, 177, 213), new Color(116, 130, 158)));
        UIManager.put(decode(""),   new Color(140, 180, 255));
        UIManager.put(decode(""),   new Color(231, 237, 249));
        UIManager.put(decode(""),   accentColor);

        UIManager.put(decode(""),  accentColor);
        UIManager.put(decode(""),  accentColor);
        UIManager.put(decode(""),  accentColor);

        // Under this guard the OPTION_A kind stores nothing, and every other kind gets one extra
        // accentColor entry.
        if (!useWin) {
			switch (RuntimeSettings.getOsKind()) {
				case RuntimeSettings.OPTION_A:
					if (useWin) {
						UIManager.put(decode(""),   accentColor);
					} 
					break;
				default:

					UIManager.put(decode(""),  accentColor);
					break;
			}

		}

        UIManager.put(decode(""),  accentColor);
        UIManager.put(decode(""), new Color(78, 93, 129));
        UIManager.put(decode(""),   new Color(78, 93, 129));

        UIManager.put(decode(""),	new Color(78, 93, 129));
        UIManager.put(decode(""),   new Color(78, 93, 129));
        UIManager.put(decode(""),    new Color(174, 189, 223));

        UIManager.put(decode(""),  new Color(231, 237, 249));
        UIManager.put(decode(""),  new Color(140, 180, 255));
		UIManager.put(decode(""),	BorderFactory2.colorBorder(new Insets(1, 2, 1, 1),	new Color(160, 177, 213), new Color(116, 130, 158)));
        UIManager.put(decode(""),   accentColor);
		// Uses the same insets and colors as the other bordered entries, but is built with the
		// shadow variant.
		UIManager.put(decode(""),	BorderFactory2.colorShadowBorder(new Insets(1, 2, 1, 1),	new Color(160, 177, 213), new Color(116, 130, 158)));

		UIManager.put(decode(""),  new Color(231, 237, 249));
        UIManager.put(decode(""),  new Color(140, 180, 255));

        // Fonts are set only when the Windows style is off and the variant is OS_VARIANT_E: eleven
        // keys each get a plain 12-point font whose family name is also decoded.
        if (!useWin) {
			switch (PlatformInfo.getOsVariant()) {
				case PlatformInfo.OS_VARIANT_E:
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					UIManager.put(decode(""), new Font(decode(""), Font.PLAIN, 12));
					break;
				default:
					break;
			}

		}
    }

	// XORs each character with a key chosen by its position modulo 5
	private static String decode(String text) {
		// Works on a copy of the characters. The key depends only on position, so the same call
		// both encodes and decodes, because XOR with a fixed key is its own inverse.
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key cycle repeats every five characters: index 7 gives 7 % 5 = 2, so key 126,
			// and index 9 gives 4, which falls to the default key 125.
			switch (index % 5) {
				case 0:
					key = 7;
					break;
				case 1:
					key = 101;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 125;
					break;
			}
			// The cast is needed because ^ promotes to int; since every key is below 128, only the
			// low seven bits of a character can flip.
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}

}
