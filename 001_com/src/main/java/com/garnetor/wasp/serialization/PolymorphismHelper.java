package com.garnetor.wasp.serialization;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.TypeMappingContext;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageCreatingException;

public class PolymorphismHelper {

  private static QName ANY_TYPE = new QName("http://www.w3.org/2001/XMLSchema", "anyType");
  private static QName SOAPENC_ARRAY = new QName("http://schemas.xmlsoap.org/soap/encoding/",
          "Array");
  /**
   * A position declared with any of these names, across the three schema namespace versions,
   * accepts every type in isExtendedFrom.
   */
  private static Set baseSchemaTypes = new HashSet(23);

  static {
    // schema types every other type is considered to extend
    baseSchemaTypes.add(new QName("http://www.w3.org/2001/XMLSchema", "anyType"));
    baseSchemaTypes.add(new QName("http://www.w3.org/2001/XMLSchema", "anySimpleType"));
    baseSchemaTypes.add(new QName("http://www.w3.org/2000/10/XMLSchema", "anyType"));
    baseSchemaTypes.add(new QName("http://www.w3.org/2000/10/XMLSchema", "anySimpleType"));
    baseSchemaTypes.add(new QName("http://www.w3.org/1999/XMLSchema", "anyType"));
    baseSchemaTypes.add(new QName("http://www.w3.org/1999/XMLSchema", "anySimpleType"));
    baseSchemaTypes.add(new QName("http://www.w3.org/1999/XMLSchema", "urType"));
    baseSchemaTypes.add(new QName("http://www.w3.org/1999/XMLSchema", "simpleType"));
  }

  //####################
  // Basic Mappings
  //####################

  private QName getSchemaTypeFromRepository(TypeMappingContext ctx, Class javaClass)
          throws SchemaException {
    // Non-array classes are looked up by their runtime name only. For arrays the runtime name is
    // tried first, then a source-style name: int[][] has the runtime name "[[I", and stripping two
    // dimensions gives "int" plus "[][]", that is "int[][]".
    if (!javaClass.isArray()) {
      return ctx.getSchemaType(javaClass.getName());
    }

    // try the array class name
    QName qn = ctx.getSchemaType(javaClass.getName());
    if (qn != null) {
      return qn;
    }

    // strip array
    StringBuffer ctx_name = new StringBuffer();

    int dims = 0;
    while (javaClass.isArray()) {
      javaClass = javaClass.getComponentType();
      dims++;
    }
    ctx_name.append(javaClass.getName());
    while (dims-- > 0) {
      ctx_name.append('[').append(']');
    }
    return ctx.getSchemaType(ctx_name.toString());
  }

  private Type getTypeFromRepository(TypeMappingContext ctx, Class jclass,
                                     boolean matchGeneratedTypes) throws SchemaException {

    // walk the superclasses, then the interfaces; generated types only match the class itself

    Class currcls = jclass;

    // Becomes true after the first step, so a type found only through a superclass or an interface
    // is also recorded as the mapping for jclass, and the next lookup finds it directly.
    boolean Add = false;

    while (true) {
      QName currQName = getSchemaTypeFromRepository(ctx, currcls);

      if (currQName != null) {
        // Generated-namespace types are accepted only for the starting class, and only when
        // matchGeneratedTypes is set, so a subclass is never mapped to its parent's generated
        // type.
        if (!matchGeneratedTypes
                && currQName.getNamespaceURI().equals("http://garnetor.com/package/")) {
          // skip
        } else {
          Type currType = ctx.getSchemaType(currQName);
          if (Add) {
            ctx.getSchema().addJavaSchemaTypeMapping(jclass.getName(), currType);
          }
          return currType;
        }
      }
      currcls = currcls.getSuperclass();
      matchGeneratedTypes = false;
      Add = true;
      // The walk stops before Object, which is checked only when it is jclass itself.
      if (!(currcls != null && currcls != (Object.class))) {
        break;
      }
    }

    // Only jclass's own interfaces are searched here, each one recursively through its
    // superinterfaces; Add is always true at this point because the loop ran at least once.
    Class[] interfaces = jclass.getInterfaces();
    for (int i = 0; i < interfaces.length; i++) {
      Type ret = getTypeFromRepository(ctx, interfaces[i], false);
      if (ret != null) {
        if (Add) {
          ctx.getSchema().addJavaSchemaTypeMapping(jclass.getName(), ret);
        }
        return ret;
      }
    }

    return null;
  }

