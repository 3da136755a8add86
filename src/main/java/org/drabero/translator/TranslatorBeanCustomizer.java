/*
 * Runs the translator's main window: it loads a source and a target DTD into a Translation, shows
 * each as a JTree over a DTDTreeModel, and records DTDTreeAssignment mappings between their
 * leaves. Every menu item, button, label, tree and the list gets a listener in jbInit that calls
 * one handler method here, and most handlers go through a few private helpers: setDTD,
 * setRootElement, assign, readProject and writeProject. Each assignment is kept twice, in
 * translation.assignments and in the list model on screen, and every handler that adds or drops
 * one updates both. Projects are saved and read back by Java serialization, and the XSL stylesheet
 * comes from Translation.asXSL, either for viewing or for saving to a file.
 */
package org.drabero.translator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.drabero.translator.dtdModel.AssignmentException;
import org.drabero.translator.dtdModel.DTDTreeAssignment;
import org.drabero.translator.dtdModel.DTDTreeModel;
import org.drabero.translator.dtdModel.ElementListNodeImpl;
import org.drabero.translator.dtdModel.ElementNode;
import org.drabero.translator.dtdModel.ExtendedReference;
import org.drabero.translator.dtdModel.Root;
import org.drabero.translator.dtdModel.TreeNode;

/**
 * The main window: the source DTD's tree on the left, the target DTD's on the right, and the
 * assignments between them below. Each widget passes its events to a handler here through its
 * listener class TranslatorBeanCustomizer$N.
 */
public class TranslatorBeanCustomizer extends JFrame {

	/**
	 * New, Open and Revert replace this object, not just its contents, and showProject then
	 * rebuilds both trees and the list from it.
	 */
	Translation translation = new Translation();
	/** The file the project was last saved to or opened from, or null. */
	File projectFile = null;
	/**
	 * One chooser serves every open and save dialog, so each dialog starts in the folder the
	 * previous one ended in.
	 */
	JFileChooser fileChooser = new JFileChooser();

	JMenuBar menuBar = new JMenuBar();
	JMenu projectMenu = new JMenu("Project");
	JMenuItem newProjectItem = new JMenuItem("New");
	JMenuItem openProjectItem = new JMenuItem("Open...");
	JMenuItem saveProjectItem = new JMenuItem("Save");
	JMenuItem saveAsProjectItem = new JMenuItem("Save As...");
	JMenuItem revertProjectItem = new JMenuItem("Revert");
	JMenuItem saveTranslationItem = new JMenuItem("Save Translation...");
	JMenuItem quitProjectItem = new JMenuItem("Quit");
	JMenu dtdMenu = new JMenu("DTD");
	JMenuItem setSourceDTDItem = new JMenuItem("Set Source DTD...");
	JMenuItem setTargetDTDItem = new JMenuItem("Set Target DTD...");
	JMenu viewMenu = new JMenu("View");
	JMenuItem viewItem = new JMenuItem("View");

	JLabel sourceLabel = new JLabel("Source DTD");
	/**
	 * Both trees start over a model with a null root, so they stay empty until a DTD is set.
	 */
	JTree sourceTree = new JTree(new DTDTreeModel(null));
	JButton setSourceDTD = new JButton("Set Source DTD");
	JButton setSourceRootElement = new JButton("Set Root Element");
	JLabel targetLabel = new JLabel("Target DTD");
	JTree targetTree = new JTree(new DTDTreeModel(null));
	JButton setTargetDTD = new JButton("Set Target DTD");
	JButton setTargetRootElement = new JButton("Set Root Element");

	JTextField sourceText = new JTextField(15);
	JButton addButton = new JButton("Add");
	JButton deleteButton = new JButton("Delete");
	/**
	 * Holds the same DTDTreeAssignment objects, in the same order, as translation.assignments;
	 * Delete finds the object here and removes that same object from the translation.
	 */
	DefaultListModel assignmentListModel = new DefaultListModel();
	JList assignmentList = new JList(assignmentListModel);

	JPopupMenu sourcePopup = new JPopupMenu();
	JMenuItem setIndexMenuItem = new JMenuItem("Set Index...");
	/**
	 * Its handler prints the selected source node through TreeNode.print; TargetNodeItem does the
	 * same for the target tree.
	 */
	JMenuItem NodeItem = new JMenuItem("Node");
	JPopupMenu targetPopup = new JPopupMenu();
	JMenuItem setConstantMenuItem = new JMenuItem("Set Constant");
	JMenuItem splitNodeMenuItem = new JMenuItem("Split Node");
	JMenuItem TargetNodeItem = new JMenuItem("Node");

