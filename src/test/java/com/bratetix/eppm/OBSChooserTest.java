/*
 * Drives OBSChooser against the stub Session, which reads the OBS table from a temporary file
 * whose path is given as the RMI URL. Before each test, writeOBS writes that file. Each test then
 * reads the dialog's package-visible fields: the tree model, the search box, the buttons and isOK.
 */
package com.bratetix.eppm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OBSChooserTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit builds a new instance for each test, so no chooser or login state carries from one
	 * test to the next.
	 */
	GlobalData globalData = new GlobalData();
	OBSChooser chooser = new OBSChooser(new JFrame());

	@Before
	public void writeOBS() throws IOException {
		// children before their parent
		File file = folder.newFile("obs.txt");
		// Design and Build name parent 1 before Engineering is read, which checks the join after
		// loading; an empty parent field puts an element under the "OBS" root.
		Files.write(file.toPath(), Arrays.asList("3,1,Design", "1,,Engineering",
				"2,1,Build", "4,,Sales"));
		// The stub reads only this path, so the other login values can stay null.
		globalData.setRmiUrl(file.getPath());
	}

	/**
	 * Renders a subtree as name(child,child), with bare names for leaves; the fixture gives
	 * "OBS(Engineering(Design,Build),Sales)".
	 */
	private String shape(TreeNode node) {
		String text = node.toString();
		for (int i = 0; i < node.getChildCount(); i++)
			text += (i == 0 ? "(" : ",") + shape(node.getChildAt(i));
		return node.getChildCount() > 0 ? text + ")" : text;
	}

	/**
	 * Calls the key listeners directly with an Enter press, so the dialog need not be shown or
	 * focused.
	 */
	private void enter(String text) {
		chooser.txtSearch.setText(text);
		for (KeyListener listener : chooser.txtSearch.getKeyListeners())
			listener.keyPressed(new KeyEvent(chooser.txtSearch,
					KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
	}

	private TreeNode shownRoot() {
		return (TreeNode) chooser.obsTree.getModel().getRoot();
	}

	@Test
	public void opensTheOBSHierarchy() {
		chooser.initializeDialog(globalData);
		assertEquals("OBS(Engineering(Design,Build),Sales)", shape(shownRoot()));
	}

	@Test
	public void pickPutsTheNameInSearchAndSelection() {
		chooser.initializeDialog(globalData);
		// In preorder the first leaf is Design and the next is Build.
		DefaultMutableTreeNode build = chooser.top.getFirstLeaf().getNextLeaf();
		chooser.obsTree.setSelectionPath(new TreePath(build.getPath()));
		assertEquals("Build", chooser.txtSearch.getText());
		assertEquals("Build", chooser.getSelectValue());
	}

	@Test
	public void searchKeepsOnlyTheFirstMatch() {
		chooser.initializeDialog(globalData);
		enter("");
		assertSame(chooser.top, shownRoot());
		assertEquals("", chooser.getSelectValue());

		// "Build" holds a "d" too, but "Design" comes first in preorder
		enter("d");
		assertEquals("Design", shape(shownRoot()));
		assertEquals("Design", chooser.getSelectValue());
	}

	@Test
	public void okAfterSearchKeepsTheMatchAndTheWholeTree() {
		chooser.initializeDialog(globalData);
		// An upper-case query is still expected to find Sales.
		enter("SAL");
		chooser.OKBtn.doClick();
		assertTrue(chooser.isOK);
		assertFalse(chooser.isVisible());
		assertTrue(chooser.isDisplayable());
		// OK hides the dialog without disposing it and puts back the whole tree, yet keeps the
		// match as the selection.
		assertSame(chooser.top, shownRoot());
		assertEquals("Sales", chooser.getSelectValue());

		// shown again and closed with the close button
		chooser.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				chooser.dispatchEvent(new WindowEvent(chooser,
						WindowEvent.WINDOW_CLOSING));
			}
		});
		chooser.setVisible(true);
		assertFalse(chooser.isOK);
	}

	@Test
	public void cancelDisposes() {
		chooser.initializeDialog(globalData);
		chooser.cancelBtn.doClick();
		assertFalse(chooser.isOK);
		// Unlike OK, Cancel disposes the dialog.
		assertFalse(chooser.isDisplayable());
	}

	@Test
	public void missingOBSFileFailsWithItsCause() {
		// Reading the missing file throws IOException, which userLogin wraps in
		// IllegalStateException.
		globalData.setRmiUrl(new File(folder.getRoot(), "none.txt").getPath());
		try {
			chooser.initializeDialog(globalData);
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getCause() instanceof IOException);
		}
	}
}
