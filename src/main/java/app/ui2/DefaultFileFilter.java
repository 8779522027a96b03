/*
 * Filename filter used as the default entry of a FileFilterComboBox. It accepts a name only when
 * it resolves to a regular file inside the given directory, and it supplies the description text
 * that the combo box shows as the item label.
 */
package app.ui2;

import app.ui2.list.DescribedFilenameFilter;

import java.io.File;

class DefaultFileFilter implements DescribedFilenameFilter {

  DefaultFileFilter(FileFilterComboBox comboBox) {
  }

  public boolean accept(File file, String s){
    // Resolves the name against the directory, so subdirectories and entries that do not exist are
    // rejected.
    return (new File(file, s)).isFile();
  }
  public String getDescription(){
    return xorText("");
  }
  // decodes an obfuscated string constant
  private static String xorText(String txt) {
    // Each character is XORed with a key picked by its index mod 5; empty input comes back
    // unchanged.
    if (txt.isEmpty()) return txt;
    char[] p = txt.toCharArray();
    for (int i = 0, inc = p.length > 1 ? 1 : 0, j = p.length; (inc != 0 ? i < j : i == 0); i += 1) {
      p[i] = (char)(p[i] ^
                    (i % 5 == 4 ? 98 :
                     i % 5 == 3 ? 125 :
                     i % 5 == 2 ? 122 :
                     i % 5 == 1 ? 61 :
                     21));
    }
    return new String(p);
  }
}
