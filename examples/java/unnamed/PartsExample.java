/*
 * Makes three coloured 80x60 JPEG frames in a new temporary folder and has the program's movie
 * code build an object movie that refers to them. It then reopens the written file and shows a
 * tree of the movie's tracks, user data and atom container, under a row of the program's own
 * controls. Data goes from the images through MovieBuilder and QtUtil into object.mov. From there,
 * the reopened Movie passes through QuickTimeNode wrappers into the JTree.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import app.border.LoweredBevelBorder;
import app.ui2.DriveComboBox;
import app.ui2.SizedButton;
import app.ui2.SplitDivider;
import com.jt.button.BeveledButtonUI;
import movie.export.MovieBuilder;
import movie.export.QtUtil;
import quicktime.io.QTFile;
import quicktime.std.movies.Movie;
import quicktime.std.movies.media.DataRef;

/**
 * Example: some of the program's reusable controls in one window, beside the QuickTime inspector's
 * tree over an object movie that the program writes.
 */
public class PartsExample {
	public static void main(String[] args) throws Exception {
		File dir = Files.createTempDirectory("example").toFile();
		QTFile[] images = new QTFile[3];
		for (int i = 0; i < images.length; i++) {
			BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			// Hue i/3 gives 0, 1/3 and 2/3, so the three frames come out red, green and blue and
			// can be told apart.
			g.setColor(Color.getHSBColor(i / 3f, 0.7f, 0.9f));
			g.fillRect(0, 0, 80, 60);
			images[i] = new QTFile(new File(dir, i + ".jpg"));
			ImageIO.write(image, "jpeg", images[i]);
		}
		File file = new File(dir, "object.mov");
		// The movie is filled with the frames and its resource is added at the file's path before
		// the file is opened again. The tree therefore shows what was written.
		Movie written = QtUtil.openMovieFile(file.getPath());
		MovieBuilder.exportJpegWithReferences(written, images);
		QtUtil.addMovieResource(written, file.getPath());
		Movie movie = Movie.fromDataRef(new DataRef(file.getPath()), 1);

		MovieNode root = new MovieNode(movie);
		DefaultMutableTreeNode tree = new DefaultMutableTreeNode(root);
		// QuickTime numbers tracks from 1, so the loop runs from 1 up to and including
		// getTrackCount.
		for (int i = 1; i <= movie.getTrackCount(); i++) {
			tree.add(new DefaultMutableTreeNode(QuickTimeNode.wrap("", movie.getTrack(i))));
		}
		tree.add(new DefaultMutableTreeNode(QuickTimeNode.wrap("", movie.getUserData())));
		// The result of wrap is cast, so for the container it must be an AtomContainerNode, or a
		// ClassCastException ends the program here.
		AtomContainerNode atoms = (AtomContainerNode) QuickTimeNode.wrap("", root.getContainer());
		DefaultMutableTreeNode atomTree = new DefaultMutableTreeNode(atoms);
		// The atom children hang under atomTree before that node is added to the root, so the tree
		// gets one branch per atom container.
		atoms.addAllChildren(atomTree);
		tree.add(atomTree);

		JPanel controls = new JPanel();
		controls.setBorder(new LoweredBevelBorder(new java.awt.Insets(4, 4, 4, 4)));
		JButton beveled = new SizedButton(80, 24);
		beveled.setUI(new BeveledButtonUI());
		controls.add(beveled);
		controls.add(new SplitDivider(4, 40, SplitDivider.VERTICAL));
		controls.add(new DriveComboBox());

		JFrame frame = new JFrame();
		frame.getContentPane().add(controls, BorderLayout.NORTH);
		frame.getContentPane().add(new JScrollPane(new JTree(tree)), BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(480, 400);
		frame.setVisible(true);
	}
}
