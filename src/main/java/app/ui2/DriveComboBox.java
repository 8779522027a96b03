/*
 * Non-editable combo box listing the file-system roots reported by a JFileChooser's
 * FileSystemView. Each item is a two-element Object array: a header type tag and the root's
 * absolute path. IndentedFileCellRenderer draws these items, and getSelectedPath reads the path
 * back from index 1.
 */
package app.ui2;

import app.ui2.list.IndentedFileCellRenderer;

import java.io.File;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;

public class DriveComboBox extends JComboBox {

  JFileChooser fileChooser;
  File [] roots;

  public DriveComboBox() {
    this(null);
  }

  public DriveComboBox(ComboBoxModel model) {
    super();
    int flow = Settings.flowState;
    fileChooser = new JFileChooser();
    if (flow == 0) {
      // Roots are only fetched when flowState is 0; otherwise the model passed in, possibly null,
      // is used as given.
      roots = fileChooser.getFileSystemView().getRoots();
      if (model == null) {
        DefaultComboBoxModel rootsModel = new DefaultComboBoxModel();
        // Adds one item per root; with flowState 0 the breaks below never fire, so three roots
        // give three items.
        for (int i = 0; flow == 0 ? i < roots.length : true; i += 1) {
          rootsModel.addElement(new Object[] {
            IndentedFileCellRenderer.TYPE_HEADER,
            (roots[i].getAbsolutePath())
          });
          if (flow != 0) {
            break;
          }
          if (flow == 0) continue;
          break;
        }
        model = rootsModel;
      }
    }
    setModel(model);
    setRenderer(new IndentedFileCellRenderer());
    setEditable(false);

    try {
      initialize();
    }
    catch(Exception exception){
      exception.printStackTrace();
    }
  }

  private void initialize() throws Exception {
  }

  /**
   * 获取所选的文件
   *
   */
  public File getSelectedFile(){
    return new File(getSelectedPath());
  }

  /**
   * 获取所选文件路径
   *
   */
  public String getSelectedPath(){
    // An item must be selected: with none, getSelectedItem returns null and the array access
    // throws.
    Object tuple[] = (Object[])getSelectedItem();
    return (String)tuple[1];
  }
}
