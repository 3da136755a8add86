/*
 * Forwards each action event it receives, unchanged, to the newProjectItem_actionPerformed handler
 * of the TranslatorBeanCustomizer given to its constructor.
 */
package org.drabero.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TranslatorBeanCustomizer$1
  implements ActionListener
{
  private final TranslatorBeanCustomizer customizer;

  TranslatorBeanCustomizer$1(TranslatorBeanCustomizer customizer)
  {
    this.customizer = customizer; } 
  public void actionPerformed(ActionEvent e) { this.customizer.newProjectItem_actionPerformed(e); }

}
