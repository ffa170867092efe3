/*
 * Holds one tarot meaning as a title and content pair that can't be changed after construction and
 * can be written with Java serialization.
 */
package com.module.horoscope.main.tarot;

import java.io.Serializable;

public final class TarotMeaning implements Serializable {
  private String content;
  
  private String title;
  
  public TarotMeaning(String title, String content) {
    this.title = title;
    this.content = content;
  }
  
  public final String getContent() {
    return this.content;
  }
  
  public final String getTitle() {
    return this.title;
  }
}
