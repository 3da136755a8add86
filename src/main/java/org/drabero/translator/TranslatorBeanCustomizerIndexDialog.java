/*
 * Dialog that lets the user choose an index mode: all, first, last, or a set index typed into a
 * text field. The four radio buttons share one ButtonGroup, so exactly one can be selected, and
 * "all" starts selected. OK and Cancel both hide the dialog through the two small listener
 * classes; only Cancel sets the cancelled flag, which is how the two outcomes are told apart
 * afterwards.
 */
package org.drabero.translator;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class TranslatorBeanCustomizerIndexDialog extends JDialog
{
  JPanel panel1 = new JPanel();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  Border border1;
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Starts false and only the Cancel handler sets it; nothing here sets it back to false, so
   * reusing the same dialog keeps an earlier cancellation.
   */
  boolean cancelled = false;
  JTextField arrayIndexTextField = new JTextField();
  JRadioButton firstIndexButton = new JRadioButton();
  JRadioButton lastIndexButton = new JRadioButton();
  JRadioButton setIndexButton = new JRadioButton();
  JRadioButton allIndexButton = new JRadioButton();
  ButtonGroup indexButtonGroup = new ButtonGroup();

  public TranslatorBeanCustomizerIndexDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs even when jbInit throws, so the dialog is always sized 200 by 250 pixels.
    setSize(new Dimension(200, 250));
  }
  public TranslatorBeanCustomizerIndexDialog(Frame frame, String title) {
    this(frame, title, false);
  }
  public TranslatorBeanCustomizerIndexDialog(Frame frame) {
    this(frame, "", false);
  }
  private void jbInit() throws Exception {
    this.border1 = BorderFactory.createRaisedBevelBorder();
    this.okButton.setText("OK");
    this.okButton.setBounds(new Rectangle(16, 147, 73, 27));
    this.okButton.addActionListener(new TranslatorBeanCustomizerIndexDialog$1(this));
    this.cancelButton.setText("Cancel");
    this.cancelButton.setBounds(new Rectangle(108, 147, 75, 27));
    this.cancelButton.addActionListener(new TranslatorBeanCustomizerIndexDialog$2(this));
    this.panel1.setLayout(this.gridBagLayout1);
    // With a null layout, the setBounds rectangles below give each component's exact pixel
    // position; without those bounds a component would have zero size and not show.
    getContentPane().setLayout(null);
    this.arrayIndexTextField.setBounds(new Rectangle(105, 107, 49, 21));
    this.firstIndexButton.setText("first");
    this.firstIndexButton.setBounds(new Rectangle(22, 49, 79, 31));
    this.lastIndexButton.setBounds(new Rectangle(22, 77, 79, 31));
    this.lastIndexButton.setText("last");
    this.setIndexButton.setText("set index");
    this.setIndexButton.setBounds(new Rectangle(22, 105, 79, 27));
    this.allIndexButton.setBounds(new Rectangle(22, 21, 79, 31));
    this.allIndexButton.setSelected(true);
    this.allIndexButton.setText("all");
    getContentPane().add(this.panel1);
    getContentPane().add(this.allIndexButton, null);
    getContentPane().add(this.okButton, null);
    getContentPane().add(this.cancelButton, null);
    getContentPane().add(this.arrayIndexTextField, null);
    getContentPane().add(this.setIndexButton, null);
    getContentPane().add(this.lastIndexButton, null);
    getContentPane().add(this.firstIndexButton, null);
    // Adding all four buttons to one group makes choosing one deselect the others.
    this.indexButtonGroup.add(this.allIndexButton);
    this.indexButtonGroup.add(this.firstIndexButton);
    this.indexButtonGroup.add(this.lastIndexButton);
    this.indexButtonGroup.add(this.setIndexButton);
  }

  void cancelButton_actionPerformed(ActionEvent e) {
    this.cancelled = true;
    setVisible(false);
  }

  void okButton_actionPerformed(ActionEvent e) {
    // Hides without touching cancelled, so the caller can read the selected radio button and the
    // text field as the chosen result.
    setVisible(false);
  }
}
