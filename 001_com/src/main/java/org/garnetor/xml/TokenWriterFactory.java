/*
 * Hands out a TokenWriter for an output stream and takes it back through releaseTokenWriter.
 */
package org.garnetor.xml;

import java.io.IOException;
import java.io.OutputStream;

public interface TokenWriterFactory {
  public TokenWriter getTokenWriter(OutputStream out)
    throws TokenizerException, IOException;

  public void releaseTokenWriter(TokenWriter writer);
}
