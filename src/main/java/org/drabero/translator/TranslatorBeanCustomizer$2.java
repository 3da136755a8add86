/*
 * Forwards each action event it receives, unchanged, to the openProjectItem_actionPerformed
 * handler of the TranslatorBeanCustomizer given to its constructor.
 */
package org.drabero.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TranslatorBeanCustomizer$2
  implements ActionListener
{
  private final TranslatorBeanCustomizer customizer;

  TranslatorBeanCustomizer$2(TranslatorBeanCustomizer customizer)
  {
    this.customizer = customizer; } 
  public void actionPerformed(ActionEvent e) { this.customizer.openProjectItem_actionPerformed(e); }

}
