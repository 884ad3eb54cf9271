package com.garnetor.debug;

/**
 * Receives every message logged through a {@link Category}.
 *
 * @see Category#addCategoryListener(CategoryListener)
 */
public interface CategoryListener {

  /**
   * Handles one logged message.
   *
   * @param priority priority of the message, from 0 (fatal) to 4 (debug)
   * @param category name of the category the message was logged to
   * @param message message text, may be null when only a throwable is logged
   * @param throwable logged exception, or null
   */
  void handleLog(int priority, String category, String message, Throwable throwable);

}
