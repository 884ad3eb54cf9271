package org.ixretia.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Named logging category of the runtime; it logs like
 * {@link com.garnetor.debug.Category}, whose listeners receive its messages
 * too.
 */
public class Category extends com.garnetor.debug.Category {

  private static final Map categories = new HashMap();

  /**
   * Private, so getCategory is the only way in and each name maps to one instance.
   */
  private Category(String name) {
    super(name);
  }

  /**
   * Returns the category of the given name, created on first use.
   *
   * @param name category name, usually the name of the logging class
   */
  public static Category getCategory(String name) {
    // Look-up and creation happen under one lock, so two threads asking for a new name get the
    // same Category.
    synchronized (categories) {
      Category category = (Category) categories.get(name);
      if (category == null) {
        category = new Category(name);
        categories.put(name, category);
      }
      return category;
    }
  }
}