	/**
	 * The widgets are wired and laid out before the size is set.
	 */
	public TranslatorBeanCustomizer() {
		super("DTD Translator");
		jbInit();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(new Dimension(800, 600));
	}

	/**
	 * Closing the window ends the program, through EXIT_ON_CLOSE.
	 */
	public static void main(String[] args) {
		new TranslatorBeanCustomizer().setVisible(true);
	}

	/**
	 * Attaches a listener that takes this window to each widget, then builds the three menus, the
	 * two pop-ups and the layout: the trees side by side in the centre, and the constant field,
	 * Add, Delete and the scrolled list along the bottom.
	 */
	private void jbInit() {
		newProjectItem.addActionListener(new TranslatorBeanCustomizer$1(this));
		openProjectItem.addActionListener(new TranslatorBeanCustomizer$2(this));
		saveProjectItem.addActionListener(new TranslatorBeanCustomizer$3(this));
		saveAsProjectItem.addActionListener(new TranslatorBeanCustomizer$4(this));
		quitProjectItem.addActionListener(new TranslatorBeanCustomizer$5(this));
		viewItem.addActionListener(new TranslatorBeanCustomizer$6(this));
		saveTranslationItem.addActionListener(new TranslatorBeanCustomizer$7(this));
		setTargetDTDItem.addActionListener(new TranslatorBeanCustomizer$8(this));
		setSourceDTDItem.addActionListener(new TranslatorBeanCustomizer$9(this));
		revertProjectItem.addActionListener(new TranslatorBeanCustomizer$10(this));
		targetLabel.addMouseListener(new TranslatorBeanCustomizer$11(this));
		sourceLabel.addMouseListener(new TranslatorBeanCustomizer$12(this));
		deleteButton.addActionListener(new TranslatorBeanCustomizer$13(this));
		addButton.addActionListener(new TranslatorBeanCustomizer$14(this));
		sourceText.addKeyListener(new TranslatorBeanCustomizer$15(this));
		assignmentList.addMouseListener(new TranslatorBeanCustomizer$16(this));
		setTargetDTD.addActionListener(new TranslatorBeanCustomizer$17(this));
		targetTree.addMouseListener(new TranslatorBeanCustomizer$18(this));
		setSourceDTD.addActionListener(new TranslatorBeanCustomizer$19(this));
		sourceTree.addMouseListener(new TranslatorBeanCustomizer$20(this));
		setSourceRootElement.addActionListener(new TranslatorBeanCustomizer$21(this));
		setTargetRootElement.addActionListener(new TranslatorBeanCustomizer$22(this));
		setIndexMenuItem.addActionListener(new TranslatorBeanCustomizer$23(this));
		setConstantMenuItem.addActionListener(new TranslatorBeanCustomizer$24(this));
		splitNodeMenuItem.addActionListener(new TranslatorBeanCustomizer$25(this));
		NodeItem.addActionListener(new TranslatorBeanCustomizer$26(this));
		TargetNodeItem.addActionListener(new TranslatorBeanCustomizer$27(this));

		projectMenu.add(newProjectItem);
		projectMenu.add(openProjectItem);
		projectMenu.add(saveProjectItem);
		projectMenu.add(saveAsProjectItem);
		projectMenu.add(revertProjectItem);
		projectMenu.addSeparator();
		projectMenu.add(saveTranslationItem);
		projectMenu.addSeparator();
		projectMenu.add(quitProjectItem);
		dtdMenu.add(setSourceDTDItem);
		dtdMenu.add(setTargetDTDItem);
		viewMenu.add(viewItem);
		menuBar.add(projectMenu);
		menuBar.add(dtdMenu);
		menuBar.add(viewMenu);
		setJMenuBar(menuBar);

		// The pop-ups are not attached to the trees; showPopup opens them on a right-button
		// release over a row.
		sourcePopup.add(setIndexMenuItem);
		sourcePopup.add(NodeItem);
		targetPopup.add(setConstantMenuItem);
		targetPopup.add(splitNodeMenuItem);
		targetPopup.add(TargetNodeItem);

		JPanel trees = new JPanel(new GridLayout(1, 2));
		trees.add(side(sourceLabel, sourceTree, setSourceDTD, setSourceRootElement));
		trees.add(side(targetLabel, targetTree, setTargetDTD, setTargetRootElement));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(new JLabel("Constant:"));
		buttons.add(sourceText);
		buttons.add(addButton);
		buttons.add(deleteButton);
		JPanel assignments = new JPanel(new BorderLayout());
		assignments.add(buttons, BorderLayout.NORTH);
		JScrollPane listScroll = new JScrollPane(assignmentList);
		listScroll.setPreferredSize(new Dimension(800, 150));
		assignments.add(listScroll, BorderLayout.CENTER);
		getContentPane().add(trees, BorderLayout.CENTER);
		getContentPane().add(assignments, BorderLayout.SOUTH);
	}

