package org.garnetor.wasp.serialization;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.Type;

/**
 * The position of a (de)serializer within the schema of the message: a stack of the
 * schema constructs entered so far. Entering returns a {@link State} that
 * {@link #leave(State)} restores.
 */
public interface SchemaContext {

  /**
   * An opaque position within the schema, returned when a construct is entered.
   */
  public static interface State {
  }

  /**
   * Pushes the given member and returns the position to restore.
   */
  public State putMember(Member member);

  /**
   * Pushes the given schema construct and returns the position to restore.
   */
  public State putSchemaConstruct(SchemaConstruct construct);

  /**
   * Enters the content of the current member and returns the position to restore.
   */
  public State enterCurrentMember();

  /**
   * Goes back to the given position.
   */
  public void leave(State state);

  /**
   * Returns the current member, or <code>null</code>.
   */
  public Member getCurrentMember();

  /**
   * Returns the current schema construct.
   */
  public SchemaConstruct getCurrentSchemaConstruct();

  /**
   * Returns the schema type of the current construct.
   */
  public Type getCurrentConstructSchemaType();

  /**
   * Returns the name of the current construct.
   */
  public QName getCurrentConstructName();

  /**
   * Returns the kind of the current construct.
   */
  public SchemaConstruct.ConstructType getCurrentConstructType();

  /**
   * Moves to the next member of the current type and returns it.
   */
  public Member nextMember();

  /**
   * Moves to the next construct of the current type and returns it.
   */
  public SchemaConstruct nextSchemaConstruct();

  /**
   * Moves to the next construct of the current type that matches the given element name
   * and returns it.
   */
  public SchemaConstruct nextSchemaConstruct(String namespaceURI, String localPart);

  /**
   * Replaces the member on the top of the stack by one of the given name and type.
   */
  public void replaceTopMember(QName name, Type type);

  /**
   * Replaces the type of the member on the top of the stack and returns the former type.
   */
  public Type replaceTopMemberType(Type newType);

  /**
   * Tells whether the type of the current construct has been replaced.
   */
  public boolean typeOfCurrentConstructReplaced();

  /**
   * Returns the type the current construct had before it was replaced.
   */
  public Type getOriginalType();

  /**
   * Tells whether the current construct is an array.
   */
  public boolean isCurrentConstructArray();

  /**
   * Replaces the construct on the top of the stack, for example by the one it refers to.
   */
  public void replaceTopSchemaConstruct(SchemaConstruct construct);
}
