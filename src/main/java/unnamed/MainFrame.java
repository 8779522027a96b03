/*
 * Builds and runs the main window, where a list of the images held by ImageList sits beside a
 * scrollable, zoomable view of the selected one. Every toolbar button and menu item gets a small
 * forwarder that calls back one of the on... handlers here. Those handlers change ImageList, then
 * call refreshList to rebuild the JList model and onSelectionChanged to redraw the view. Most list
 * changes first call remember, which pushes a snapshot of the entries onto the undo stack and
 * clears redo. Longer work such as loading, writing, exporting and rotating runs on thread classes
 * that are given this frame and call its static helpers, and refreshList moves onto the event
 * thread when a worker calls it.
 */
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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;
import java.awt.Graphics;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JViewport;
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
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import app.license.Connector;
import app.ui.BrowserLauncher;
import app.ui.ChooserActions;
import app.ui.FileChooserDialog;
import app.ui.HsbAdjustFilter;
import app.ui2.EditHandler;
import app.ui2.transfer.ComponentTransferable;
import com.sun.jimi.core.Jimi;

/**
 * The main window: a toolbar, a menu, the image list beside the image view, and the status line.
 */
public class MainFrame extends JFrame {
	// switches of the obfuscator, read by other classes; they keep their default value
	public static boolean toggleFlag, switchFlag, checkFlag, stateFlag, flag, toggle, flowFlag,
			controlFlag, flowToggle, toggleBypass, countLogins;

	/** The status line with the memory figures. */
	static StatusDisplay statusDisplay = new StatusDisplay();

	/**
	 * The one settings object that onSettings hands to ChoiceDialog each time, so its values carry
	 * over from one opening to the next.
	 */
	DefaultSettings settings = new DefaultSettings();
	JPanel contentPane;
	/**
	 * refreshList clears this model and refills it from ImageList, so row i always shows
	 * ImageList's file i and handlers can pass the selected row straight to ImageList.
	 */
	DefaultListModel listModel = new DefaultListModel();
	JList fileListBox = new JList(listModel);
	ImagePanel imageView = new ImagePanel();
	/** Holds the image view at the shown image's size, so that the view scrolls over a zoomed image. */
	JPanel viewPanel = new JPanel(new GridLayout(1, 1));
	JProgressBar progressBar = new JProgressBar(0, 100);
	ProgressUpdater2 progress = new ProgressUpdater2(progressBar);
	/**
	 * The strip that onPreview builds, left here for the MainFrameOpenWindowTask it queues right
	 * after; a second preview before that task runs replaces it.
	 */
	java.awt.Image pendingImage;
	/**
	 * True while a load runs; the static setBusy sets it together with the wait cursor.
	 */
	boolean busy;
	/** The mode of ImageFileUtils.rotateImage that a refresh applies to the selected image. */
	private int transform;
	/**
	 * Zoom factor of the view, where 1.0 is actual size. It is kept across selection changes, so
	 * the next image shows at the same zoom.
	 */
	private double viewScale = 1.0;
	/**
	 * Each element is an ArrayList of the ImageEntry objects that getEntry returned, in list
	 * order; restore puts them back at the same positions.
	 */
	private final Stack undoStack = new Stack();
	private final Stack redoStack = new Stack();
	/**
	 * The entry last copied. onPaste acts only while the clipboard still holds this entry's view.
	 */
	private ImageEntry copied;
	/** The main window's own clipboard: the system's would have to serialise the image view. */
	private final Clipboard clipboard = new Clipboard(MainFrame.class.getName());
	/** The size that the next write scales its image to, as the save accessory asks; null keeps the image's. */
	Dimension writeSize;
	/**
	 * Registered by onInfoConfirmed; the null check there keeps a second confirmation from adding
	 * a second hook.
	 */
	private ShutdownThread shutdownHook;
	/**
	 * Shared by onOpen and onLoad through chooseImages, so each dialog opens in the folder where
	 * the last one was left.
	 */
	JFileChooser imageChooser = new JFileChooser();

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
	JMenuItem captureItem = new JMenuItem();
	JMenuItem registerItem = new JMenuItem();
	JMenuItem aboutItem = new JMenuItem();
	JMenuItem helpItem = new JMenuItem();

