/*
 * Modal Swing dialog for picking one OBS entry from a tree loaded through a P6 session. The user
 * can click a node, or type text and press Enter to show the first node whose name contains that
 * text, case-insensitively. Both paths write the chosen name to selectValue, which the caller
 * reads together with isOK once the dialog is hidden or disposed. initializeDialog must run before
 * the dialog is shown, and the loaded root is cached in top so a repeated setup skips the login.
 */
package com.bratetix.eppm;

import com.primavera.integration.client.Session;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class OBSChooser extends JDialog implements ActionListener {
	private static final String CANCEL = "Cancel";

	JButton cancelBtn;
	JButton OKBtn;
	String msg = "Please select responsible manager.";// by default message
	/**
	 * Set true only by the OK button; setVisible(true) resets it, and Cancel or the window close
	 * button leave it false.
	 */
	protected boolean isOK = false;
	JTextField txtSearch = new JTextField();
	JTree obsTree;
	GlobalData globalData;
	JFrame window;
	DefaultMutableTreeNode top;

	/**
	 * Name of the last clicked or searched node; empty until a choice is made and not cleared by
	 * Cancel.
	 */
	String selectValue = "";

	/**
	 * Marks that the model root was swapped for a search match, so actionPerformed puts the full
	 * tree back.
	 */
	Boolean isSearchResultShowed = false;

	public OBSChooser(JFrame parent) {
		super(parent, "Select responsible manager", true);
		msg = "Select responsible manager";
		window = parent;
	}

	public OBSChooser(JFrame parent, String msg) {
		super(parent, "P6 Module Chooser", true);
		this.msg = msg;
		window = parent;
	}

	public OBSChooser(JFrame parent, String title, String msg) {
		super(parent, title, true);
		this.msg = msg;
		window = parent;
	}

	public void setGlobalData(GlobalData globalData) {
		this.globalData = globalData;
	}

	public void initializeDialog(GlobalData globalData) {
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);

		getContentPane().setLayout(new BorderLayout());

		// Must be assigned before addP6OBSContent, which passes it to the login call.
		this.globalData = globalData;

		// add tree
		addP6OBSContent();

		// add search field and buttons
		addTopBottomContent();

		// pack sizes the dialog around this 300x400 content area before it is centred on the
		// parent.
		getContentPane().setPreferredSize(new Dimension(300, 400));
		pack();
		setLocationRelativeTo(window);
	}

	private void addTopBottomContent() {
		JPanel panel = new JPanel(new FlowLayout());
		JLabel label = new JLabel("Search");
		panel.add(label);

		txtSearch.setPreferredSize(new Dimension(120, 25));
		panel.add(txtSearch);

		getContentPane().add(panel, BorderLayout.NORTH);

		panel = new JPanel();
		OKBtn = new JButton("OK");
		panel.add(OKBtn);
		OKBtn.addActionListener(this);

		cancelBtn = new JButton(CANCEL);
		panel.add(cancelBtn);
		cancelBtn.addActionListener(this);

		getContentPane().add(panel, BorderLayout.SOUTH);
	}

	private void addP6OBSContent() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		// load the OBS tree once and reuse it afterwards
		if(top == null){
			// Only the first setup logs in and fetches the OBS tree; later calls reuse the cached
			// root.
			Session session = P6BOHelper.userLogin(globalData);
			top = P6BOHelper.getOBS(session);
		}

		txtSearch.setText("");

		obsTree = new JTree(top);
		obsTree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		obsTree.addTreeSelectionListener(new TreeSelectionListener() {

			@Override
			public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) obsTree
						.getLastSelectedPathComponent();

				// Happens when the selection is cleared, for example after the model root is
				// replaced.
				if (node == null)
					// Nothing is selected.
					return;

				// Assumes each node's user object is a P6TreeNode.
				P6TreeNode obs = (P6TreeNode) node.getUserObject();
				txtSearch.setText(obs.getName());
				selectValue = obs.getName();
			}
		});

		txtSearch.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent event) {
				// Enter on an empty field does nothing, and other keys are ignored.
				if (event.getKeyCode() == KeyEvent.VK_ENTER
						&& txtSearch.getText().length() > 0) {
					// Preorder visits the root, then each subtree depth-first, so typing "man"
					// stops at the first name containing "Man" in that order.
					Enumeration<DefaultMutableTreeNode> it = top
							.preorderEnumeration();

					while (it.hasMoreElements()) {
						DefaultMutableTreeNode node = it.nextElement();
						P6TreeNode obs = (P6TreeNode) node.getUserObject();
						System.out
								.println("Search OBS: " + obs.getName());

						if (obs.getName().toLowerCase()
								.indexOf(txtSearch.getText().toLowerCase()) >= 0) {

							// found: show the first match as the only node
							DefaultTreeModel model = (DefaultTreeModel) obsTree
									.getModel();
							// The match is wrapped in a new childless root, so the tree shows only
							// that node while top keeps the original structure.
							DefaultMutableTreeNode root = new DefaultMutableTreeNode(obs);

							// Set directly because replacing the root fires no selection of the
							// match.
							selectValue = obs.getName();
							
							model.setRoot(root);

							isSearchResultShowed = true;

							return;
						}
					}
				}
			}
		});

		JScrollPane treeView = new JScrollPane(obsTree);
		panel.add(treeView, BorderLayout.CENTER);

		getContentPane().add(panel, BorderLayout.CENTER);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Cancel disposes the dialog, while OK only hides it; in both cases a modal
		// setVisible(true) call returns to the caller.
		if (e.getSource() == cancelBtn) {
			isOK = false;
			dispose();
		} else if (e.getSource() == OKBtn) {
			isOK = true;
			setVisible(false);
		}

		// set back root node if there is result showed
		if (isSearchResultShowed) {
			DefaultTreeModel model = (DefaultTreeModel) obsTree.getModel();
			model.setRoot(top);
		}
	}

	@Override
	public void setVisible(boolean b) {
		// each showing starts as not OK, so closing a reused dialog with the close button is no OK
		if (b) {
			// Runs before super.setVisible because a modal show blocks until the dialog closes.
			isOK = false;
		}
		super.setVisible(b);
	}

	public String getSelectValue() {
		return selectValue;
	}

	public void setSelectValue(String selectValue) {
		this.selectValue = selectValue;
	}

	/**
	 * Adds two string-labelled category nodes under the given root, with P6TreeNode leaves
	 * carrying fixed ids and titles.
	 */
	private void createNodes(DefaultMutableTreeNode top) {
		DefaultMutableTreeNode category = null;
		DefaultMutableTreeNode obs = null;

		category = new DefaultMutableTreeNode("obss for Java Programmers");
		top.add(category);

		// original Tutorial
		obs = new DefaultMutableTreeNode(new P6TreeNode(1,
				"The Java Tutorial: A Short Course on the Basics"));
		category.add(obs);

		// Tutorial Continued
		obs = new DefaultMutableTreeNode(new P6TreeNode(2,
				"The Java Tutorial Continued: The Rest of the JDK"));
		category.add(obs);

		// JFC Swing Tutorial
		obs = new DefaultMutableTreeNode(new P6TreeNode(3,
				"The Swing Tutorial: A Guide to Constructing GUIs"));
		category.add(obs);

		
		category = new DefaultMutableTreeNode("obss for Java Implementers");
		top.add(category);

		// VM
		obs = new DefaultMutableTreeNode(new P6TreeNode(5,
				"The Java Virtual Machine Specification"));
		category.add(obs);

		// Language Spec
		obs = new DefaultMutableTreeNode(new P6TreeNode(6,
				"The Java Language Specification"));
		category.add(obs);
	}
}