  //####################
  // Serialization
  //####################

  public Type getClassSchemaType(SerializationContext ctx, Class javaClass)
          throws MessageCreatingException {
    // The schema type of the construct being written serves as the context; when there is none,
    // only mapped types are found.
    Type ctxType = ctx.getCurrentConstructSchemaType();
    Type ret = getSchemaType(ctx, javaClass, ctxType != null ? ctxType.getName()
            : null);
    return ret;
  }

  //####################
  // Deserialization
  //####################

  public Type getClassSchemaType(DeserializationContext ctx, Class javaClass)
          throws MessageCreatingException {
    // Same rule as the serialization variant, using the construct being read.
    Type ctxType = ctx.getCurrentConstructSchemaType();
    Type ret = getSchemaType(ctx, javaClass, ctxType != null ? ctxType.getName()
            : null);
    return ret;
  }

  //####################
  // Generic
  //####################

  private Type getSchemaType(TypeMappingContext context, Class javaClass,
                             QName contextType) throws MessageCreatingException {
    // Returns null rather than a generated type unless the context is xsd:anyType or
    // xsd:anySimpleType in the 2001 namespace, or any generated type; any failure is rethrown as
    // MessageCreatingException.
    try {
      // try from TypeMapping
      Type repType = getTypeFromRepository(context, javaClass, true);
      if (repType != null) {
        return repType;
      }

      // if we go to generate new schema type we have to check context

      if (contextType == null) {
        // no info from context, report that we do not know type
        return null;
      }

      // check for basic types
      boolean noTypeInfo = false;
      if (contextType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")) {
        String typeName = contextType.getLocalPart();
        if (typeName.equals("anyType") || typeName.equals("anySimpleType")) {
          noTypeInfo = true;
        }
      } else if (contextType.getNamespaceURI().equals("http://garnetor.com/package/")) {
        noTypeInfo = true;
      }

      // context do not provide us understandable type info

      if (!noTypeInfo) {
        return null;
      }

      // the context declares only xsd:anyType (or a generated type),
      // so a schema type is generated for the class

      repType = generateSchemaType(context, javaClass);
      return repType;

    } catch (Exception t) {
      throw new MessageCreatingException(t);
    }
  }

  /**
   * Example: String[][] becomes "ArrayOfArrayOfjava.lang.String"; getGeneratedClass reverses this.
   */
  private String getGeneratedTypeName(Class jcls) {
    if (jcls.isArray()) {
      return "ArrayOf" + getGeneratedTypeName(jcls.getComponentType());
    } else {
      return jcls.getName();
    }
  }

  private Class getGeneratedClass(DeserializationContext ctx, String geninf)
          throws ClassNotFoundException {
    if (geninf.startsWith("ArrayOf")) {
      // Seven is the length of "ArrayOf"; each stripped prefix adds one array dimension, and the
      // array class is taken from an empty instance.
      Class componentClass = getGeneratedClass(ctx, geninf.substring(7));
      Class arrCls = Array.newInstance(componentClass, 0).getClass();

      return arrCls;
    } else {
      // Names of primitives and of XML Schema built-in types are resolved first; any other name is
      // loaded, uninitialized, through the context's class loader.
      Class cls = PrimitiveTypeAccessor.convertPrimitiveToJavaClass(geninf);
      if (cls != null) {
        return cls;
      }
      cls = PrimitiveTypeAccessor
              .getPrimitiveClass("http://www.w3.org/2001/XMLSchema", geninf);

      if (cls != null) {
        return cls;
      }

      return Class.forName(geninf, false, ctx.getClassLoader());
    }
  }

  public Type getGeneratedSchemaType(DeserializationContext context, QName qn)
          throws SchemaException {
    // Only names in the generated namespace can be rebuilt, and any other name yields null. Schema
    // errors pass through unchanged, and other failures are wrapped in SchemaException.
    try {
      /**
       * see getGeneratedTypeName
       */
      if (!("http://garnetor.com/package/".equals(qn.getNamespaceURI()))) {
        return null;
      }

      Class cls = getGeneratedClass(context, qn.getLocalPart());
      return generateSchemaType(context, cls);
    } catch (SchemaException e) {
      throw e;
    } catch (Exception e) {
      throw new SchemaException(e);
    }
  }

