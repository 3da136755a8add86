/*
 * Drives a real TranslatorBeanCustomizer window in each test, pressing its widgets and checking
 * the trees, the assignment list, the project files and the XSL that results. A handler that opens
 * a modal dialog is started with invokeLater, which keeps the test thread free to find that dialog
 * through Window.getWindows and answer it; idle then waits until the event queue has run
 * everything queued before it. Each test gets a new window in openWindow and disposes it in
 * closeWindow, and its DTD, project and XSL files go in a TemporaryFolder. The helpers path,
 * select and children walk the tree model by each node's toString, so the names used must match
 * the labels the model gives, such as "book*" or "title element data".
 */
package org.drabero.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.drabero.translator.dtdModel.AssignmentException;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test for each thing the window lets a user do, through its widgets and listener classes.
 * Handlers run on the event thread; their modal dialogs are answered from the test thread.
 */
public class TranslatorBeanCustomizerTest {

	/**
	 * Source DTD: a catalog of repeated books and magazines, where each book has an id attribute,
	 * one title and one or more authors.
	 */
	static final String CATALOG = "<!ELEMENT catalog (book*, magazine*)>\n<!ELEMENT book (title, author+)>\n"
		+ "<!ATTLIST book id CDATA #REQUIRED>\n<!ELEMENT magazine (title)>\n"
		+ "<!ELEMENT title (#PCDATA)>\n<!ELEMENT author (#PCDATA)>\n";
	/**
	 * Target DTD: a library of repeated items, each with a name, a writer and two attributes, and
	 * an attribute on library itself.
	 */
	static final String LIBRARY = "<!ELEMENT library (item*)>\n<!ELEMENT item (name, writer)>\n"
		+ "<!ATTLIST library version CDATA #IMPLIED>\n<!ATTLIST item code CDATA #IMPLIED kind CDATA #IMPLIED>\n"
		+ "<!ELEMENT name (#PCDATA)>\n<!ELEMENT writer (#PCDATA)>\n";
	/**
	 * Paths below the chosen root element, by the labels the trees show: a star or a plus marks a
	 * repeated element, and each ends on element data.
	 */
	static final String[] TITLE = { "book*", "title", "title element data" };
	static final String[] NAME = { "item*", "name", "name element data" };
	static final String[] AUTHOR = { "book*", "author+", "author element data" };
	static final String[] WRITER = { "item*", "writer", "writer element data" };

	/**
	 * A new folder for each test, removed after it, holds every file the test writes.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	TranslatorBeanCustomizer window;

	/**
	 * idle lets the window finish showing before the test starts pressing things.
	 */
	@Before
	public void openWindow() throws Exception {
		window = new TranslatorBeanCustomizer();
		window.setVisible(true);
		idle();
	}

	@After
	public void closeWindow() {
		window.dispose();
	}

	// Driving the window

