/*
 * Handles only key-typed events, passing each unchanged to the customizer's sourceText_keyTyped
 * method; key presses and releases use KeyAdapter's empty defaults.
 */
package org.drabero.translator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TranslatorBeanCustomizer$15 extends KeyAdapter
{
  private final TranslatorBeanCustomizer customizer;

  TranslatorBeanCustomizer$15(TranslatorBeanCustomizer customizer)
  {
    this.customizer = customizer; } 
  public void keyTyped(KeyEvent e) { this.customizer.sourceText_keyTyped(e); }

}
