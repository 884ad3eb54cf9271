package com.garnetor.debug;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Named logging category. The messages are written through
 * <code>java.util.logging</code> (a logger of the same name) and are also
 * delivered to every registered {@link CategoryListener}.
 * <p>
 * Priorities given to the listeners: 0 fatal, 1 error, 2 warning, 3 info,
 * 4 debug (a higher number is less severe).
 */
public class Category {

  /** Priority of fatal messages. */
  public static final int FATAL = 0;
  /** Priority of error messages. */
  public static final int ERROR = 1;
  /** Priority of warnings. */
  public static final int WARN = 2;
  /** Priority of informational messages. */
  public static final int INFO = 3;
  /** Priority of debugging messages. */
  public static final int DEBUG = 4;

  /**
   * Indexed by priority, so a priority outside 0 to 4 throws; fatal and error both map to SEVERE.
   */
  private static final Level[] LEVELS = {
    Level.SEVERE, Level.SEVERE, Level.WARNING, Level.INFO, Level.FINE
  };

  private static final Map categories = new HashMap();
  private static final Vector listeners = new Vector();

  private final String name;
  private final Logger logger;

  /**
   * Creates a category; categories are obtained by {@link #getCategory(String)}.
   */
  protected Category(String name) {
    this.name = name;
    this.logger = Logger.getLogger(name);
  }

  /**
   * Returns the category of the given name, created on first use.
   *
   * @param name category name, usually the name of the logging class
   */
  public static Category getCategory(String name) {
    // One instance per name, so all callers with the same name share the category and its logger.
    synchronized (categories) {
      Category category = (Category) categories.get(name);
      if (category == null) {
        category = new Category(name);
        categories.put(name, category);
      }
      return category;
    }
  }

  /**
   * Registers a listener that receives every message of every category.
   */
  public static void addCategoryListener(CategoryListener listener) {
    // A listener already registered is not added twice.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /**
   * Unregisters a listener added by {@link #addCategoryListener(CategoryListener)}.
   */
  public static void removeCategoryListener(CategoryListener listener) {
    listeners.remove(listener);
  }

  /**
   * Returns the name of this category.
   */
  public String getName() {
    return name;
  }

  /**
   * Tells whether debugging messages of this category are written.
   */
  public boolean isDebugEnabled() {
    return logger.isLoggable(Level.FINE);
  }

  /** Logs a debugging message. */
  public void debug(String message) {
    log(DEBUG, message, null);
  }

  /** Logs a debugging message with an exception. */
  public void debug(String message, Throwable t) {
    log(DEBUG, message, t);
  }

  /** Logs an informational message. */
  public void info(String message) {
    log(INFO, message, null);
  }

  /** Logs an informational message with an exception. */
  public void info(String message, Throwable t) {
    log(INFO, message, t);
  }

  /** Logs a warning. */
  public void warn(String message) {
    log(WARN, message, null);
  }

  /** Logs a warning with an exception. */
  public void warn(String message, Throwable t) {
    log(WARN, message, t);
  }

  /** Logs an exception as a warning. */
  public void warn(Throwable t) {
    log(WARN, null, t);
  }

  /** Logs an error. */
  public void error(String message) {
    log(ERROR, message, null);
  }

  /** Logs an error with an exception. */
  public void error(String message, Throwable t) {
    log(ERROR, message, t);
  }

  /** Logs an exception as an error. */
  public void error(Throwable t) {
    log(ERROR, null, t);
  }

  /**
   * Writes the message to the logger and hands it to the listeners.
   */
  private void log(int priority, String message, Throwable t) {
    Level level = LEVELS[priority];
    if (logger.isLoggable(level)) {
      String text = message;
      // With only an exception the logger gets its text; listeners still get the null message.
      if (text == null && t != null) {
        text = t.toString();
      }
      logger.logp(level, name, null, text, t);
    }
    // Listeners get every message whatever the logger level; the copy lets a listener add or
    // remove listeners during delivery.
    Object[] all = listeners.toArray();
    for (int i = 0; i < all.length; i++) {
      ((CategoryListener) all[i]).handleLog(priority, name, message, t);
    }
  }
}