	public MainFrame() {
		// Set first, so the static Modelweaver.mainFrame already points here while jbInit and the
		// listeners it adds run.
		Modelweaver.mainFrame = this;
		// A failure while building is only printed, and the window is still packed and shown with
		// whatever had been added.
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
		// With DO_NOTHING, Swing never hides the window by itself, and closing is left to
		// WindowCloseRelayL.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseRelayL(this));
		addComponentListener(new ResizeListener(this));

		// The array fixes the toolbar's order, which differs from the field order: back, prev and
		// next come before help. Each button is 24 by 24 pixels.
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
		// Both zoom buttons share one forwarder class, and onZoom tells them apart by event
		// source. onRotate does the same for rotate and flip, and onAction for crop and resize.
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
		// backButton jumps to the first image through onBegin, while prevButton steps one row back
		// through onBack.
		backButton.addActionListener(new BeginActionForwarder(this));
		prevButton.addActionListener(new BackActionForwarder(this));
		nextButton.addActionListener(new SkipActionForwarder(this));
		helpButton.addActionListener(new HelpActionForwarder(this));

		// Single selection makes getSelectedIndex the one image that every handler acts on.
		fileListBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fileListBox.addListSelectionListener(new MainFrameSelectionForwarder(this));
		fileListBox.addKeyListener(new KeyReleaseRouterListener(this));
		JScrollPane listScroll = new JScrollPane(fileListBox);
		listScroll.setPreferredSize(new Dimension(200, 320));
		// The one-cell GridLayout stretches imageView over viewPanel, and applyScale resizes the
		// panel to the scaled image, which lets the scroll pane scroll a zoomed image.
		viewPanel.setPreferredSize(new Dimension(420, 320));
		viewPanel.add(imageView);
		JScrollPane viewScroll = new JScrollPane(viewPanel);
		viewScroll.getHorizontalScrollBar().addAdjustmentListener(new ScrollBarListener(this));
		viewScroll.getVerticalScrollBar().addAdjustmentListener(new MainFrameAdjustmentForwarder(this));
		viewScroll.addComponentListener(new ResizeRelayListener(this));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScroll, viewScroll);

		JPanel statusLine = new JPanel(new GridLayout(1, 2));
		statusLine.add(statusDisplay);
		statusLine.add(progressBar);

		// A vertical BoxLayout places children by their alignmentX; giving all three 0 lines up
		// their left edges.
		toolBar.setAlignmentX(0f);
		split.setAlignmentX(0f);
		statusLine.setAlignmentX(0f);
		contentPane.add(toolBar);
		contentPane.add(split);
		contentPane.add(statusLine);

