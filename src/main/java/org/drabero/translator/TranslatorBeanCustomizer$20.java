/*
 * Reacts only to mouse releases, passing each one unchanged to the customizer's
 * sourceTree_mouseReleased method; other mouse events use MouseAdapter's empty defaults.
 */
package org.drabero.translator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TranslatorBeanCustomizer$20 extends MouseAdapter
{
  private final TranslatorBeanCustomizer customizer;

  TranslatorBeanCustomizer$20(TranslatorBeanCustomizer customizer)
  {
    this.customizer = customizer; } 
  public void mouseReleased(MouseEvent e) { this.customizer.sourceTree_mouseReleased(e); }

}
