/*
 * Wired to the dialog's OK button, it passes each click event unchanged to the owning dialog's
 * okButton_actionPerformed method.
 */
package org.drabero.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TranslatorBeanCustomizerIndexDialog$1
  implements ActionListener
{
  private final TranslatorBeanCustomizerIndexDialog dialog;

  TranslatorBeanCustomizerIndexDialog$1(TranslatorBeanCustomizerIndexDialog dialog)
  {
    this.dialog = dialog; } 
  public void actionPerformed(ActionEvent e) { this.dialog.okButton_actionPerformed(e); }

}
