package org.garnetor.wasp.serialization;

import javax.xml.namespace.QName;

import org.garnetor.xml.schema.Schema;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

/**
 * The mapping between Java types and the schema types of the message.
 */
public interface TypeMappingContext {

  /**
   * Returns the name of the schema type mapped to the given Java class name, or
   * <code>null</code>.
   */
  public QName getSchemaType(String javaType) throws SchemaException;

  /**
   * Returns the schema type of the given name.
   */
  public Type getSchemaType(QName typeName) throws SchemaException;

  /**
   * Returns the name of the Java type mapped to the given schema type.
   */
  public String getType(Type type) throws SchemaException;

  /**
   * Returns the schema of the message.
   */
  public Schema getSchema();
}
