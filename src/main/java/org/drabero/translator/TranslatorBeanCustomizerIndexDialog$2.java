/*
 * Wired to the dialog's Cancel button, it passes each click event unchanged to the owning dialog's
 * cancelButton_actionPerformed method, which records the cancellation.
 */
package org.drabero.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TranslatorBeanCustomizerIndexDialog$2
  implements ActionListener
{
  private final TranslatorBeanCustomizerIndexDialog dialog;

  TranslatorBeanCustomizerIndexDialog$2(TranslatorBeanCustomizerIndexDialog dialog)
  {
    this.dialog = dialog; } 
  public void actionPerformed(ActionEvent e) { this.dialog.cancelButton_actionPerformed(e); }

}