  private Type generateSchemaType(TypeMappingContext context, Class valueClass)
          throws IntrospectionException, DuplicateAccessException, SchemaException,
          MessageCreatingException {

    // A type already in the schema under the class name is reused, so each class is generated at
    // most once per schema.
    Type typeFromSchema = context.getSchema().getSchemaType(valueClass.getName());
    if (typeFromSchema != null) {
      return typeFromSchema;
    }

    // we should generate type
    Type curr = new Type(new QName("http://garnetor.com/package/", getGeneratedTypeName(valueClass)));

    // The new type is added to the schema and mapped to the class before its members are built.
    curr.setJavaTypeName(valueClass.getName());
    // store it in schema, so we will do it only once
    context.getSchema().addSchemaType(curr);

    context.getSchema().addJavaSchemaTypeMapping(valueClass.getName(), curr);

    if (valueClass.isArray()) {
      // Arrays get a single repeated member "item" whose type is resolved with xsd:anyType as
      // context, so an unmapped component class is generated too; dimensions stay 1, and nested
      // arrays are expressed through the generated component type.
      curr.setKind((short) 35);
      curr.setDimensions(1);
      curr.setBaseType(context.getSchemaType(SOAPENC_ARRAY));
      QName valName = new QName(null, "item");
      Member[] subconstructs = new Member[]{new Member(valName, getSchemaType(context,
              valueClass.getComponentType(), ANY_TYPE), true)};
      subconstructs[0].setMaxOccurs(-1);

      curr.setSubconstructs(subconstructs);
    }
    // make non Object be extended Struct
    else if (valueClass != (Object.class)) {
      curr.setKind((short) 35);
      // Every class other than Object gets one member per property or field returned by
      // WaspSerializationHelper, typed the same way as array items; Object itself gets a type with
      // no members.
      Map props = WaspSerializationHelper.getProperties(valueClass);

      // array of Constructs
      int size = props.size();
      int pos = 0;
      Member[] subconstructs = new Member[size];

      for (Iterator i = props.entrySet().iterator(); i.hasNext();) {
        Map.Entry entry = (Map.Entry) i.next();
        String propName = (String) entry.getKey();
        Object accessor = entry.getValue();

        Class propClass;

        if (accessor instanceof PropertyDescriptor) {
          PropertyDescriptor propDesc = (PropertyDescriptor) accessor;
          propClass = propDesc.getPropertyType();
        } else {
          Field propField = (Field) accessor;
          propClass = propField.getType();
        }
        QName propQName = new QName(null, propName);

        // lets hope we get types right
        Type subType = getSchemaType(context, propClass, ANY_TYPE);
        // A property whose type cannot be resolved aborts generation with a RuntimeException.
        if (subType == null) {
          throw new RuntimeException("Can not get schema type for " + propClass + " in "
                  + context.toString());
        }
        subconstructs[pos++] = new Member(propQName, subType, true);

      }
      curr.setSubconstructs(subconstructs);
    }
    return curr;
  }

  /**
   * Null on either side gives false. Otherwise the result is true when the position is a base
   * schema type or a generated type, when the runtime type is generated, or when the position's
   * name occurs in the runtime type's base chain, the runtime type included. For example, a type
   * whose base is the position's type matches on the second step.
   */
  public static boolean isExtendedFrom(Type polymorphismType, Type position) {
    if (polymorphismType == null || position == null) {
      return false;
    }

    // check based Schema and Soap-Enc types

    QName qn = position.getName();
    if (qn != null) {
      if (baseSchemaTypes.contains(qn)) {
        return true;
      }
      if ("http://garnetor.com/package/".equals(qn.getNamespaceURI())) {
        return true;
      }
    }

    qn = polymorphismType.getName();
    if (qn != null) {
      if ("http://garnetor.com/package/".equals(qn.getNamespaceURI())) {
        return true;
      }
    }

    Type base = polymorphismType;

    while (base != null) {
      if (base.getName() != null && base.getName().equals(position.getName())) {
        return true;
      }
      base = base.getBaseType();
    }
    return false;
  }

}
