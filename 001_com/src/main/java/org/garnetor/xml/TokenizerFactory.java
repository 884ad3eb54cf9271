/*
 * Supplies a Tokenizer that reads an input stream and takes it back when it is released.
 */
package org.garnetor.xml;

import java.io.IOException;
import java.io.InputStream;

public interface TokenizerFactory {
  public Tokenizer getTokenizer(InputStream in)
    throws TokenizerException, IOException;

  public void releaseTokenizer(Tokenizer tokenizer);
}