	/**
	 * Builds one column, used for both sides: the label on top, the scrolled tree in the middle
	 * and the two buttons below.
	 */
	private static JPanel side(JLabel label, JTree tree, JButton setDTD, JButton setRootElement) {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(setDTD);
		buttons.add(setRootElement);
		JPanel side = new JPanel(new BorderLayout());
		side.add(label, BorderLayout.NORTH);
		side.add(new JScrollPane(tree), BorderLayout.CENTER);
		side.add(buttons, BorderLayout.SOUTH);
		return side;
	}

	/**
	 * Shows the project: both trees from their roots, and the assignments.
	 */
	private void showProject() {
		// A side with no DTD gets a model over a null root, which empties that tree.
		sourceTree.setModel(new DTDTreeModel(translation.source == null ? null : translation.source.getRoot()));
		targetTree.setModel(new DTDTreeModel(translation.target == null ? null : translation.target.getRoot()));
		// The list is refilled from translation.assignments so that it shows them in the order
		// they were made.
		assignmentListModel.clear();
		for (int i = 0; i < translation.assignments.size(); i++)
			assignmentListModel.addElement(translation.assignments.get(i));
	}

	private void showMessage(String message) {
		JOptionPane.showMessageDialog(this, message);
	}

	/**
	 * The file picked in the file chooser, or null when the user cancels.
	 */
	private File chooseFile(boolean save) {
		// Only APPROVE_OPTION yields a file; cancelling or a chooser error gives null, which each
		// caller takes as doing nothing.
		int answer = save ? fileChooser.showSaveDialog(this) : fileChooser.showOpenDialog(this);
		return (answer == JFileChooser.APPROVE_OPTION) ? fileChooser.getSelectedFile() : null;
	}

