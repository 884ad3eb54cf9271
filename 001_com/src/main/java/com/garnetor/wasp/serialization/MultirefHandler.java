/*
 * Tracks objects met during serialization by identity, so that objects occurring more than once
 * can be written as multi-referenced elements. The first registration only records an object; the
 * second gives it a sequential id and a "#id" ref and queues it, and getReferencesIterator later
 * yields the queue newest first. Every lookup reuses one probe MultirefHolder, so concurrent calls
 * on one instance would disturb each other's lookups. clearMultirefs resets the counter, the map,
 * the queue and both flags.
 */
package com.garnetor.wasp.serialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.garnetor.xml.schema.Type;

public class MultirefHandler {
  private int referenceCount = 0;

  private Map references = new HashMap();

  private List referencesList = new ArrayList();
  private MultirefHolder holder = new MultirefHolder();
  boolean serializingMultirefs = false;
  boolean multirefsInline = false;

  public String registerReference(Object elem, Type schemaType) throws SerializationException {
    String id = null;
    // The shared probe holds the object only for the hash lookup and is cleared afterwards, so the
    // handler does not keep a reference to it.
    holder.value = elem;
    MultirefHolder mref = (MultirefHolder) references.get(holder);
    holder.value = null;
    if (mref == null) {
      mref = new MultirefHolder(elem, schemaType, null);
      references.put(mref, mref);
    } else {
      // Example: with the counter at 0, an object seen a second time gets id "0" and ref "#0"; a
      // third sighting finds the id already set and returns it unchanged.
      if (mref.id == null) {
        id = Integer.toString(referenceCount++);
        mref.id = id;
        mref.ref = "#" + mref.id;
        referencesList.add(mref);
      }
    }
    return mref.id;
  }

  /**
   * Registers an object with a caller-given id and ref and queues it at once; an object that is
   * already known keeps its existing entry and id.
   */
  public String registerReference(Object elem, Type schemaType, String wid, String ref)
          throws SerializationException {
    holder.value = elem;
    MultirefHolder mref = (MultirefHolder) references.get(holder);
    holder.value = null;
    if (mref == null) {
      mref = new MultirefHolder(elem, schemaType, wid);
      mref.ref = ref;
      references.put(mref, mref);
      referencesList.add(mref);
    }
    return mref.id;
  }

  public Map getReferences() throws SerializationException {
    return references;
  }

  /**
   * Walks the live queue from its last entry to its first; the size is read once at creation, so
   * entries appended during iteration are not visited.
   */
  public Iterator getReferencesIterator() throws SerializationException {
    return new BackwardIterator(referencesList);
  }

  public String getMultirefId(Object elem) {
    holder.value = elem;
    MultirefHolder mref = (MultirefHolder) references.get(holder);
    holder.value = null;
    if (mref == null) return null;
    return mref.id;
  }

  public String getMultirefRef(Object elem) {
    holder.value = elem;
    MultirefHolder mref = (MultirefHolder) references.get(holder);
    holder.value = null;
    if (mref == null) return null;
    return mref.ref;
  }

  public Type getMultirefType(Object elem) {
    holder.value = elem;
    MultirefHolder mref = (MultirefHolder) references.get(holder);
    holder.value = null;
    if (mref == null) return null;
    return mref.schemaType;
  }

  public void clearMultirefs() {
    serializingMultirefs = false;
    multirefsInline = false;
    referenceCount = 0;
    references.clear();
    referencesList.clear();
  }

  public String toString() {
    return references.toString();
  }

  /**
   * Serves as both map key and value: equality and hash use the identity of value, so two equal
   * but distinct objects get separate entries.
   */
  public static class MultirefHolder {
    public Object value;
    public String id;
    public String ref;
    public Type schemaType;
    
    public boolean isSerialized;

    public MultirefHolder() {
    }

    public MultirefHolder(Object val) {
      this.value = val;
      this.id = null;
    }

    public MultirefHolder(Object val, String id) {
      this.value = val;
      this.id = id;
    }

    public MultirefHolder(Object val, Type st, String id) {
      this.value = val;
      this.id = id;
      this.schemaType = st;
    }

    public int hashCode() {
      return System.identityHashCode(value);
    }

    public boolean equals(Object o) {
      if (o == null) {
        return false;
      }
      if (!(o instanceof MultirefHolder)) {
        return false;
      }
      return value == ((MultirefHolder) o).value;
    }

    public String toString() {
      return "MultirefHolder[id=" + id + ", object=" + value + "]";
    }
  }

  public void setSerializingMultirefs(boolean ser) {
    serializingMultirefs = ser;
  }

  /**
   * Reads and clears the flag, so it reports true at most once per setSerializingMultirefs(true).
   */
  public boolean isSerializingMultirefs() {
    boolean r = serializingMultirefs;
    serializingMultirefs = false;
    return r;
  }

  private class BackwardIterator implements Iterator {
    List list;
    int pos;

    BackwardIterator(List list) {
      this.list = list;
      this.pos = list.size() - 1;
    }

    public boolean hasNext() {
      return pos >= 0;
    }

    public Object next() {
      return list.get(pos--);
    }

    public void remove() {
      throw new UnsupportedOperationException("Remove not allowed in this iterator !");
    }
  }

  public boolean isMultirefsInline() {
    return multirefsInline;
  }

  public void setMultirefsInline(boolean multirefsInline) {
    this.multirefsInline = multirefsInline;
  }

  /**
   * Marks an already registered object as written; objects that are not registered are ignored.
   */
  public void setReferenceSerialized(Object obj) {
    holder.value = obj;
    MultirefHolder mref = (MultirefHolder) references.get(holder);
    holder.value = null;
    if (mref == null)
      return;
    mref.isSerialized = true;
  }

  public boolean isReferenceSerialized(Object obj) {
    holder.value = obj;
    MultirefHolder mref = (MultirefHolder) references.get(holder);
    holder.value = null;
    if (mref == null)
      return false;
    return mref.isSerialized;
  }
}
