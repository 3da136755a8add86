/*
 * Reacts only to mouse releases, passing each one unchanged to the customizer's
 * targetTree_mouseReleased method; other mouse events use MouseAdapter's empty defaults.
 */
package org.drabero.translator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TranslatorBeanCustomizer$18 extends MouseAdapter
{
  private final TranslatorBeanCustomizer customizer;

  TranslatorBeanCustomizer$18(TranslatorBeanCustomizer customizer)
  {
    this.customizer = customizer; } 
  public void mouseReleased(MouseEvent e) { this.customizer.targetTree_mouseReleased(e); }

}
