/*
 * Reacts only to mouse clicks, passing each one unchanged to the customizer's
 * assignmentList_mouseClicked method; other mouse events use MouseAdapter's empty defaults.
 */
package org.drabero.translator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TranslatorBeanCustomizer$16 extends MouseAdapter
{
  private final TranslatorBeanCustomizer customizer;

  TranslatorBeanCustomizer$16(TranslatorBeanCustomizer customizer)
  {
    this.customizer = customizer; } 
  public void mouseClicked(MouseEvent e) { this.customizer.assignmentList_mouseClicked(e); }

}
