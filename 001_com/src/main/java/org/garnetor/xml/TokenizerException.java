/*
 * Signals tokenizer failures; the constructors pass an optional message and an optional nested
 * cause to WrappedException.
 */
package org.garnetor.xml;

import org.garnetor.util.WrappedException;

public class TokenizerException extends WrappedException {
  public TokenizerException() {
  }

  public TokenizerException(String s) {
    super(s);
  }

  public TokenizerException(String s, Throwable nested) {
    super(s, nested);
  }

  public TokenizerException(Throwable nested) {
    super(nested);
  }
}
