/*
 * Tests that, with auto-close on, release() does not call the listener while streams are open, and
 * that the first streamClosed then calls it once.
 */
package com.ixretia.wasp.soap;

import static org.junit.Assert.assertEquals;

import org.ixretia.wasp.soap.AutoCloseListener;
import org.junit.Test;

/**
 * Drives the auto-close bookkeeping of MessageSourceImpl without a message.
 */
public class MessageSourceImplTest {

  @Test
  public void deferredReleaseTellsListenerWhenStreamCloses() {
    // A one-element array lets the anonymous listener, which may only capture final locals, raise
    // a count the test can read.
    final int[] closed = new int[1];
    MessageSourceImpl source = new MessageSourceImpl();
    source.setAutoClose(true, new AutoCloseListener() {
      public void close() { closed[0]++; }
    });
    source.newStream(null, null);
    source.newStream(null, null);
    source.release();
    assertEquals(0, closed[0]);
    source.streamClosed(null, null);
    assertEquals(1, closed[0]);
  }
}