	private static void press(final AbstractButton button) {
		// doClick runs later on the event thread, so a handler that opens a modal dialog does not
		// block the test; follow it with choose, message or dialog, or else with idle.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() { button.doClick(0); }
		});
	}

	private static void dispatch(final Component component, final AWTEvent event) {
		// Sends a raw event to the component's listeners, queued like press for the same reason.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() { component.dispatchEvent(event); }
		});
	}

	private static void idle() throws Exception {
		// invokeAndWait on an empty task returns only after every event queued before it has run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() { }
		});
	}

	private static void pressAndWait(AbstractButton button) throws Exception {
		press(button);
		idle();
	}

	private static JDialog dialog() throws Exception {
		// Polls every 50 ms for at most 200 tries, about ten seconds, and returns the first
		// showing JDialog it finds, so a test should have only one dialog open at a time.
		for (int tries = 0; tries < 200; tries++) {
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i] instanceof JDialog && windows[i].isShowing()) return (JDialog) windows[i];
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog opened");
	}

	/**
	 * Depth-first search that returns the first component of the given type, or null when there is
	 * none.
	 */
	private static Component find(Container container, Class type) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (type.isInstance(components[i])) return components[i];
			if (components[i] instanceof Container) {
				Component found = find((Container) components[i], type);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static void choose(final File file) throws Exception {
		final JFileChooser chooser = (JFileChooser) find(dialog(), JFileChooser.class);
		// Runs on the event thread; approveSelection closes the chooser, so the handler's
		// chooseFile returns the file and the handler goes on, and idle waits for it to finish.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		idle();
	}

	/** Closes the message dialog that is open and returns its message. */
	private static String message() throws Exception {
		final JOptionPane pane = (JOptionPane) find(dialog(), JOptionPane.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			// Setting the value is what a click on OK does: it closes the dialog and lets the
			// waiting handler return.
			public void run() { pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION)); }
		});
		idle();
		return String.valueOf(pane.getMessage());
	}

	/**
	 * For each name takes the first child whose text equals it, failing the test with the step
	 * that is missing; an empty array gives the path of the root alone.
	 */
	private static TreePath path(JTree tree, String[] names) {
		TreeModel model = tree.getModel();
		Object node = model.getRoot();
		TreePath path = new TreePath(node);
		for (int i = 0; i < names.length; i++) {
			Object parent = node;
			node = null;
			for (int j = 0; j < model.getChildCount(parent) && node == null; j++)
				if (model.getChild(parent, j).toString().equals(names[i])) node = model.getChild(parent, j);
			if (node == null) fail(names[i] + " is not under " + parent);
			path = path.pathByAddingChild(node);
		}
		return path;
	}

	private static void select(JTree tree, String[] names) {
		tree.setSelectionPath(path(tree, names));
	}

	/**
	 * Returns the labels of a node's children in model order.
	 */
	private static String[] children(JTree tree, String[] names) {
		Object node = path(tree, names).getLastPathComponent();
		String[] children = new String[tree.getModel().getChildCount(node)];
		for (int i = 0; i < children.length; i++)
			children[i] = tree.getModel().getChild(node, i).toString();
		return children;
	}

	/** The element data of the second writer under item*, after Split Node on the first. */
	private TreePath secondWriter() {
		// Index 3 is the second writer because after a split item* lists attributes, name, writer,
		// writer; child 0 of that writer is its element data.
		TreeModel model = window.targetTree.getModel();
		TreePath item = path(window.targetTree, new String[] { "item*" });
		Object writer = model.getChild(item.getLastPathComponent(), 3);
		return item.pathByAddingChild(writer).pathByAddingChild(model.getChild(writer, 0));
	}

	private File file(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	/** Sets the catalog DTD as source and the library DTD as target, with their roots. */
	private void load() throws Exception {
		load(CATALOG, "catalog", LIBRARY, "library");
	}

	/**
	 * The DTD presses use press, not pressAndWait, because chooseFile opens a modal chooser that
	 * choose answers; choosing a root opens no dialog when an element is selected, so pressAndWait
	 * is enough there.
	 */
	private void load(String source, String sourceRoot, String target, String targetRoot) throws Exception {
		press(window.setSourceDTDItem);
		choose(file("source.dtd", source));
		press(window.setTargetDTDItem);
		choose(file("target.dtd", target));
		select(window.sourceTree, new String[] { sourceRoot });
		pressAndWait(window.setSourceRootElement);
		select(window.targetTree, new String[] { targetRoot });
		pressAndWait(window.setTargetRootElement);
	}

	/**
	 * The handler reports a refusal in a message dialog, which the caller must close with message.
	 */
	private void map(String[] source, String[] target) throws Exception {
		select(window.sourceTree, source);
		select(window.targetTree, target);
		pressAndWait(window.addButton);
	}

	/**
	 * The list model's entries through toString, as "[source -> target, ...]".
	 */
	private String assignments() {
		return Arrays.asList(window.assignmentListModel.toArray()).toString();
	}

	/**
	 * Once a DTD is set and before a root is chosen, the tree shows an Elements node over every
	 * declared element; they are compared as sets so their order does not matter.
	 */
	private static void assertElements(JTree tree) {
		assertEquals("Elements", tree.getModel().getRoot().toString());
		assertEquals(new HashSet(Arrays.asList(new String[] { "catalog", "book", "magazine", "title", "author" })),
			new HashSet(Arrays.asList(children(tree, new String[0]))));
	}

	// What the user does

	@Test
	public void mainOpensTheWindow() throws Exception {
		// main opens a second window besides the fixture's; the test counts the other showing
		// windows of this class, expects exactly one, and disposes it.
		TranslatorBeanCustomizer.main(new String[0]);
		idle();
		Frame[] frames = Frame.getFrames();
		int shown = 0;
		for (int i = 0; i < frames.length; i++)
			if (frames[i] instanceof TranslatorBeanCustomizer && frames[i].isShowing() && frames[i] != window) {
				shown++;
				frames[i].dispose();
			}
		assertEquals(1, shown);
	}

	/** Sets the catalog DTD through a side's menu item, button and label in turn. */
	private void setDTDThroughEach(AbstractButton item, AbstractButton button, JLabel label, JTree tree) throws Exception {
		// The same file is loaded three times; three different root objects in the set show that
		// each way built a new tree.
		File dtd = file("catalog.dtd", CATALOG);
		HashSet shown = new HashSet();
		for (int i = 0; i < 3; i++) {
			if (i == 0) press(item);
			else if (i == 1) press(button);
			else dispatch(label, new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
			choose(dtd);
			assertElements(tree);
			shown.add(tree.getModel().getRoot());
		}
		assertEquals(3, shown.size());
	}

	@Test
	public void setSourceDTDFromMenuButtonAndLabelRemovesTheAssignments() throws Exception {
		// Mapping TITLE onto NAME again after the reload succeeds only because setDTD undid the
		// old binding of the name leaf; a leaf still bound would give the message for code 0.
		load();
		map(TITLE, NAME);
		setDTDThroughEach(window.setSourceDTDItem, window.setSourceDTD, window.sourceLabel, window.sourceTree);
		assertEquals("[]", assignments());
		assertTrue(window.translation.assignments.isEmpty());
		assertFalse(window.xsl().contains("value-of"));
		// The target leaf was freed.
		select(window.sourceTree, new String[] { "catalog" });
		pressAndWait(window.setSourceRootElement);
		map(TITLE, NAME);
		assertEquals(1, window.assignmentListModel.size());

		// A file that does not parse is reported, and nothing changes.
		Object shown = window.sourceTree.getModel().getRoot();
		// The text file fails to parse, so the tree keeps the same root object and the one
		// assignment stays.
		press(window.setSourceDTD);
		choose(file("notes.txt", "not a DTD"));
		assertTrue(message().startsWith("Cannot read the DTD"));
		assertSame(shown, window.sourceTree.getModel().getRoot());
		assertEquals(1, window.assignmentListModel.size());
	}

	@Test
	public void setTargetDTDFromMenuButtonAndLabel() throws Exception {
		setDTDThroughEach(window.setTargetDTDItem, window.setTargetDTD, window.targetLabel, window.targetTree);
	}

	@Test
	public void setRootElementShowsTheElementsContent() throws Exception {
		// Choosing a root with nothing selected only shows a message and leaves the Elements list
		// in place.
		press(window.setSourceDTDItem);
		choose(file("library.dtd", LIBRARY));
		pressAndWait(window.setSourceRootElement);
		assertTrue(message().startsWith("Select an element name"));
		assertEquals("Elements", window.sourceTree.getModel().getRoot().toString());
		// The attribute list counts as one child.
		select(window.sourceTree, new String[] { "item" });
		pressAndWait(window.setSourceRootElement);
		assertEquals("[attributes, name, writer]", Arrays.asList(children(window.sourceTree, new String[0])).toString());

		load();
		assertEquals("[book*, magazine*]", Arrays.asList(children(window.sourceTree, new String[0])).toString());
		assertEquals("[attributes, title, author+]", Arrays.asList(children(window.sourceTree, new String[] { "book*" })).toString());
		assertEquals("[attributes, name, writer]", Arrays.asList(children(window.targetTree, new String[] { "item*" })).toString());
		// The two children are the code and kind attributes of item.
		assertEquals(2, children(window.targetTree, new String[] { "item*", "attributes" }).length);
	}

	@Test
	public void nestedRepeatsPairInOrderAndARepeatWithNoSourceLeftGetsNone() throws Exception {
		// In the first mapping y* pairs with b* and z* with c*, so the leaf reads the current
		// node; after Delete, the path to d holds no repeated node, so both target repeats loop
		// over "." and the leaf reads the absolute "/a/d".
		load("<!ELEMENT a (b*, d)>\n<!ELEMENT b (c*)>\n<!ELEMENT c (#PCDATA)>\n<!ELEMENT d (#PCDATA)>\n", "a",
			"<!ELEMENT x (y*)>\n<!ELEMENT y (z*)>\n<!ELEMENT z (#PCDATA)>\n", "x");
		String[] z = { "y*", "z*", "z element data" };
		map(new String[] { "b*", "c*", "c element data" }, z);
		assertTrue(window.xsl().matches("(?s).*for-each select=\"/a/b\">.*for-each select=\"c\">.*value-of select=\"\\.\".*"));
		window.assignmentList.setSelectedIndex(0);
		pressAndWait(window.deleteButton);
		map(new String[] { "d", "d element data" }, z);
		assertTrue(window.xsl().matches("(?s).*for-each select=\"\\.\">.*for-each select=\"\\.\">.*value-of select=\"/a/d\".*"));
	}

	@Test
	public void addMapsASourceLeafOntoATargetLeaf() throws Exception {
		// The first repeat, book*, is selected with an absolute path, and the leaf's value is then
		// read relative to it as "title".
		load();
		map(TITLE, NAME);
		assertEquals("[/catalog/book/title -> /library/item/name]", assignments());
		assertTrue(window.xsl().contains("<xsl:for-each select=\"/catalog/book\">"));
		assertTrue(window.xsl().contains("<xsl:value-of select=\"title\"/>"));
	}

	@Test
	public void addRefusesWhatTheModelForbidsAndChangesNothing() throws Exception {
		// In turn: no selection, a source that is not a leaf (code 1), a name leaf that already
		// has a mapping (code 0), and magazine data for writer, whose item* already repeats over
		// book* (code 2); none of these changes the list or the XSL.
		load();
		pressAndWait(window.addButton);
		assertTrue(message().startsWith("Select a source node"));
		map(new String[] { "book*" }, NAME);
		assertEquals(new AssignmentException(1).getMessage(), message());
		map(TITLE, NAME);
		String xsl = window.xsl();
		map(AUTHOR, NAME);
		assertEquals(new AssignmentException(0).getMessage(), message());
		map(new String[] { "magazine*", "title", "title element data" }, WRITER);
		assertEquals(new AssignmentException(2).getMessage(), message());
		assertEquals("[/catalog/book/title -> /library/item/name]", assignments());
		assertEquals(xsl, window.xsl());
		// The refused writer leaf was left free.
		map(AUTHOR, WRITER);
		assertEquals(2, window.assignmentListModel.size());
	}

	@Test
	public void deleteRemovesTheSelectedMapping() throws Exception {
		load();
		map(TITLE, NAME);
		// The first Delete has no selection and removes nothing.
		pressAndWait(window.deleteButton);
		assertEquals(1, window.assignmentListModel.size());
		window.assignmentList.setSelectedIndex(0);
		pressAndWait(window.deleteButton);
		assertEquals("[]", assignments());
		assertTrue(window.translation.assignments.isEmpty());
		assertFalse(window.xsl().contains("for-each"));
		map(TITLE, NAME);
		assertEquals(1, window.assignmentListModel.size());
	}

	@Test
	public void clickInTheListSelectsTheMappingsNodes() throws Exception {
		load();
		map(TITLE, NAME);
		window.sourceTree.clearSelection();
		window.targetTree.clearSelection();
		window.assignmentList.setSelectedIndex(0);
		// A click in the list selects both ends of the chosen mapping, after both trees were
		// cleared.
		dispatch(window.assignmentList, new MouseEvent(window.assignmentList, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		idle();
		assertEquals(path(window.sourceTree, TITLE), window.sourceTree.getSelectionPath());
		assertEquals(path(window.targetTree, NAME), window.targetTree.getSelectionPath());
	}

	@Test
	public void setConstantFromThePopUpMenuAndTheTextField() throws Exception {
		load();
		// The attribute constant lands in an attribute value template, so its braces double and
		// its quotes and ampersand are escaped; the writer constant becomes xsl:text with & and <
		// escaped and > kept.
		window.sourceText.setText("\"Q&A\" {1}");
		select(window.targetTree, new String[] { "item*", "attributes", "kind attribute" });
		pressAndWait(window.setConstantMenuItem);
		window.sourceText.setText("Smith & <Sons>");
		select(window.targetTree, WRITER);
		dispatch(window.sourceText, new KeyEvent(window.sourceText, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
		idle();
		assertEquals("[\"\"Q&A\" {1}\" -> /library/item/@kind, \"Smith & <Sons>\" -> /library/item/writer]", assignments());
		assertTrue(window.xsl().contains(" kind=\"&quot;Q&amp;A&quot; {{1}}\""));
		assertTrue(window.xsl().contains("<xsl:text>Smith &amp; &lt;Sons></xsl:text>"));
	}

	@Test
	public void splitNodeShowsASecondOccurrenceThatTakesItsOwnMapping() throws Exception {
		load();
		// The root alone is not an element inside another element, so Split Node only shows a
		// message.
		select(window.targetTree, new String[0]);
		pressAndWait(window.splitNodeMenuItem);
		assertTrue(message().startsWith("Select an element inside"));

		select(window.targetTree, new String[] { "item*", "writer" });
		pressAndWait(window.splitNodeMenuItem);
		assertEquals("[attributes, name, writer, writer]", Arrays.asList(children(window.targetTree, new String[] { "item*" })).toString());
		JTree tree = window.targetTree;
		// The last two rows are the two writers; they are different objects, so each takes its own
		// mapping and writes its own writer element.
		TreePath second = tree.getPathForRow(tree.getRowCount() - 1);
		TreePath first = tree.getPathForRow(tree.getRowCount() - 2);
		assertNotSame(first.getLastPathComponent(), second.getLastPathComponent());
		select(window.sourceTree, AUTHOR);
		tree.setSelectionPath(secondWriter());
		pressAndWait(window.addButton);
		map(TITLE, WRITER);
		assertEquals(2, window.assignmentListModel.size());
		assertTrue(window.xsl().matches("(?s).*<writer>\\s*<xsl:value-of select=\"title\"/>\\s*</writer>\\s*<writer>\\s*<xsl:value-of select=\"author\"/>.*"));

		// Under the root too, whose attribute list comes first, the copy shows after the original.
		select(tree, new String[] { "item*" });
		pressAndWait(window.splitNodeMenuItem);
		assertSame(tree.getModel().getChild(tree.getModel().getRoot(), 2), tree.getPathForRow(tree.getRowCount() - 1).getLastPathComponent());
	}

	/**
	 * Opens the modal index dialog through press, picks the radio button whose label matches,
	 * types the index and closes the dialog with OK or Cancel.
	 */
	private void setIndex(String choice, String typed, boolean ok) throws Exception {
		press(window.setIndexMenuItem);
		TranslatorBeanCustomizerIndexDialog dialog = (TranslatorBeanCustomizerIndexDialog) dialog();
		JRadioButton[] choices = { dialog.allIndexButton, dialog.firstIndexButton, dialog.lastIndexButton, dialog.setIndexButton };
		for (int i = 0; i < choices.length; i++)
			if (choices[i].getText().equals(choice)) choices[i].setSelected(true);
		dialog.arrayIndexTextField.setText(typed);
		pressAndWait(ok ? dialog.okButton : dialog.cancelButton);
	}

	@Test
	public void setIndexChoosesTheOccurrenceAPathTakes() throws Exception {
		// Cancel keeps [1], " 2" is trimmed to 2, "two" is reported and keeps [2], "all" drops the
		// index, and a selected leaf is not an element, which brings a message.
		load();
		map(AUTHOR, WRITER);
		select(window.sourceTree, new String[] { "book*", "author+" });
		setIndex("first", "", true);
		assertTrue(assignments().contains("/catalog/book/author[1] ->"));
		assertTrue(window.xsl().contains("select=\"author[1]\""));
		setIndex("last", "", false);
		assertTrue(assignments().contains("/catalog/book/author[1] ->"));
		setIndex("last", "", true);
		assertTrue(assignments().contains("/catalog/book/author[last()] ->"));
		setIndex("set index", " 2", true);
		assertTrue(assignments().contains("/catalog/book/author[2] ->"));
		setIndex("set index", "two", true);
		assertTrue(message().startsWith("The index is not a number"));
		assertTrue(assignments().contains("/catalog/book/author[2] ->"));
		setIndex("all", "", true);
		assertTrue(assignments().contains("/catalog/book/author ->"));

		select(window.sourceTree, AUTHOR);
		pressAndWait(window.setIndexMenuItem);
		assertTrue(message().startsWith("Select a source element"));
	}

	@Test
	public void nodePrintsTheSelectedNode() throws Exception {
		load();
		// Output is caught in a buffer and System.out is restored in finally, even when a press
		// fails.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			select(window.sourceTree, TITLE);
			pressAndWait(window.NodeItem);
			select(window.targetTree, new String[] { "item*" });
			pressAndWait(window.TargetNodeItem);
		}
		finally {
			System.setOut(console);
		}
		assertTrue(printed.toString().contains("Data node: title element data"));
		assertTrue(printed.toString().contains("Extended Reference Node: item*"));
	}

	@Test
	public void rightButtonOverANodeSelectsItAndShowsThePopUpMenu() throws Exception {
		load();
		JTree[] trees = { window.sourceTree, window.targetTree };
		Component[] popups = { window.sourcePopup, window.targetPopup };
		for (int i = 0; i < trees.length; i++) {
			// Row 1 is the first child of each root; a left-button release must leave the pop-up
			// hidden, and a right-button release must select that row and show it.
			Rectangle bounds = trees[i].getRowBounds(1);
			int x = bounds.x + 5, y = bounds.y + bounds.height / 2;
			dispatch(trees[i], new MouseEvent(trees[i], MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			idle();
			assertFalse(popups[i].isVisible());
			dispatch(trees[i], new MouseEvent(trees[i], MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
			idle();
			assertTrue(popups[i].isVisible());
			assertEquals(trees[i].getPathForRow(1), trees[i].getSelectionPath());
			popups[i].setVisible(false);
		}
	}

	@Test
	public void viewShowsTheXSL() throws Exception {
		load();
		map(TITLE, NAME);
		press(window.viewItem);
		JTextArea text = (JTextArea) find(dialog(), JTextArea.class);
		assertEquals(window.xsl(), text.getText());
		assertTrue(text.getText().contains("<xsl:value-of select=\"title\"/>"));
		// Closes the view dialog so that its handler returns before the window is disposed.
		message();
	}

	@Test
	public void savedTranslationTurnsASourceDocumentIntoATargetDocument() throws Exception {
		// Maps a title, an attribute, a constant and the first author, then runs the saved
		// stylesheet through the platform's XSLT processor on two books. The attributes are
		// checked on their own, then stripped with the XML declaration so the rest can be compared
		// whole; author[1] keeps only Herbert for the first book.
		load();
		map(TITLE, NAME);
		map(new String[] { "book*", "attributes", "id attribute" }, new String[] { "item*", "attributes", "code attribute" });
		window.sourceText.setText("book");
		select(window.targetTree, new String[] { "item*", "attributes", "kind attribute" });
		pressAndWait(window.setConstantMenuItem);
		select(window.sourceTree, new String[] { "book*", "author+" });
		setIndex("first", "", true);
		map(AUTHOR, WRITER);
		File xslFile = new File(folder.getRoot(), "catalog.xsl");
		press(window.saveTranslationItem);
		choose(xslFile);

		String source = "<catalog><book id=\"b1\"><title>Dune</title><author>Herbert</author><author>Anderson</author></book>"
			+ "<book id=\"b2\"><title>Emma</title><author>Austen</author></book></catalog>";
		StringWriter result = new StringWriter();
		TransformerFactory.newInstance().newTransformer(new StreamSource(xslFile))
			.transform(new StreamSource(new StringReader(source)), new StreamResult(result));
		String target = result.toString();
		assertTrue(target.contains("code=\"b1\"") && target.contains("code=\"b2\"") && target.contains("kind=\"book\""));
		assertEquals("<library><item><name>Dune</name><writer>Herbert</writer></item><item><name>Emma</name><writer>Austen</writer></item></library>",
			target.replaceAll("<\\?xml[^>]*>", "").replaceAll(" (code|kind)=\"[^\"]*\"", "").trim());
	}

	@Test
	public void newStartsAnEmptyProject() throws Exception {
		load();
		map(TITLE, NAME);
		// projectFile is set by hand so that New can be seen clearing it.
		window.projectFile = new File(folder.getRoot(), "old.project");
		pressAndWait(window.newProjectItem);
		assertNull(window.sourceTree.getModel().getRoot());
		assertNull(window.targetTree.getModel().getRoot());
		assertEquals("[]", assignments());
		assertNull(window.projectFile);
		assertFalse(window.xsl().contains("library"));
	}

	@Test
	public void saveAsksForAFileOnceAndSaveAsForANewOne() throws Exception {
		// The first Save asks for a file since there is none; the second writes to it without a
		// dialog and grows it with the added mapping; Save As writes the same project to a new
		// file, which becomes the project file.
		load();
		map(TITLE, NAME);
		File first = new File(folder.getRoot(), "first.project");
		press(window.saveProjectItem);
		choose(first);
		assertTrue(first.length() > 0);
		long saved = first.length();
		map(AUTHOR, WRITER);
		pressAndWait(window.saveProjectItem);
		assertTrue(first.length() > saved);
		File second = new File(folder.getRoot(), "second.project");
		press(window.saveAsProjectItem);
		choose(second);
		assertEquals(first.length(), second.length());
		assertEquals(second, window.projectFile);
	}

	@Test
	public void openBringsBackTreesMappingsAndXSL() throws Exception {
		// The saved project holds a split node and a mapping onto the second writer; after New and
		// Open the list, the XSL and the split are all back.
		load();
		map(TITLE, NAME);
		select(window.targetTree, new String[] { "item*", "writer" });
		pressAndWait(window.splitNodeMenuItem);
		select(window.sourceTree, AUTHOR);
		window.targetTree.setSelectionPath(secondWriter());
		pressAndWait(window.addButton);
		String assignments = assignments(), xsl = window.xsl();
		File project = new File(folder.getRoot(), "catalog.project");
		press(window.saveAsProjectItem);
		choose(project);
		pressAndWait(window.newProjectItem);

		press(window.openProjectItem);
		choose(project);
		assertEquals(assignments, assignments());
		assertEquals(xsl, window.xsl());
		assertEquals("[attributes, name, writer, writer]", Arrays.asList(children(window.targetTree, new String[] { "item*" })).toString());
		// The opened mappings are bound to the opened trees.
		map(TITLE, NAME);
		assertEquals(new AssignmentException(0).getMessage(), message());
	}

	@Test
	public void revertReadsTheSavedProjectAgain() throws Exception {
		// Before any save Revert has no file and only shows a message; after Save As, Revert drops
		// the author mapping made later.
		pressAndWait(window.revertProjectItem);
		assertTrue(message().startsWith("The project has not been saved"));
		load();
		map(TITLE, NAME);
		String xsl = window.xsl();
		press(window.saveAsProjectItem);
		choose(new File(folder.getRoot(), "catalog.project"));
		map(AUTHOR, WRITER);
		pressAndWait(window.revertProjectItem);
		assertEquals("[/catalog/book/title -> /library/item/name]", assignments());
		assertEquals(xsl, window.xsl());
	}

	/**
	 * Grants every permission but exit, which it turns into a SecurityException carrying the
	 * status, so System.exit can be seen without ending the test run.
	 */
	static class NoExit extends SecurityManager {
		public void checkPermission(Permission permission) {
		}

		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void quitEndsTheProgram() throws Exception {
		System.setSecurityManager(new NoExit());
		try {
			// No dialog follows, so the click runs directly on the test thread and the exception
			// reaches the catch below.
			window.quitProjectItem.doClick(0);
			fail("Quit did not end the program");
		}
		catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		}
		finally {
			// The default security manager comes back even when the assertion fails.
			System.setSecurityManager(null);
		}
	}
}
