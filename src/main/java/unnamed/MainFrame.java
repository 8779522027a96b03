package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import app.ui.ChooserActions;
import app.ui.FileChooserDialog;

/**
 * The main window: a toolbar, a menu, the image list beside the image view, and the status line.
 */
public class MainFrame extends JFrame {
	// switches of the obfuscator, read by other classes; they keep their default value
	public static boolean toggleFlag, switchFlag, checkFlag, stateFlag, flag, toggle, flowFlag,
			controlFlag, flowToggle, toggleBypass, countLogins;

	/** The status line with the memory figures. */
	static StatusDisplay statusDisplay = new StatusDisplay();

	DefaultSettings settings = new DefaultSettings();
	JPanel contentPane;
	DefaultListModel listModel = new DefaultListModel();
	JList fileListBox = new JList(listModel);
	ImagePanel imageView = new ImagePanel();
	JProgressBar progressBar = new JProgressBar(0, 100);
	ProgressUpdater2 progress = new ProgressUpdater2(progressBar);
	java.awt.Image pendingImage;
	private boolean busy;

	JToolBar toolBar = new JToolBar();
	JButton copyButton = new JButton();
	JButton pasteButton = new JButton();
	JButton cutButton = new JButton();
	JButton undoButton = new JButton();
	JButton redoButton = new JButton();
	JButton deleteButton = new JButton();
	JButton zoomInButton = new JButton();
	JButton zoomOutButton = new JButton();
	JButton fitButton = new JButton();
	JButton rotateButton = new JButton();
	JButton flipButton = new JButton();
	JButton cropButton = new JButton();
	JButton resizeButton = new JButton();
	JButton sortButton = new JButton();
	JButton filterButton = new JButton();
	JButton exportButton = new JButton();
	JButton previewButton = new JButton();
	JButton saveButton = new JButton();
	JButton helpButton = new JButton();
	JButton backButton = new JButton();
	JButton nextButton = new JButton();
	JButton prevButton = new JButton();

	JMenuBar menuBar = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenu editMenu = new JMenu();
	JMenu viewMenu = new JMenu();
	JMenu toolsMenu = new JMenu();
	JMenu helpMenu = new JMenu();
	JMenuItem newItem = new JMenuItem();
	JMenuItem openItem = new JMenuItem();
	JMenuItem loadItem = new JMenuItem();
	JMenuItem addItem = new JMenuItem();
	JMenuItem saveItem = new JMenuItem();
	JMenuItem writeItem = new JMenuItem();
	JMenuItem exportItem = new JMenuItem();
	JMenuItem printItem = new JMenuItem();
	JMenuItem closeItem = new JMenuItem();
	JMenuItem exitItem = new JMenuItem();
	JMenuItem quitItem = new JMenuItem();
	JMenuItem undoItem = new JMenuItem();
	JMenuItem redoItem = new JMenuItem();
	JMenuItem cutItem = new JMenuItem();
	JMenuItem copyItem = new JMenuItem();
	JMenuItem pasteItem = new JMenuItem();
	JMenuItem deleteItem = new JMenuItem();
	JMenuItem duplicateItem = new JMenuItem();
	JMenuItem clearItem = new JMenuItem();
	JMenuItem selectAllItem = new JMenuItem();
	JMenuItem findItem = new JMenuItem();
	JMenuItem renameItem = new JMenuItem();
	JMenuItem moveUpItem = new JMenuItem();
	JMenuItem moveDownItem = new JMenuItem();
	JMenuItem sortByNameItem = new JMenuItem();
	JMenuItem sortByDateItem = new JMenuItem();
	JMenuItem reverseItem = new JMenuItem();
	JMenuItem refreshItem = new JMenuItem();
	JMenuItem beginItem = new JMenuItem();
	JMenuItem doneItem = new JMenuItem();
	JMenuItem gridItem = new JMenuItem();
	JMenuItem viewItem = new JMenuItem();
	JMenuItem layoutItem = new JMenuItem();
	JMenuItem editItem = new JMenuItem();
	JMenuItem joinItem = new JMenuItem();
	JMenuItem toolsItem = new JMenuItem();
	JMenuItem settingsItem = new JMenuItem();
	JMenuItem registerItem = new JMenuItem();
	JMenuItem aboutItem = new JMenuItem();
	JMenuItem helpItem = new JMenuItem();

