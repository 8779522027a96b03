package unnamed;

import com.jt.button.BeveledButtonUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

public class ChoiceDialog extends JDialog {

static ResourceBundle bundle = ResourceBundle.getBundle(unscramble(""));
static final String tabTitleOne = bundle.getString(unscramble(""));
static final String tabTitleTwo = bundle.getString(unscramble(""));
static final String tabTitleThree = bundle.getString(unscramble(""));
static final String tabTitleFour = bundle.getString(unscramble(""));

static final String confirmText = bundle.getString(unscramble(""));
static final String clearText = bundle.getString(unscramble(""));
static final String closeText = bundle.getString(unscramble(""));

public static final int MODE_PRIMARY = 1;
public static final int MODE_SECONDARY = 2;
public static final int MODE_TERTIARY = 3;
public static final int MODE_QUATERNARY = 4;

private static boolean ready = true;
private static int platformMode;
// Picks the platform mode from the first matching system property prefix
static {
boolean firstMatch = System.getProperties().getProperty(unscramble(""), "").startsWith(unscramble(""));
if (RuntimeSettings.bypass) {
platformMode = firstMatch ? 1 : 0;
}
else if (firstMatch) {
platformMode = MODE_PRIMARY;
}
else if (System.getProperties().getProperty(unscramble(""), "").startsWith(unscramble(""))) {
platformMode = MODE_SECONDARY;
}
else if (System.getProperties().getProperty(unscramble(""), "").startsWith(unscramble(""))) {
platformMode = MODE_TERTIARY;
}
else {
platformMode = MODE_QUATERNARY;
}
}
public static int getPlatformMode() {
return platformMode;
}

ImageIcon iconNormal = new ImageIcon(unscramble(""));
ImageIcon iconHover = new ImageIcon(unscramble(""));
ImageIcon iconPressed = new ImageIcon(unscramble(""));
ImageIcon iconDisabled = new ImageIcon(unscramble(""));
ImageIcon iconFocus = new ImageIcon(unscramble(""));
ImageIcon iconSmall = new ImageIcon(unscramble(""));
ImageIcon iconLarge = new ImageIcon(unscramble(""));

ImageIcon iconAdd = new ImageIcon(unscramble(""));
ImageIcon iconRemove = new ImageIcon(unscramble(""));
ImageIcon iconEdit = new ImageIcon(unscramble(""));
ImageIcon iconSearch = new ImageIcon(unscramble(""));
ImageIcon iconHelp = new ImageIcon(unscramble(""));

private int result = JOptionPane.OK_OPTION;
ProjectFiles model;
NavigationPanel firstTab;
MainPanel secondTab;
KeyBindingPanel thirdTab;
SettingsPanel fourthTab;

String currentValue;
FolderStore recentItems = null;

ImageIcon iconOpen = new ImageIcon(unscramble(""));
ImageIcon iconSave = new ImageIcon(unscramble(""));
ImageIcon iconClose = new ImageIcon(unscramble(""));

ImageIcon iconUndo = new ImageIcon(unscramble(""));
ImageIcon iconRedo = new ImageIcon(unscramble(""));
ImageIcon iconCopy = new ImageIcon(unscramble(""));
ImageIcon iconPaste = new ImageIcon(unscramble(""));

ImageIcon iconDelete = new ImageIcon(unscramble(""));
ImageIcon iconRefresh = new ImageIcon(unscramble(""));

ImageIcon iconPrint = new ImageIcon(unscramble(""));

JTabbedPane tabbedPane = new JTabbedPane();
FlowLayout contentLayout = new FlowLayout();
JPanel buttonPanel = new JPanel();
JButton okButton = new JButton();
JButton clearButton = new JButton();
JButton cancelButton = new JButton();
FlowLayout flowLayout = new FlowLayout();
PopupToggleButton menuButton = new PopupToggleButton();
JButton extraButton = new JButton();
JPopupMenu popupMenu = new JPopupMenu();
Border emptyBorder;

JLabel spacerLabel = new JLabel();
public ChoiceDialog(Frame owner, String title, boolean modal, Settings settings) {
this(owner, title, modal);

model = new ProjectFiles(settings);
model.setContainer(this);

recentItems = new FolderStore(settings.getProjectFile());

firstTab = new NavigationPanel(model);
tabbedPane.add(tabTitleOne, firstTab);

secondTab = new MainPanel(model);
tabbedPane.add(tabTitleTwo, secondTab);

thirdTab = new KeyBindingPanel(model);
tabbedPane.add(tabTitleThree, thirdTab);

fourthTab = new SettingsPanel(model);
tabbedPane.add(tabTitleFour, fourthTab);

styleButtons();
pack();
}

public ChoiceDialog(Frame owner, String title, boolean modal) {
super(owner, title, modal);

try {
initComponents();

FontUtil.applyFont(this);

pack();
}
catch (Exception ex) {
ex.printStackTrace();
}
}

public ChoiceDialog() {
this(null, "", false);
}

void initComponents() throws Exception {
emptyBorder = BorderFactory.createEmptyBorder();
addWindowListener(new WindowCloseRelayK(this));

setResizable(false);
getRootPane().setDefaultButton(okButton);

extraButton.setText(bundle.getString(unscramble("")));
menuButton.setText(bundle.getString(unscramble("")));
okButton.setText(bundle.getString(unscramble("")));
cancelButton.setText(bundle.getString(unscramble("")));

okButton.setContentAreaFilled(false);
okButton.setMnemonic('O');
okButton.addActionListener(new FirstActionListener(this));

clearButton.setPreferredSize(new Dimension(73, 29));
clearButton.setText(clearText);
clearButton.addActionListener(new SecondActionListener(this));
clearButton.setVisible(false);

cancelButton.setContentAreaFilled(false);
cancelButton.setMnemonic('C');
cancelButton.addActionListener(new ThirdActionListener(this));

buttonPanel.setLayout(flowLayout);
flowLayout.setAlignment(FlowLayout.RIGHT);

menuButton.setOpaque(false);
menuButton.setContentAreaFilled(false);
menuButton.setFocusPainted(false);
menuButton.addMouseListener(new MousePressRelayK(this));

extraButton.setOpaque(false);
extraButton.setToolTipText("");
extraButton.setContentAreaFilled(false);
extraButton.setFocusPainted(false);
extraButton.addActionListener(new FourthActionListener(this));

menuButton.setPopupMenu(popupMenu);

spacerLabel.setPreferredSize(new Dimension(20, 24));
spacerLabel.setRequestFocusEnabled(false);

getContentPane().setLayout(new FlowLayout());
getContentPane().add(tabbedPane, unscramble(""));
getContentPane().add(buttonPanel, unscramble(""));

buttonPanel.add(extraButton, null);
buttonPanel.add(menuButton, null);
buttonPanel.add(spacerLabel, null);
buttonPanel.add(okButton, null);
buttonPanel.add(clearButton, null);
buttonPanel.add(cancelButton, null);
}

private void styleButtons() {
switch (getPlatformMode()) {
case MODE_PRIMARY:
menuButton.setBorder(extraButton.getBorder());
if (!RuntimeSettings.bypass) {
break;
}
default:
menuButton.setUI(new BeveledButtonUI(new Color(208, 221, 251),
new Color(143, 157, 188),
new Color(190, 203, 231),
new Color(78, 93, 129),
new Color(78, 93, 129),
BeveledButtonUI.SUNKEN_STYLE, true));
extraButton.setUI(new BeveledButtonUI(new Color(208, 221, 251),
new Color(143, 157, 188),
new Color(190, 203, 231),
new Color(78, 93, 129),
new Color(78, 93, 129),
BeveledButtonUI.SUNKEN_STYLE, true));
okButton.setUI(new BeveledButtonUI(new Color(208, 221, 251),
new Color(143, 157, 188),
new Color(190, 203, 231),
new Color(78, 93, 129),
new Color(78, 93, 129),
BeveledButtonUI.SUNKEN_STYLE, true));
cancelButton.setUI(new BeveledButtonUI(new Color(208, 221, 251),
new Color(143, 157, 188),
new Color(190, 203, 231),
new Color(78, 93, 129),
new Color(78, 93, 129),
BeveledButtonUI.SUNKEN_STYLE, true));
}
okButton.setPreferredSize(!RuntimeSettings.bypass ? (okButton.getPreferredSize().width <=
cancelButton.getPreferredSize().width ?
cancelButton.getPreferredSize() : okButton.getPreferredSize())
: okButton.getPreferredSize());
cancelButton.setPreferredSize(okButton.getPreferredSize());
secondTab.toolbar.updateButtonSize();
fourthTab.updateScrollBarSize();
}

void applyLookAndFeel() {
try {
UIManager.setLookAndFeel(unscramble(""));
UIManager.put(unscramble(""), new Color(208, 221, 251));
}
catch (Exception ex) {
ex.printStackTrace();
}

SwingUtilities.updateComponentTreeUI(getRootPane());
}
void onWindowClosing(WindowEvent e) {
dispose();
releaseModel();
result = JOptionPane.CANCEL_OPTION;
}

void onOkClicked(ActionEvent e) {
commitChanges();

dispose();
releaseModel();
result = JOptionPane.OK_OPTION;
}

void onRefreshClicked(ActionEvent e) {
commitChanges();
}

void onCancelClicked(ActionEvent e) {
dispose();
releaseModel();
result = JOptionPane.CANCEL_OPTION;
}

void commitChanges() {
secondTab.refresh();
model.commit();
}

public String getSelectedValue() {
return model.getName();
}

public void setSelectedValue(String name) {
model.setName(name);
}

void releaseModel() {
model.clearImages();
}

public int getResult() {
return result;
}

public static int showDialog(Frame owner, String title, Settings settings) {
ChoiceDialog dlg = new ChoiceDialog(owner, title, true, settings);
dlg.setVisible(true);
return dlg.getResult();
}

public static void main(String[] args) {
PathSettings pathSettings = new PathSettings();

System.out.println(pathSettings.getCacheFile());
System.out.println(pathSettings.getLogFile());
System.out.println(pathSettings.getDataFile());
System.out.println(pathSettings.getTitle());
System.out.println(pathSettings.getExportFile());

int choice = showDialog(new JFrame(), bundle.getString(unscramble("")), pathSettings);

if (!RuntimeSettings.bypass) {
if (choice == JOptionPane.OK_OPTION) {
System.out.println(unscramble(""));
}
if (choice == JOptionPane.CANCEL_OPTION) {
System.out.println(unscramble(""));
}

System.out.println(unscramble(""));

System.out.println(pathSettings.getCacheFile());
System.out.println(pathSettings.getLogFile());
System.out.println(pathSettings.getDataFile());
System.out.println(pathSettings.getTitle());
System.out.println(pathSettings.getExportFile());

choice = 0;
}

System.exit(choice);
}

void addRecentItem(String path) {
model.open(path, recentItems);

System.out.println(unscramble("").concat(String.valueOf(String.valueOf(path))));
}

void saveItem(String name) {
commitChanges();

recentItems.saveFolder(name, model.settings);
}

void populateMenu(JPopupMenu menu) {
menu.removeAll();

String[] folders = recentItems.getRecentEntries();

if (folders.length == 0) {
menu.add(bundle.getString(unscramble("")));
return;
}
for (int i = 0; i < folders.length; ++i) {
menu.add(folders[i]).addActionListener(new CommandActionListener(this));
}
folders = recentItems.listNewFolders();
if (folders.length <= 0) {
return;
}
menu.addSeparator();
JMenu subMenu = new JMenu(bundle.getString(unscramble("")));

for (int i = 0; i < folders.length; ++i) {
subMenu.add(folders[i]).addActionListener(new AltCommandActionListener(this));
}
menu.add(subMenu);
}

void showPopup(MouseEvent e) {
if (menuButton.isSelected()) return;

populateMenu(popupMenu);

popupMenu.setSize(popupMenu.getPreferredSize());

if (popupMenu.getWidth() == 0) {
menuButton.getPopupMenu().show(menuButton,
e.getX() - popupMenu.getWidth() / 2,
-popupMenu.getHeight());
}
menuButton.getPopupMenu().show(menuButton, 0, -popupMenu.getHeight());
dispatchEvent(new MouseEvent(menuButton,
MouseEvent.MOUSE_RELEASED,
1,
0,
1,
1,
1,
false, MouseEvent.BUTTON1));
}

void onAddClicked(ActionEvent event) {
JTextComponent edtDisplayName = new JTextField("");

if (JOptionPane.showConfirmDialog(this,
new Object[]{
edtDisplayName
},
bundle.getString(unscramble("")),
JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
saveItem(edtDisplayName.getText());
}
}

// Decodes a string hidden with a repeating five-value XOR key
private static String unscramble(String s) {
if (s.isEmpty()) return s;
char[] chars = s.toCharArray();

int pos = 0;
do {
switch (pos % 5) {
case 0:
chars[pos] = (char) (chars[pos] ^ 7);
break;
case 1:
chars[pos] = (char) (chars[pos] ^ 51);
break;
case 2:
chars[pos] = (char) (chars[pos] ^ 68);
break;
case 3:
chars[pos] = (char) (chars[pos] ^ 45);
break;
default:
chars[pos] = (char) (chars[pos] ^ 68);
}
pos++;
} while (pos < chars.length);
return new String(chars);
}
}
