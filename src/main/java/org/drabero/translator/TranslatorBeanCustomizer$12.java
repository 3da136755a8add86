/*
 * Reacts only to mouse presses, passing each one unchanged to the customizer's
 * sourceLabel_mousePressed method; other mouse events use MouseAdapter's empty defaults.
 */
package org.drabero.translator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TranslatorBeanCustomizer$12 extends MouseAdapter
{
  private final TranslatorBeanCustomizer customizer;

  TranslatorBeanCustomizer$12(TranslatorBeanCustomizer customizer)
  {
    this.customizer = customizer; } 
  public void mousePressed(MouseEvent e) { this.customizer.sourceLabel_mousePressed(e); }

}