	public MainFrame() {
		Modelweaver.mainFrame = this;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		StatusDisplay.start();
	}

	private void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseRelayL(this));
		addComponentListener(new ResizeListener(this));

		AbstractButton[] buttons = {copyButton, pasteButton, cutButton, undoButton, redoButton,
				deleteButton, zoomInButton, zoomOutButton, fitButton, rotateButton, flipButton,
				cropButton, resizeButton, sortButton, filterButton, exportButton, previewButton,
				saveButton, backButton, prevButton, nextButton, helpButton};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setPreferredSize(new Dimension(24, 24));
			toolBar.add(buttons[i]);
		}
		copyButton.addActionListener(new CopyActionForwarder(this));
		pasteButton.addActionListener(new PasteActionForwarder(this));
		cutButton.addActionListener(new CutActionForwarder(this));
		undoButton.addActionListener(new UndoActionForwarder(this));
		redoButton.addActionListener(new RedoActionForwarder(this));
		deleteButton.addActionListener(new DeleteActionForwarder(this));
		zoomInButton.addActionListener(new ZoomActionForwarder(this));
		zoomOutButton.addActionListener(new ZoomActionForwarder(this));
		fitButton.addActionListener(new FitActionForwarder(this));
		rotateButton.addActionListener(new RotateActionForwarder(this));
		flipButton.addActionListener(new RotateActionForwarder(this));
		cropButton.addActionListener(new GeneralActionForwarder(this));
		resizeButton.addActionListener(new GeneralActionForwarder(this));
		sortButton.addActionListener(new SortActionForwarder(this));
		filterButton.addActionListener(new FilterActionForwarder(this));
		exportButton.addActionListener(new ExportActionForwarder(this));
		previewButton.addActionListener(new PreviewActionForwarder(this));
		saveButton.addActionListener(new SaveActionForwarder(this));
		backButton.addActionListener(new BeginActionForwarder(this));
		prevButton.addActionListener(new BackActionForwarder(this));
		nextButton.addActionListener(new SkipActionForwarder(this));
		helpButton.addActionListener(new HelpActionForwarder(this));

		fileListBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fileListBox.addListSelectionListener(new MainFrameSelectionForwarder(this));
		fileListBox.addKeyListener(new KeyReleaseRouterListener(this));
		JScrollPane listScroll = new JScrollPane(fileListBox);
		listScroll.setPreferredSize(new Dimension(200, 320));
		imageView.setPreferredSize(new Dimension(420, 320));
		JScrollPane viewScroll = new JScrollPane(imageView);
		viewScroll.getHorizontalScrollBar().addAdjustmentListener(new ScrollBarListener(this));
		viewScroll.getVerticalScrollBar().addAdjustmentListener(new MainFrameAdjustmentForwarder(this));
		viewScroll.addComponentListener(new ResizeRelayListener(this));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScroll, viewScroll);

		JPanel statusLine = new JPanel(new GridLayout(1, 2));
		statusLine.add(statusDisplay);
		statusLine.add(progressBar);

		toolBar.setAlignmentX(0f);
		split.setAlignmentX(0f);
		statusLine.setAlignmentX(0f);
		contentPane.add(toolBar);
		contentPane.add(split);
		contentPane.add(statusLine);

		addItems(fileMenu, new JMenuItem[] {newItem, openItem, loadItem, addItem, saveItem, writeItem,
				exportItem, printItem, closeItem, exitItem, quitItem});
		addItems(editMenu, new JMenuItem[] {undoItem, redoItem, cutItem, copyItem, pasteItem,
				deleteItem, duplicateItem, clearItem, selectAllItem, findItem, renameItem, moveUpItem,
				moveDownItem, sortByNameItem, sortByDateItem, reverseItem});
		addItems(viewMenu, new JMenuItem[] {refreshItem, beginItem, doneItem, gridItem, viewItem,
				layoutItem});
		addItems(toolsMenu, new JMenuItem[] {editItem, joinItem, toolsItem, settingsItem});
		addItems(helpMenu, new JMenuItem[] {registerItem, aboutItem, helpItem});
		newItem.addActionListener(new NewActionForwarder(this));
		openItem.addActionListener(new OpenActionForwarder(this));
		loadItem.addActionListener(new LoadActionForwarder(this));
		addItem.addActionListener(new AddActionForwarder(this));
		saveItem.addActionListener(new SaveActionForwarder(this));
		writeItem.addActionListener(new WriteActionForwarder(this));
		exportItem.addActionListener(new ExportActionForwarder(this));
		printItem.addActionListener(new PrintActionForwarder(this));
		closeItem.addActionListener(new CloseActionForwarder(this));
		exitItem.addActionListener(new ExitActionForwarder(this));
		quitItem.addActionListener(new QuitActionForwarder(this));
		undoItem.addActionListener(new UndoActionForwarder(this));
		redoItem.addActionListener(new RedoActionForwarder(this));
		cutItem.addActionListener(new CutActionForwarder(this));
		copyItem.addActionListener(new CopyActionForwarder(this));
		pasteItem.addActionListener(new PasteActionForwarder(this));
		deleteItem.addActionListener(new DeleteActionForwarder(this));
		duplicateItem.addActionListener(new DuplicateActionForwarder(this));
		clearItem.addActionListener(new ClearActionForwarder(this));
		selectAllItem.addActionListener(new SelectAllActionForwarder(this));
		findItem.addActionListener(new FindActionForwarder(this));
		renameItem.addActionListener(new RenameActionForwarder(this));
		moveUpItem.addActionListener(new MoveActionForwarder(this));
		moveDownItem.addActionListener(new MoveActionForwarder(this));
		sortByNameItem.addActionListener(new SortActionForwarder(this));
		sortByDateItem.addActionListener(new SortActionForwarder(this));
		reverseItem.addActionListener(new SortActionForwarder(this));
		refreshItem.addActionListener(new ControllerActionListener(this));
		beginItem.addActionListener(new BeginActionForwarder(this));
		doneItem.addActionListener(new DoneActionForwarder(this));
		gridItem.addActionListener(new GridActionForwarder(this));
		viewItem.addActionListener(new ViewActionForwarder(this));
		layoutItem.addActionListener(new LayoutActionForwarder(this));
		editItem.addActionListener(new EditActionForwarder(this));
		joinItem.addActionListener(new JoinActionForwarder(this));
		toolsItem.addActionListener(new ToolsActionForwarder(this));
		settingsItem.addActionListener(new SettingsActionForwarder(this));
		registerItem.addActionListener(new ControllerActionListener(this));
		aboutItem.addActionListener(new ControllerActionListener(this));
		helpItem.addActionListener(new HelpActionForwarder(this));
		setJMenuBar(menuBar);
	}

	private void addItems(JMenu menu, JMenuItem[] items) {
		for (int i = 0; i < items.length; i++) {
			menu.add(items[i]);
		}
		menuBar.add(menu);
	}

	/** Enables or disables the controls; a job disables them when it starts. */
	void setBusy(boolean enabled) {
		for (int i = 0; i < toolBar.getComponentCount(); i++) {
			toolBar.getComponent(i).setEnabled(enabled);
		}
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			menuBar.getMenu(i).setEnabled(enabled);
		}
		fileListBox.setEnabled(enabled);
	}

	/** Marks whether a loading job runs; the wait cursor shows it. */
	static void setBusy(MainFrame frame, boolean busy) {
		frame.busy = busy;
		frame.setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	/** Rebuilds the list from the image list, keeping the selected row; worker threads call it too. */
	void refreshList() {
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(new MainFrameRefreshTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		int selected = fileListBox.getSelectedIndex();
		listModel.clear();
		for (int i = 0; i < ImageList.size(); i++) {
			listModel.addElement(ImageList.getFile(i));
		}
		if (selected >= listModel.size()) {
			selected = listModel.size() - 1;
		}
		if (selected >= 0) {
			fileListBox.setSelectedIndex(selected);
		} else {
			imageView.setImage(null);
		}
	}

	static boolean shouldProcess(MainFrame frame, File file) {
		return file.isFile();
	}

	static void attachChooser(MainFrame frame, FileChooserDialog dialog, ChooserActions actions) {
		dialog.getChooser().setMultiSelectionEnabled(true);
		dialog.setAccessory(actions);
	}

	/** After a load: shows the selected image. */
	static void finishLoading(MainFrame frame) {
		frame.onSelectionChanged(null);
	}

	static void prepareForRefresh(MainFrame frame) {
	}

	static void refreshAll(MainFrame frame) {
	}

	static void refreshFrame(MainFrame frame) {
		frame.refreshList();
	}

	static void processFile(MainFrame frame, File source, File target, boolean overwrite) throws Exception {
	}

	void onSettingsChanged(ImageSettings imageSettings) {
		setBusy(this, true);
		new FileLoadThread(this, imageSettings).start();
	}

	void onInfoConfirmed() {
	}

	void onWindowClosing() {
		dispose();
		System.exit(0);
	}

	void onSelectionChanged(ListSelectionEvent event) {
		int index = fileListBox.getSelectedIndex();
		imageView.setImage(index < 0 ? null : ImageList.getImage(index));
	}

	private void select(int index) {
		if (index >= 0 && index < ImageList.size()) {
			fileListBox.setSelectedIndex(index);
			fileListBox.ensureIndexIsVisible(index);
		}
	}

	void onAdd(ActionEvent event) {
		new FileProcessThread(this).start();
	}

	void onNew(ActionEvent event) {
		onClear(event);
	}

	void onClear(ActionEvent event) {
		ImageList.clear();
		refreshList();
	}

	void onDelete(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		if (index >= 0) {
			ImageList.removeAt(index);
			refreshList();
		}
	}

	void onMove(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		if (index < 0) {
			return;
		}
		if (event.getSource() == moveUpItem ? ImageList.moveUp(index) : ImageList.moveDown(index)) {
			refreshList();
			select(event.getSource() == moveUpItem ? index - 1 : index + 1);
		}
	}

	void onSort(ActionEvent event) {
		if (event.getSource() == sortByDateItem) {
			ImageList.sortSecondary();
		} else if (event.getSource() == reverseItem) {
			ImageList.reverse();
		} else {
			ImageList.sortPrimary();
		}
		refreshList();
		onSelectionChanged(null);
	}

	void onSelectAll(ActionEvent event) {
		select(0);
	}

	void onBegin(ActionEvent event) {
		select(0);
	}

	void onBack(ActionEvent event) {
		select(fileListBox.getSelectedIndex() - 1);
	}

	void onSkip(ActionEvent event) {
		select(fileListBox.getSelectedIndex() + 1);
	}

	void onDone(ActionEvent event) {
		select(ImageList.size() - 1);
	}

	void onMenuAction(ActionEvent event) {
		if (event.getSource() == refreshItem) {
			new RefreshThread(this, 0).start();
		}
	}

	void onExit(ActionEvent event) {
		onWindowClosing();
	}

	void onQuit(ActionEvent event) {
		onWindowClosing();
	}

	void onClose(ActionEvent event) {
		onWindowClosing();
	}

	void onKeyReleased(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_DELETE) {
			onDelete(null);
		}
	}

	void onOpen(ActionEvent event) {
	}

	void onLoad(ActionEvent event) {
	}

	void onSave(ActionEvent event) {
	}

	void onWrite(ActionEvent event) {
	}

	void onExport(ActionEvent event) {
	}

	void onPrint(ActionEvent event) {
	}

	void onUndo(ActionEvent event) {
	}

	void onRedo(ActionEvent event) {
	}

	void onCut(ActionEvent event) {
	}

	void onCopy(ActionEvent event) {
	}

	void onPaste(ActionEvent event) {
	}

	void onDuplicate(ActionEvent event) {
	}

	void onFind(ActionEvent event) {
	}

	void onRename(ActionEvent event) {
	}

	void onEdit(ActionEvent event) {
	}

	void onZoom(ActionEvent event) {
	}

	void onFit(ActionEvent event) {
	}

	void onRotate(ActionEvent event) {
	}

	void onAction(ActionEvent event) {
	}

	void onFilter(ActionEvent event) {
	}

	void onPreview(ActionEvent event) {
	}

	void onGrid(ActionEvent event) {
	}

	void onView(ActionEvent event) {
	}

	void onLayout(ActionEvent event) {
	}

	void onJoin(ActionEvent event) {
	}

	void onTools(ActionEvent event) {
	}

	void onSettings(ActionEvent event) {
	}

	void onHelp(ActionEvent event) {
	}

	void onScroll(AdjustmentEvent event) {
	}

	void onScrollChanged(AdjustmentEvent event) {
	}

	void onItemChanged(ItemEvent event) {
	}

	void onOptionChanged(ItemEvent event) {
	}

	void onPropertyChanged(PropertyChangeEvent event) {
	}

	void onResize(ComponentEvent event) {
	}

	void onResizeRelay(ComponentEvent event) {
	}
}
