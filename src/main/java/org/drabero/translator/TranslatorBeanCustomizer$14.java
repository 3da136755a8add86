/*
 * Forwards each action event it receives, unchanged, to the addButton_actionPerformed handler of
 * the TranslatorBeanCustomizer given to its constructor.
 */
package org.drabero.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TranslatorBeanCustomizer$14
  implements ActionListener
{
  private final TranslatorBeanCustomizer customizer;

  TranslatorBeanCustomizer$14(TranslatorBeanCustomizer customizer)
  {
    this.customizer = customizer; } 
  public void actionPerformed(ActionEvent e) { this.customizer.addButton_actionPerformed(e); }

}
