package org.ixretia.wasp.sequence.messagestore;

import java.io.Externalizable;
import java.util.Iterator;

import org.ixretia.wasp.sequence.PersistentStoreException;

/**
 * Shared by source and destination stores. A message is addressed by a direction string plus a
 * message number.
 */
public interface PersistentMessageStore {
    
  /**
   * Returns the iterator over all messages from all directions!!! The MessageRecord are sorted first by
   * direction and than by message number. 
   *
   * @param resultCount     specifies the maximum result size. The value &lt;= 0 means there is no limit
   * @return the Iterator of MessageRecords.
   */

  Iterator select(int resultCount, ClassLoader classLoader)
        throws PersistentStoreException;

    
  /**
   * Selects only one message.
   *
   * @param direction the target direction.
   * @param messageNumber the message number of the message.
   * @return <code>Object</code> representing a message.
   * @throws org.ixretia.wasp.sequence.PersistentStoreException
   */

  Externalizable select(String direction, long messageNumber, ClassLoader classLoader)
        throws PersistentStoreException;

  /**
   * setActive acts on a single message, while setBlocked and deleteAll act on a whole direction.
   */
  void setActive(String direction, long messageNumber) throws PersistentStoreException;

  void deleteAll(String direction) throws PersistentStoreException;

  void setBlocked(String direction, boolean blocked) throws PersistentStoreException;
  
  /**
   * Element type of the iterator returned by select(int, ClassLoader).
   */
  interface MessageRecord {
        public long getTime();

        public Externalizable getMessage();
    }

}
