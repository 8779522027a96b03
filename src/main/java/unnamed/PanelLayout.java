/*
 * Holds a serializable layout: key codes paired with strings, rectangles paired with strings, and
 * an items pair of an int[3] and a Rectangle. writeState and readState move the three arrays
 * through object streams in one fixed order, so both must stay matched; getters and setters hand
 * out and store the array references themselves.
 */
package unnamed;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PanelLayout {

	/**
	 * Each row pairs an Integer key code at index 0 with its string at index 1.
	 */
	private Object[][] keyMap = {
		{new Integer(KeyEvent.VK_LEFT), unscrambleString("")},
		{new Integer(KeyEvent.VK_RIGHT), unscrambleString("")},
		{new Integer(KeyEvent.VK_DELETE), unscrambleString("")},
		{new Integer(KeyEvent.VK_END), unscrambleString("")},
		{new Integer(KeyEvent.VK_A), unscrambleString("")},
		{new Integer(KeyEvent.VK_Z), unscrambleString("")},
		{new Integer(KeyEvent.VK_H), unscrambleString("")}
	};

	/**
	 * Each row pairs a Rectangle at index 0 with a string at index 1.
	 */
	private Object[][] boundsMap = {
		{new Rectangle(3, 3, 18, 18), unscrambleString("")},
		{new Rectangle(21, 3, 18, 18), unscrambleString("")},
		{new Rectangle(88, 3, 18, 18), unscrambleString("")},
		{new Rectangle(106, 3, 18, 18), unscrambleString("")},
		{new Rectangle(127, 1, 68, 17), unscrambleString("")}
	};

	private Object[] items = {new int[3], new Rectangle()};

	PanelLayout() {
	}

	void writeState(ObjectOutputStream oos) throws ClassNotFoundException, IOException {
		oos.writeObject(keyMap);
		oos.writeObject(boundsMap);
		oos.writeObject(items);
	}

	void readState(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		keyMap = (Object[][])ois.readObject();
		boundsMap = (Object[][])ois.readObject();
		items = (Object[])ois.readObject();
	}

	Object[][] getKeyMap() {
		return keyMap;
	}

	Object[][] getBoundsMap() {
		return boundsMap;
	}

	Object[] getItems() {
		return items;
	}

	void setKeyMap(Object[][] keyMap) {
		this.keyMap = keyMap;
	}

	void setBoundsMap(Object[][] boundsMap) {
		this.boundsMap = boundsMap;
	}

	void setItems(Object[] items) {
		this.items = items;
	}

	/**
	 * Clears both maps to zero rows and restores items to a fresh zeroed int[3] and an empty
	 * Rectangle.
	 */
	void reset() {
		keyMap = new Object[0][2];
		boundsMap = new Object[0][2];
		items = new Object[] {new int[3], new Rectangle()};
	}

	// Decodes an obfuscated string literal with a repeating five-value XOR key.
	private static String unscrambleString(String s) {
		char[] ca = s.toCharArray();
		for (int i = 0, l = ca.length; i < l; i++) {
			switch (i % 5) {
				case 0:
					ca[i] = (char) (ca[i] ^ 22);
					break;
				case 1:
					ca[i] = (char) (ca[i] ^ 37);
					break;
				case 2:
					ca[i] = (char) (ca[i] ^ 27);
					break;
				case 3:
					ca[i] = (char) (ca[i] ^ 84);
					break;
				default:
					ca[i] = (char) (ca[i] ^ 3);
					break;
			}
		}
		return new String(ca);
	}
}