		// addItems also adds the menu to the bar, so the order of these calls is the order of the
		// menus.
		addItems(fileMenu, new JMenuItem[] {newItem, openItem, loadItem, addItem, saveItem, writeItem,
				exportItem, printItem, closeItem, exitItem, quitItem});
		addItems(editMenu, new JMenuItem[] {undoItem, redoItem, cutItem, copyItem, pasteItem,
				deleteItem, duplicateItem, clearItem, selectAllItem, findItem, renameItem, moveUpItem,
				moveDownItem, sortByNameItem, sortByDateItem, reverseItem});
		addItems(viewMenu, new JMenuItem[] {refreshItem, beginItem, doneItem, gridItem, viewItem,
				layoutItem});
		addItems(toolsMenu, new JMenuItem[] {editItem, joinItem, toolsItem, settingsItem, captureItem});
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
		// Refresh, capture, register and about share ControllerActionListener; onMenuAction picks
		// the action by source.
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
		captureItem.addActionListener(new ControllerActionListener(this));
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
		// Only the toolbar's direct children and the top-level menus are switched; a disabled menu
		// cannot be opened, so its items are out of reach without touching each one.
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
		// Off the event thread, the work is queued as a MainFrameRefreshTask with invokeAndWait,
		// so the worker blocks until that task has run; a failure in it is printed and the call
		// returns.
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(new MainFrameRefreshTask(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		// The row is read before clear, because clearing the model also drops the selection.
		int selected = fileListBox.getSelectedIndex();
		listModel.clear();
		for (int i = 0; i < ImageList.size(); i++) {
			listModel.addElement(ImageList.getFile(i));
		}
		// If the list shrank, the selection moves to the last row: row 5 in a list now of 3
		// becomes row 2. An empty list gives -1, and the view is emptied instead.
		if (selected >= listModel.size()) {
			selected = listModel.size() - 1;
		}
		if (selected >= 0) {
			fileListBox.setSelectedIndex(selected);
		} else {
			imageView.setImage(null);
		}
	}

	/**
	 * Only existing regular files give true; directories and paths that don't exist are refused.
	 */
	static boolean shouldProcess(MainFrame frame, File file) {
		return file.isFile();
	}

	/**
	 * Turns on multiple selection in the dialog's chooser and puts the chooser actions beside its
	 * file list.
	 */
	static void attachChooser(MainFrame frame, FileChooserDialog dialog, ChooserActions actions) {
		dialog.getChooser().setMultiSelectionEnabled(true);
		dialog.setAccessory(actions);
	}

	/** After a load: shows the selected image. */
	static void finishLoading(MainFrame frame) {
		frame.onSelectionChanged(null);
	}

	/** Loads the list's images from their files again, dropping the edits. */
	static void prepareForRefresh(MainFrame frame) {
		// Each entry reads its file on the calling thread, one after another; only the redraw is
		// queued to the event thread afterwards.
		for (int i = 0; i < ImageList.size(); i++) {
			ImageList.getEntry(i).load(ImageList.getFile(i));
		}
		SwingUtilities.invokeLater(new MainFrameRefreshTask(frame));
	}

	/** Rotates or flips the selected image. */
	static void refreshAll(MainFrame frame) {
		int index = frame.fileListBox.getSelectedIndex();
		// A transform of 0 means no turn is asked for. With no selection, or transform 0, the
		// image is left alone and only the redraw is queued.
		if (index >= 0 && frame.transform != 0) {
			EditHandler view = ImageList.getView(index);
			view.setImage(ImageFileUtils.rotateImage(frame, view.getImage(), frame.transform));
		}
		SwingUtilities.invokeLater(new MainFrameRefreshTask(frame));
	}

	static void refreshFrame(MainFrame frame) {
		frame.refreshList();
		frame.onSelectionChanged(null);
	}

	/** Writes the list's image of the source file, as edited, to the target file. */
	static void processFile(MainFrame frame, File source, File target, boolean overwrite) throws Exception {
		// With overwrite false, an existing target is refused with an IOException naming its path
		// before anything is written.
		if (!overwrite && target.exists()) {
			throw new IOException(target.getPath());
		}
		// The source is matched with File.equals, so a file listed twice writes the image of its
		// first entry.
		for (int i = 0; i < ImageList.size(); i++) {
			if (ImageList.getFile(i).equals(source)) {
				java.awt.Image image = ImageList.getImage(i);
				// getScaledInstance produces its pixels only on demand, so waitForImage is called
				// before the image is handed to Jimi.
				if (frame.writeSize != null) {
					image = image.getScaledInstance(frame.writeSize.width, frame.writeSize.height, java.awt.Image.SCALE_SMOOTH);
					ImageFileUtils.waitForImage(frame, image);
				}
				Jimi.putImage(image, target.getPath());
				return;
			}
		}
		// Reaching this line means no list entry has the source file.
		throw new FileNotFoundException(source.getPath());
	}

	/**
	 * Collects the current entries in list order for the undo and redo stacks.
	 */
	private ArrayList snapshot() {
		ArrayList entries = new ArrayList();
		for (int i = 0; i < ImageList.size(); i++) {
			entries.add(ImageList.getEntry(i));
		}
		return entries;
	}

	private void restore(ArrayList entries) {
		// ImageList is emptied and then refilled at rising indexes, so entry i goes back to
		// position i.
		ImageList.clear();
		for (int i = 0; i < entries.size(); i++) {
			ImageList.addEntry(i, (ImageEntry) entries.get(i));
		}
		refreshList();
		onSelectionChanged(null);
	}

	/** Keeps the list as it is for undo, before a change. */
	private void remember() {
		// Any new change clears redo, since the states on it no longer follow from the current
		// list.
		undoStack.push(snapshot());
		redoStack.clear();
	}

	/**
	 * Returns null when the dialog is cancelled, and each caller tests for that.
	 */
	private File[] chooseImages() {
		imageChooser.setMultiSelectionEnabled(true);
		return imageChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? imageChooser.getSelectedFiles() : null;
	}

	private File[] listFiles() {
		File[] files = new File[ImageList.size()];
		for (int i = 0; i < files.length; i++) {
			files[i] = ImageList.getFile(i);
		}
		return files;
	}

	/** Shows the selected image at the view's scale; the view scrolls where it is larger. */
	private void applyScale() {
		int index = fileListBox.getSelectedIndex();
		java.awt.Image image = index < 0 ? null : ImageList.getImage(index);
		if (image != null) {
			// The scaled size is rounded down and kept at 1 or more: a 300 by 200 image at scale
			// 0.5 gives 150 by 100, and at scale 0.001 it gives 1 by 1.
			Dimension size = new Dimension(Math.max(1, (int) (image.getWidth(this) * viewScale)),
					Math.max(1, (int) (image.getHeight(this) * viewScale)));
			// At scale 1 the image is shown as it is, with no scaled copy made.
			if (viewScale != 1.0) {
				image = image.getScaledInstance(size.width, size.height, java.awt.Image.SCALE_SMOOTH);
			}
			// The scroll pane measures the panel by its preferred size, so setting it and
			// revalidating sets the scrollable area.
			viewPanel.setPreferredSize(size);
		}
		imageView.setImage(image);
		viewPanel.revalidate();
	}

	void onSettingsChanged(ImageSettings imageSettings) {
		// The undo snapshot is taken before the load changes the list; FileLoadThread then does
		// the work off the event thread.
		remember();
		setBusy(this, true);
		new FileLoadThread(this, imageSettings).start();
	}

	/** After the registration's information: the session logs out when the program ends. */
	void onInfoConfirmed() {
		// The hook is added only when Connector reports a connection and no hook was added before,
		// so the program registers at most one.
		if (Connector.isConnected() && shutdownHook == null) {
			shutdownHook = new ShutdownThread();
			Runtime.getRuntime().addShutdownHook(shutdownHook);
		}
		StatusDisplay.updateControls();
	}

	void onWindowClosing() {
		// System.exit runs the registered shutdown hooks, including the one onInfoConfirmed may
		// have added.
		dispose();
		System.exit(0);
	}

	void onSelectionChanged(ListSelectionEvent event) {
		applyScale();
	}

	/**
	 * Out-of-range indexes are ignored. With nothing selected, onSkip asks for -1 + 1 = 0 and
	 * selects the first image, while onBack asks for -2, which does nothing.
	 */
	private void select(int index) {
		if (index >= 0 && index < ImageList.size()) {
			fileListBox.setSelectedIndex(index);
			fileListBox.ensureIndexIsVisible(index);
		}
	}

	/**
	 * The snapshot is taken before the thread starts, so undo returns to the list as it was before
	 * the add.
	 */
	void onAdd(ActionEvent event) {
		remember();
		new FileProcessThread(this).start();
	}

	void onNew(ActionEvent event) {
		onClear(event);
	}

	void onClear(ActionEvent event) {
		remember();
		ImageList.clear();
		refreshList();
	}

	void onDelete(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		if (index >= 0) {
			remember();
			ImageList.removeAt(index);
			refreshList();
		}
	}

	void onMove(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		if (index < 0) {
			return;
		}
		remember();
		// moveUp and moveDown report whether the entry moved; only then is the list rebuilt and
		// the selection moved one row with the entry.
		if (event.getSource() == moveUpItem ? ImageList.moveUp(index) : ImageList.moveDown(index)) {
			refreshList();
			select(event.getSource() == moveUpItem ? index - 1 : index + 1);
		}
	}

	void onSort(ActionEvent event) {
		remember();
		// One forwarder class serves these items and the toolbar sort button. The date item maps
		// to sortSecondary and the reverse item to reverse, and any other source maps to
		// sortPrimary.
		if (event.getSource() == sortByDateItem) {
			ImageList.sortSecondary();
		} else if (event.getSource() == reverseItem) {
			ImageList.reverse();
		} else {
			ImageList.sortPrimary();
		}
		refreshList();
		// refreshList reselects the same row index, which after sorting may hold another image
		// without firing a selection change, so the view is redrawn here.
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
			// RefreshThread gets mode 1 here; onRotate starts it with mode 0.
			new RefreshThread(this, 1).start();
		} else if (event.getSource() == registerItem) {
			new SetupDialog(this, null).setVisible(true);
		} else if (event.getSource() == captureItem) {
			new ThumbnailDialog(this).setVisible(true);
		} else if (event.getSource() == aboutItem) {
			new InfoDialog(this, null).setVisible(true);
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
		// Delete in the list removes the selected image through onDelete, with the same undo step
		// as the toolbar button.
		if (event.getKeyCode() == KeyEvent.VK_DELETE) {
			onDelete(null);
		}
	}

	/** Chooses image files and opens them in the crop and rotation chooser. */
	void onOpen(ActionEvent event) {
		File[] files = chooseImages();
		if (files != null) {
			new ThumbnailThread(this, files).start();
		}
	}

	/** Chooses image files and loads them as the list. */
	void onLoad(ActionEvent event) {
		File[] files = chooseImages();
		if (files != null) {
			try {
				// The files first go through ImageSettings.accept. If that fails, the error is
				// printed and the list is left untouched, with no undo step taken.
				ImageSettings loaded = new ImageSettings(this);
				loaded.accept(files);
				onSettingsChanged(loaded);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void onSave(ActionEvent event) {
		new ExportThread(this).start();
	}

	/** Writes the selected image, as edited, over its file. */
	void onWrite(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		if (index >= 0) {
			// writeSize is reset so that a size left by onEdit does not scale this write.
			writeSize = null;
			new EditorWindow(this, ImageList.getFile(index), ImageList.getFile(index), true).start();
		}
	}

	void onExport(ActionEvent event) {
		new ExportPanel().setVisible(true);
	}

	/** Prints the selected image after the print dialog; a refusal of the printer is shown. */
	void onPrint(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		if (index < 0) {
			return;
		}
		java.awt.Image image = ImageList.getImage(index);
		PrinterJob job = PrinterJob.getPrinterJob();
		// one page: the image at its size, or shrunk to the page where it is larger
		job.setPrintable((g, format, page) -> {
			if (page > 0) {
				return Printable.NO_SUCH_PAGE;
			}
			// A 2000 by 1000 image on a 500 by 700 imageable area gives min(1, min(0.25, 0.7)) =
			// 0.25 and prints 500 by 250.
			double scale = Math.min(1, Math.min(format.getImageableWidth() / image.getWidth(this),
					format.getImageableHeight() / image.getHeight(this)));
			g.drawImage(image, (int) format.getImageableX(), (int) format.getImageableY(),
					(int) (image.getWidth(this) * scale), (int) (image.getHeight(this) * scale), this);
			return Printable.PAGE_EXISTS;
		});
		// A cancelled dialog prints nothing, and an exception from the printer is shown in a
		// message box.
		try {
			if (job.printDialog()) {
				job.print();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, e);
		}
	}

	void onUndo(ActionEvent event) {
		// The current list goes onto the redo stack before the older one is restored, so redo can
		// swap back; onRedo mirrors this.
		if (!undoStack.isEmpty()) {
			redoStack.push(snapshot());
			restore((ArrayList) undoStack.pop());
		}
	}

	void onRedo(ActionEvent event) {
		if (!redoStack.isEmpty()) {
			undoStack.push(snapshot());
			restore((ArrayList) redoStack.pop());
		}
	}

	void onCut(ActionEvent event) {
		// Copy runs before delete, because the delete removes the entry that the copy reads. Only
		// the delete pushes an undo step.
		onCopy(event);
		onDelete(event);
	}

	/** Puts the selected image's view on the clipboard. */
	void onCopy(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		if (index >= 0) {
			copied = ImageList.getEntry(index);
			// The frame's own clipboard receives the view component itself; the null owner means
			// no notice is given when the contents are replaced.
			clipboard.setContents(new ComponentTransferable(copied.getView()), null);
		}
	}

	/** Inserts the copied image after the selected one, when the clipboard still holds it. */
	void onPaste(ActionEvent event) {
		try {
			Transferable contents = clipboard.getContents(this);
			// The paste goes ahead only when the clipboard's component is the copied entry's view,
			// compared with ==, so contents replaced since the copy are ignored.
			if (copied != null && contents != null && contents.isDataFlavorSupported(ComponentTransferable.flavor)
					&& contents.getTransferData(ComponentTransferable.flavor) == copied.getView()) {
				remember();
				// Inserts one past the selection, so with nothing selected -1 + 1 = 0 inserts at
				// the top. A new ImageEntry for the copied file is added, not the copied entry
				// itself.
				int index = fileListBox.getSelectedIndex() + 1;
				ImageList.addEntry(index, new ImageEntry(copied.getFile()));
				refreshList();
				select(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void onDuplicate(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		if (index >= 0) {
			remember();
			// Like a paste, the copy is a new entry for the same file, placed right after the
			// original.
			ImageList.addEntry(index + 1, new ImageEntry(ImageList.getFile(index)));
			refreshList();
			select(index + 1);
		}
	}

	/** Selects the next image whose file name holds the text asked for. */
	void onFind(ActionEvent event) {
		String text = JOptionPane.showInputDialog(this, null);
		// The search starts one past the selection and wraps, trying each entry once and the
		// selected one last. With 5 images and row 3 selected it tries 4, 0, 1, 2, 3. With nothing
		// selected it starts at 0. A cancel gives null and stops the loop, as does an empty list.
		for (int i = 1; text != null && i <= ImageList.size(); i++) {
			int index = (fileListBox.getSelectedIndex() + i) % ImageList.size();
			if (ImageList.getFile(index).getName().indexOf(text) >= 0) {
				select(index);
				return;
			}
		}
	}

	/** Renames the selected image's file. */
	void onRename(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		if (index < 0) {
			return;
		}
		File file = ImageList.getFile(index);
		String name = JOptionPane.showInputDialog(this, null, file.getName());
		// A cancelled prompt gives null, and a name already taken is refused. Only when renameTo
		// reports success is the entry reloaded from the new file.
		File renamed = name == null ? null : new File(file.getParentFile(), name);
		if (renamed != null && !renamed.exists() && file.renameTo(renamed)) {
			ImageList.getEntry(index).load(renamed);
			refreshList();
		}
	}

	/** Writes the selected image, as edited, to a file chosen with the size accessory, at the size that it says. */
	void onEdit(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		JFileChooser chooser = new JFileChooser();
		ResizePanel sizes = new ResizePanel(chooser);
		chooser.setAccessory(sizes);
		if (index < 0) {
			return;
		}
		java.awt.Image image = ImageList.getView(index).getImage();
		// The accessory gets the image's current width and height, while its slider and combo keep
		// their present values.
		sizes.setValues(true, true, image.getWidth(this), image.getHeight(this), false, sizes.getSliderValue(),
				sizes.getComboIndex(), false);
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			// The primary choice leaves writeSize null, so the image keeps its size. Otherwise the
			// two values become the width and height that processFile scales to.
			writeSize = sizes.isPrimarySelected() ? null : new Dimension(sizes.getFirstValue(), sizes.getSecondValue());
			new EditorWindow(this, ImageList.getFile(index), chooser.getSelectedFile(), false).start();
		}
	}

	/** Zooms the view in or out by the zoom step, in per cent. */
	void onZoom(ActionEvent event) {
		double step = 1 + ViewSettings.getZoom() / 100;
		// Zoom in multiplies and zoom out divides by the same step, so one of each returns to the
		// earlier scale, up to rounding.
		viewScale = event.getSource() == zoomOutButton ? viewScale / step : viewScale * step;
		applyScale();
	}

	/** Fits the image into the view. */
	void onFit(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		java.awt.Image image = index < 0 ? null : ImageList.getImage(index);
		Dimension room = ((JViewport) viewPanel.getParent()).getExtentSize();
		// Image.getWidth and getHeight return -1 while the size is still unknown, and the positive
		// checks skip that case as well as a division by zero.
		if (image != null && image.getWidth(this) > 0 && image.getHeight(this) > 0) {
			// The smaller ratio keeps the whole image in view: 800 by 400 in a 400 by 300 viewport
			// gives min(0.5, 0.75) = 0.5.
			viewScale = Math.min(room.width / (double) image.getWidth(this), room.height / (double) image.getHeight(this));
			applyScale();
		}
	}

	/** Turns the selected image clockwise, or mirrors it. */
	void onRotate(ActionEvent event) {
		// Only the mode is set here, for the RefreshThread's work to read. The flip button mirrors
		// and any other source turns clockwise.
		transform = event.getSource() == flipButton ? ImageFileUtils.MIRROR_HORIZONTAL : ImageFileUtils.ROTATE_CLOCKWISE;
		new RefreshThread(this, 0).start();
	}

	/** The crop and resize buttons. */
	void onAction(ActionEvent event) {
		// Crop hands every file of the list to ThumbnailThread, and only when the list isn't
		// empty.
		if (event.getSource() == cropButton && ImageList.size() > 0) {
			new ThumbnailThread(this, listFiles()).start();
		} else if (event.getSource() == resizeButton) {
			resizeSelected();
		}
	}

	/** Scales the selected image to the size asked for in a SizeDialog. */
	private void resizeSelected() {
		int index = fileListBox.getSelectedIndex();
		if (index < 0) {
			return;
		}
		EditHandler view = ImageList.getView(index);
		SizeDialog dialog = new SizeDialog(this, null, true);
		dialog.setValues(false, view.getImage().getWidth(this), view.getImage().getHeight(this), false);
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		if (dialog.getResult() == SizeDialog.RESULT_OK) {
			// getScaledInstance delivers its pixels lazily, so waitForImage lets them finish
			// before the view's image is replaced.
			java.awt.Image scaled = view.getImage().getScaledInstance(dialog.getEnteredWidth(), dialog.getEnteredHeight(),
					java.awt.Image.SCALE_SMOOTH);
			ImageFileUtils.waitForImage(this, scaled);
			view.setImage(scaled);
			onSelectionChanged(null);
		}
	}

	/** Shifts the selected image's hue, saturation and brightness by the values asked for, -100 to 100. */
	void onFilter(ActionEvent event) {
		int index = fileListBox.getSelectedIndex();
		// The three fields, shown in this order as the shifts passed to the filter, start at 0.
		// JOptionPane lays out an array message as one component after another.
		JTextField[] shifts = {new JTextField("0", 4), new JTextField("0", 4), new JTextField("0", 4)};
		if (index < 0 || JOptionPane.showConfirmDialog(this, shifts, null, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		try {
			// Integer.parseInt throws NumberFormatException, a subclass of
			// IllegalArgumentException, so letters end in the same catch as a value the filter
			// refuses.
			HsbAdjustFilter filter = new HsbAdjustFilter(Integer.parseInt(shifts[0].getText().trim()),
					Integer.parseInt(shifts[1].getText().trim()), Integer.parseInt(shifts[2].getText().trim()));
			EditHandler view = ImageList.getView(index);
			// FilteredImageSource runs each pixel through the filter as the image is produced, and
			// waitForImage lets that finish before the view takes it.
			java.awt.Image filtered = createImage(new FilteredImageSource(view.getImage().getSource(), filter));
			ImageFileUtils.waitForImage(this, filtered);
			view.setImage(filtered);
			onSelectionChanged(null);
		} catch (IllegalArgumentException e) {
			// letters, or a shift out of range that the filter refuses
			JOptionPane.showMessageDialog(this, e);
		}
	}

	/** Opens the list, as a strip of frames, in the frame-stepping window. */
	void onPreview(ActionEvent event) {
		int count = ImageList.size();
		// Nothing happens with an empty list, or while SingleInstanceDialog reports a window
		// already open.
		if (count == 0 || SingleInstanceDialog.getOpenCount() > 0) {
			return;
		}
		// A zero width or height in ViewSettings falls back to the sizes from SettingsFile, which
		// are stored back so later previews use them.
		if (ViewSettings.getWidth() == 0 || ViewSettings.getHeight() == 0) {
			ViewSettings.setWidth(SettingsFile.getWidth());
			ViewSettings.setHeight(SettingsFile.getHeight());
		}
		int width = ViewSettings.getWidth(), height = ViewSettings.getHeight();
		// Each image is stretched into its own cell and the cells are stacked downwards: three
		// images in 160 by 120 cells make a 160 by 360 strip, with image i starting at y = i *
		// 120.
		BufferedImage strip = new BufferedImage(width, height * count, BufferedImage.TYPE_INT_RGB);
		Graphics g = strip.getGraphics();
		for (int i = 0; i < count; i++) {
			g.drawImage(ImageList.getImage(i), 0, i * height, width, height, this);
		}
		g.dispose();
		// The strip is handed over through pendingImage, and the window opens later on the event
		// thread.
		pendingImage = strip;
		SwingUtilities.invokeLater(new MainFrameOpenWindowTask(this));
	}

	void onGrid(ActionEvent event) {
	}

	void onView(ActionEvent event) {
	}

	void onLayout(ActionEvent event) {
	}

	void onJoin(ActionEvent event) {
		onExport(event);
	}

	void onTools(ActionEvent event) {
		AppLauncher.showMainDialog(this);
	}

	/** The layout and profile editor over the program's settings; they are saved after it. */
	void onSettings(ActionEvent event) {
		ChoiceDialog.showDialog(this, null, settings);
		// ExportThread, the same thread that onSave starts, begins once showDialog returns.
		new ExportThread(this).start();
	}

	void onHelp(ActionEvent event) {
		BrowserLauncher.openUrl(AppResources.HOME_URL);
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
