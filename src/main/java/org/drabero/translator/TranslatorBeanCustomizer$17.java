/*
 * Forwards each action event it receives, unchanged, to the setTargetDTD_actionPerformed handler
 * of the TranslatorBeanCustomizer given to its constructor.
 */
package org.drabero.translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TranslatorBeanCustomizer$17
  implements ActionListener
{
  private final TranslatorBeanCustomizer customizer;

  TranslatorBeanCustomizer$17(TranslatorBeanCustomizer customizer)
  {
    this.customizer = customizer; } 
  public void actionPerformed(ActionEvent e) { this.customizer.setTargetDTD_actionPerformed(e); }

}
