/*
 * Swing panel showing three images from a ProjectFiles model in ImagePanel views, each with an
 * icon-only button. Each button gets a listener class constructed with this panel, and the
 * on*Action handlers let the model choose a new path and, only if it reports success, reload that
 * view. Resource bundle names, icon paths, titles, tooltips and layout constraints all pass
 * through decodeString. refreshViews reloads all three views from the model in one call.
 */
package unnamed;

import com.borland.jbcl.layout.BoxLayout2;

import java.awt.FlowLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class NavigationPanel extends JPanel
{
  /**
   * Loaded once when the class is initialised; if the bundle cannot be found,
   * ResourceBundle.getBundle throws and the class fails to initialise.
   */
  static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
  /**
   * One set of normal, rollover and pressed icons shared by all three buttons. Each path is a
   * directory and a file name joined with the platform separator.
   */
  ImageIcon
      normalIcon   = new ImageIcon(decodeString("") +
                                  File.separator +
                                  decodeString("")),
      rolloverIcon = new ImageIcon(decodeString("") +
                                  File.separator +
                                  decodeString("")),
      pressedIcon  = new ImageIcon(decodeString("") +
                                  File.separator +
                                  decodeString(""));

  ProjectFiles model;

  Border   panelBorder;
  TitledBorder
      listTitledBorder;
  Border   toolbarBorder;
  TitledBorder
      imageTitledBorder;
  BoxLayout
      mainLayout         = new BoxLayout(this, BoxLayout.Y_AXIS);
  Border   compoundBorder;
  JPanel   centerPanel        = new JPanel();
  JPanel   mainPanel          = new JPanel();
  JPanel   upperButtonPanel   = new JPanel();
  JPanel   lowerButtonPanel   = new JPanel();
  BoxLayout
      upperButtonLayout   = new BoxLayout(upperButtonPanel, BoxLayout.X_AXIS);
  BoxLayout
      lowerButtonLayout   = new BoxLayout(lowerButtonPanel, BoxLayout.X_AXIS);
  ImagePanel topView          = new ImagePanel();
  GridLayout
      topLayout           = new GridLayout(1, 1);
  JPanel   topInnerPanel      = new JPanel();
  GridLayout
      listLayout          = new GridLayout(1, 1);
  JPanel   listPanel          = new JPanel();
  ImagePanel listView         = new ImagePanel();
  JButton  prevButton         = new JButton();
  JButton  nextButton         = new JButton();
  GridLayout
      mainGridLayout      = new GridLayout();
  GridLayout
      centerLayout        = new GridLayout(1, 1);
  ImagePanel centerView       = new ImagePanel();
  JPanel   bottomPanel        = new JPanel();
  FlowLayout
      bottomLayout        = new FlowLayout();
  BoxLayout2
      bottomBoxLayout     = new BoxLayout2();
  JButton  resetButton        = new JButton();
  Border   buttonBorder;
  TitledBorder
      centerTitledBorder;

  public NavigationPanel()
  {
  }

  /**
   * The images are loaded before buildUi. Any exception from loading or building is printed and
   * the remaining steps are skipped, which can leave the panel partly or wholly unbuilt.
   */
  public NavigationPanel(ProjectFiles projectFiles)
  {
    this.model = projectFiles;
    try
    {
      listView.setImage(projectFiles.loadPrimaryImage());
      topView.setImage(projectFiles.loadSecondaryImage());
      centerView.setImage(projectFiles.loadTertiaryImage());
      buildUi();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Builds the tree: a vertical box holding mainPanel, a grid with the list view and the top view
   * side by side, and then centerPanel below. GridLayout(1, 1) keeps one row and adds columns as
   * components arrive, so each image view and its button panel sit side by side. The reset button
   * is placed in a flow layout inside the centre ImagePanel itself, so it is drawn over that
   * image.
   */
  void buildUi() throws Exception
  {
    panelBorder = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
    listTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, 
      new Color(148, 145, 140)), 
      bundle.getString(decodeString("")));
    toolbarBorder = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
    imageTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, 
      new Color(148, 145, 140)), 
      bundle.getString(decodeString("")));
    compoundBorder = BorderFactory.createCompoundBorder(imageTitledBorder, 
      BorderFactory.createEmptyBorder(0, 2, 0, 2));
    buttonBorder = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
    centerTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, 
      new Color(148, 145, 140)), 
      bundle.getString(decodeString("")));
    this.setLayout(mainLayout);
    topView.setBackground(SystemColor.inactiveCaptionText);
    topView.setOpaque(false);
    topInnerPanel.setBorder(imageTitledBorder);
    topInnerPanel.setLayout(topLayout);
    listPanel.setBorder(listTitledBorder);
    listPanel.setPreferredSize(new Dimension(73, 200));
    listPanel.setLayout(listLayout);
    upperButtonPanel.setLayout(upperButtonLayout);
    listView.setBackground(SystemColor.inactiveCaptionText);
    listView.setOpaque(false);
    lowerButtonPanel.setLayout(lowerButtonLayout);
    // Each button shows only its icons: no painted background, no focus ring and an empty 5-pixel
    // border.
    prevButton.setContentAreaFilled(false);
    prevButton.setFocusPainted(false);
    prevButton.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    prevButton.setToolTipText(bundle.getString(decodeString("")));
    prevButton.setIcon(normalIcon);
    prevButton.setPressedIcon(pressedIcon);
    prevButton.setRolloverIcon(rolloverIcon);
    prevButton.addActionListener(new NavigationPanelTopListener(this));
    nextButton.addActionListener(new NavigationPanelListListener(this));
    nextButton.setContentAreaFilled(false);
    nextButton.setFocusPainted(false);
    nextButton.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    nextButton.setToolTipText(bundle.getString(decodeString("")));
    nextButton.setIcon(normalIcon);
    nextButton.setPressedIcon(pressedIcon);
    nextButton.setRolloverIcon(rolloverIcon);
    mainPanel.setLayout(mainGridLayout);
    centerPanel.setLayout(centerLayout);
    centerView.setLayout(bottomLayout);
    bottomPanel.setLayout(bottomBoxLayout);
    resetButton.setRolloverIcon(rolloverIcon);
    resetButton.setPressedIcon(pressedIcon);
    resetButton.setIcon(normalIcon);
    resetButton.setToolTipText(bundle.getString(decodeString("")));
    resetButton.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    resetButton.setFocusPainted(false);
    resetButton.setContentAreaFilled(false);
    resetButton.addActionListener(new NavigationPanelCenterListener(this));
    centerPanel.setBorder(centerTitledBorder);
    this.add(mainPanel, null);
    topInnerPanel.add(topView, decodeString(""));
    topInnerPanel.add(lowerButtonPanel, decodeString(""));
    lowerButtonPanel.add(prevButton, null);
    mainPanel.add(listPanel, null);
    listPanel.add(listView, decodeString(""));
    listPanel.add(upperButtonPanel, decodeString(""));
    upperButtonPanel.add(nextButton, null);
    this.add(centerPanel, null);
    centerPanel.add(centerView, decodeString(""));
    centerView.add(bottomPanel, decodeString(""));
    bottomPanel.add(resetButton, null);
    mainPanel.add(topInnerPanel, null);
  }

  /**
   * A false return from chooseSecondaryPath, for example when no path is chosen, leaves everything
   * unchanged. On success, the same secondary image also goes to a slider reached through the
   * model's container, which must be a ChoiceDialog or the cast throws ClassCastException.
   */
  void onTopAction(ActionEvent e)
  {
    if (!model.chooseSecondaryPath())
    {
      return;
    }
    topView.setImage(model.loadSecondaryImage());
    ImageSlider slider = ((ChoiceDialog)model.getContainer()).secondTab.board.valuePanel;
    if (slider != null) slider.setImage(model.getSecondaryImage());
  }

  void onListAction(ActionEvent e)
  {
    if (!model.chooseImagePath())
    {
      return;
    }
    listView.setImage(model.loadPrimaryImage());
  }

  void onCenterAction(ActionEvent e)
  {
    if (!model.chooseTertiaryPath())
    {
      return;
    }
    centerView.setImage(model.loadTertiaryImage());
  }

  /**
   * Reloads all three views from the model's current paths without asking for new ones.
   */
  void refreshViews()
  {
    topView.setImage(model.loadSecondaryImage());
    listView.setImage(model.loadPrimaryImage());
    centerView.setImage(model.loadTertiaryImage());
  }

  /**
   * Empty input is returned as is, because the do-while would otherwise read index 0 of an empty
   * array. XOR is its own inverse, so applying the same key again restores the input.
   */
  private static String decodeString(String s)
  {
    if (s.isEmpty()) return s;
    char[] achar = s.toCharArray();
    // XOR each character with a repeating five-value key
    int i = 0;
    do
    {
      achar[i] ^= (char)(i%5 == 0 ? 29:(i%5 == 1 ? 107:(i%5 == 2 ? 100:(i%5 == 3 ? 92:47))));
      i++;
    }
    while (i < achar.length);
    return new String(achar);
  }
}