	/**
	 * The stream is closed in finally even when readObject fails, and projectFile and the view
	 * change only after a read succeeds, so a failed open keeps the current project. A file
	 * holding another class fails the cast and is reported like any other read error.
	 */
	private void readProject(File file) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				translation = (Translation) in.readObject();
			}
			finally {
				in.close();
			}
			projectFile = file;
			showProject();
		}
		catch (Exception e) {
			showMessage("Cannot open " + file + ": " + e);
		}
	}

	/**
	 * On failure projectFile keeps its previous value, so a later Save writes to that earlier
	 * file.
	 */
	private void writeProject(File file) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(translation);
			}
			finally {
				out.close();
			}
			projectFile = file;
		}
		catch (IOException e) {
			showMessage("Cannot save " + file + ": " + e);
		}
	}

	/** The XSL stylesheet that the assignments make. */
	String xsl() {
		// Translation.asXSL flushes the PrintWriter, so the StringWriter holds the whole
		// stylesheet when read.
		StringWriter xsl = new StringWriter();
		translation.asXSL(new PrintWriter(xsl));
		return xsl.toString();
	}

	void newProjectItem_actionPerformed(ActionEvent e) {
		translation = new Translation();
		projectFile = null;
		showProject();
	}

	void openProjectItem_actionPerformed(ActionEvent e) {
		File file = chooseFile(false);
		if (file != null) readProject(file);
	}

	void saveProjectItem_actionPerformed(ActionEvent e) {
		// With no file yet, Save behaves as Save As and asks for one.
		if (projectFile == null) saveAsProjectItem_actionPerformed(e);
		else writeProject(projectFile);
	}

	void saveAsProjectItem_actionPerformed(ActionEvent e) {
		File file = chooseFile(true);
		if (file != null) writeProject(file);
	}

	void revertProjectItem_actionPerformed(ActionEvent e) {
		// Reads the last saved or opened file again, dropping every change made since.
		if (projectFile == null) showMessage("The project has not been saved yet.");
		else readProject(projectFile);
	}

	void saveTranslationItem_actionPerformed(ActionEvent e) {
		File file = chooseFile(true);
		if (file == null) return;
		try {
			// UTF-8 is the encoding an XML parser assumes when the declaration names none, as the
			// one asXSL writes does not.
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			translation.asXSL(pw);
			pw.close();
		}
		catch (IOException ex) {
			showMessage("Cannot save " + file + ": " + ex);
		}
	}

	void quitProjectItem_actionPerformed(ActionEvent e) {
		// Ends the JVM at once with status 0, without asking about unsaved changes.
		System.exit(0);
	}

	void view_actionPerformed(ActionEvent e) {
		// The text area is editable, but what is typed there is not kept anywhere.
		JScrollPane scroll = new JScrollPane(new JTextArea(xsl()));
		scroll.setPreferredSize(new Dimension(600, 400));
		JOptionPane.showMessageDialog(this, scroll, "XSL", JOptionPane.PLAIN_MESSAGE);
	}

	/**
	 * Reads a DTD for one side. The assignments point into the old trees, so they all go first.
	 */
	private void setDTD(boolean source) {
		// A file that does not parse is reported and the method returns before the trees or the
		// assignments are touched.
		File file = chooseFile(false);
		if (file == null) return;
		Root root;
		try {
			root = new Root(file);
		}
		catch (Exception ex) {
			showMessage("Cannot read the DTD " + file + ": " + ex.getMessage());
			return;
		}
		// Every assignment is undone and dropped, even those whose other side stays, because each
		// one is bound to nodes of both trees and the new Root brings fresh nodes for its side.
		try {
			for (int i = 0; i < translation.assignments.size(); i++)
				((DTDTreeAssignment) translation.assignments.get(i)).remove();
		}
		catch (AssignmentException ex) {
			showMessage(ex.getMessage());
		}
		translation.assignments.clear();
		if (source) translation.source = root;
		else translation.target = root;
		showProject();
	}

	void setSourceDTDItem_actionPerformed(ActionEvent e) {
		setDTD(true);
	}

	void setTargetDTDItem_actionPerformed(ActionEvent e) {
		setDTD(false);
	}

	void setSourceDTD_actionPerformed(ActionEvent e) {
		setDTD(true);
	}

	void setTargetDTD_actionPerformed(ActionEvent e) {
		setDTD(false);
	}

	/**
	 * Pressing the mouse on either label also sets that side's DTD.
	 */
	void sourceLabel_mousePressed(MouseEvent e) {
		setDTD(true);
	}

	void targetLabel_mousePressed(MouseEvent e) {
		setDTD(false);
	}

	/**
	 * The node selected in the tree must be an element name of the "Elements" list.
	 */
	private void setRootElement(JTree tree, Root root) {
		// A path of count 2 is the Elements node and one name under it: Elements then item passes,
		// while Elements alone or a deeper node is refused. With no DTD the tree has nothing to
		// select, so the message shows before root, then null, is used.
		TreePath path = tree.getSelectionPath();
		if (path == null || path.getPathCount() != 2 || !(path.getPathComponent(0) instanceof ElementListNodeImpl)) {
			showMessage("Select an element name in the Elements list first.");
			return;
		}
		// The node's text is the element's name, and the tree gets a new model over the new root
		// so it redraws from it.
		root.setRoot(path.getLastPathComponent().toString());
		tree.setModel(new DTDTreeModel(root.getRoot()));
	}

	void setSourceRootElement_actionPerformed(ActionEvent e) {
		setRootElement(sourceTree, translation.source);
	}

	void setTargetRootElement_actionPerformed(ActionEvent e) {
		setRootElement(targetTree, translation.target);
	}

	private void showPopup(JTree tree, JPopupMenu popup, MouseEvent e) {
		// Only a right-button release over a row opens the menu, and that row is selected first so
		// the menu's action works on the node under the mouse.
		if (!SwingUtilities.isRightMouseButton(e)) return;
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path == null) return;
		tree.setSelectionPath(path);
		popup.show(tree, e.getX(), e.getY());
	}

	void sourceTree_mouseReleased(MouseEvent e) {
		showPopup(sourceTree, sourcePopup, e);
	}

	void targetTree_mouseReleased(MouseEvent e) {
		showPopup(targetTree, targetPopup, e);
	}

	/**
	 * Maps the source tree's selected leaf, or the constant in sourceText, onto the target tree's
	 * selected leaf.
	 */
	private void assign(boolean constant) {
		TreePath source = sourceTree.getSelectionPath();
		TreePath target = targetTree.getSelectionPath();
		// A constant needs only the target selection; a mapping from the source tree needs both.
		if (target == null || (!constant && source == null)) {
			showMessage("Select a source node and a target node first.");
			return;
		}
		try {
			// The constructor binds the nodes and throws AssignmentException when the model
			// refuses, in which case neither list gets the assignment.
			DTDTreeAssignment assignment = constant ? new DTDTreeAssignment(sourceText.getText(), target.getPath())
				: new DTDTreeAssignment(source.getPath(), target.getPath());
			translation.assignments.add(assignment);
			assignmentListModel.addElement(assignment);
		}
		catch (AssignmentException ex) {
			showMessage(ex.getMessage());
		}
	}

	void addButton_actionPerformed(ActionEvent e) {
		assign(false);
	}

	void setConstantMenuItem_actionPerformed(ActionEvent e) {
		assign(true);
	}

	void sourceText_keyTyped(KeyEvent e) {
		// Enter in the constant field maps the typed text, as Set Constant does.
		if (e.getKeyChar() == '\n') assign(true);
	}

	void deleteButton_actionPerformed(ActionEvent e) {
		DTDTreeAssignment assignment = (DTDTreeAssignment) assignmentList.getSelectedValue();
		// With no assignment selected, Delete does nothing.
		if (assignment == null) return;
		try {
			assignment.remove();
		}
		catch (AssignmentException ex) {
			showMessage(ex.getMessage());
		}
		// The assignment leaves both lists even when remove threw, after its message is shown.
		translation.assignments.remove(assignment);
		assignmentListModel.removeElement(assignment);
	}

	void assignmentList_mouseClicked(MouseEvent e) {
		DTDTreeAssignment assignment = (DTDTreeAssignment) assignmentList.getSelectedValue();
		if (assignment == null) return;
		// A constant has no source path in the tree.
		if (assignment.getSourcePath() != null) select(sourceTree, new TreePath(assignment.getSourcePath()));
		select(targetTree, new TreePath(assignment.getTargetPath()));
	}

	/**
	 * Scrolling also expands the path's parents, so the mapped node is visible.
	 */
	private static void select(JTree tree, TreePath path) {
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}

	void setIndexMenuItem_actionPerformed(ActionEvent e) {
		// Only an ElementNode can carry an index.
		TreePath path = sourceTree.getSelectionPath();
		if (path == null || !(path.getLastPathComponent() instanceof ElementNode)) {
			showMessage("Select a source element first.");
			return;
		}
		ElementNode node = (ElementNode) path.getLastPathComponent();
		// The dialog is modal, so setVisible blocks until it is closed; its fields are still
		// readable after dispose.
		TranslatorBeanCustomizerIndexDialog dialog = new TranslatorBeanCustomizerIndexDialog(this, "Set Index", true);
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		dialog.dispose();
		if (dialog.cancelled) return;
		// First binds 1 and last binds 0; a typed index is trimmed first, so " 2" binds 2, and a
		// non-number is reported with the old index left in place.
		if (dialog.allIndexButton.isSelected()) node.unbindIndex();
		else if (dialog.firstIndexButton.isSelected()) node.bindIndex(1);
		else if (dialog.lastIndexButton.isSelected()) node.bindIndex(0);
		else {
			try {
				node.bindIndex(Integer.parseInt(dialog.arrayIndexTextField.getText().trim()));
			}
			catch (NumberFormatException ex) {
				showMessage("The index is not a number: " + dialog.arrayIndexTextField.getText());
				return;
			}
		}
		// The paths shown in the list now carry the index.
		assignmentList.repaint();
	}

	void splitNodeMenuItem_actionPerformed(ActionEvent e) {
		TreePath path = targetTree.getSelectionPath();
		if (path == null || !(path.getLastPathComponent() instanceof ExtendedReference)
				|| !(path.getParentPath().getLastPathComponent() instanceof ElementNode)) {
			showMessage("Select an element inside another element first.");
			return;
		}
		// splitChildNode returns the insertion event, and handing it to the model's listeners
		// makes the tree show the new sibling without a new model.
		ElementNode parent = (ElementNode) path.getParentPath().getLastPathComponent();
		((DTDTreeModel) targetTree.getModel()).nodesInserted(parent.splitChildNode(path));
	}

	/**
	 * Writes the selected node's description to standard output; with no selection nothing
	 * happens.
	 */
	private static void print(JTree tree) {
		TreePath path = tree.getSelectionPath();
		if (path != null) ((TreeNode) path.getLastPathComponent()).print();
	}

	void NodeItem_actionPerformed(ActionEvent e) {
		print(sourceTree);
	}

	void TargetNodeItem_actionPerformed(ActionEvent e) {
		print(targetTree);
	}
}
