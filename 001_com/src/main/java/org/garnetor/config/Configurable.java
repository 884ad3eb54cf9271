package org.garnetor.config;

import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;

/**
 * One entry of the configuration. An entry has a type (the kind of the
 * entry) and a name, and it is read and changed through a typed view given by
 * {@link #narrow(Class)}. Changes made through a view are announced to the
 * registered listeners as property change events named after the bean
 * property of the view.
 */
public interface Configurable {

  /**
   * Returns a view of this entry that implements the given configuration
   * interface.
   *
   * @param interfaceClass configuration interface
   * @return object implementing <code>interfaceClass</code>
   */
  Object narrow(Class interfaceClass);

  /**
   * Returns the location (URL) of the file this entry was read from, used to
   * resolve relative paths given in the entry.
   */
  String getReferenceLocation();

  /**
   * Returns the enclosing entry, or null for a top-level entry.
   */
  Configurable getParent();

  /**
   * Returns the type of this entry.
   */
  String getType();

  /**
   * Returns the name of this entry, or null when it has none.
   */
  String getName();

  /**
   * Returns an identification of this entry made of its type and name.
   */
  String getId();

  /**
   * Adds a listener notified after a property of this entry has changed.
   */
  void addPropertyChangeListener(PropertyChangeListener listener);

  /**
   * Removes a listener added by {@link #addPropertyChangeListener(PropertyChangeListener)}.
   */
  void removePropertyChangeListener(PropertyChangeListener listener);

  /**
   * Adds a listener asked before a property of this entry changes; it may veto
   * the change.
   */
  void addVetoableChangeListener(VetoableChangeListener listener);

  /**
   * Removes a listener added by {@link #addVetoableChangeListener(VetoableChangeListener)}.
   */
  void removeVetoableChangeListener(VetoableChangeListener listener);

  /**
   * Tells whether changes of this entry can be written back to where it was
   * read from.
   */
  boolean isPersistent();
}
