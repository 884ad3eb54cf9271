/*
 * Turns an XML element describing an exception into an exception object by deserializing its child
 * elements as constructor arguments. deserialize checks the schema position and the target class,
 * asks ExceptionDeserializerHelper for a constructor, and passes that constructor's parameter
 * types to deserializeParams. deserializeParams reads each child through the deserializer chain
 * registered for the matching parameter class. Runs of repeated child elements that the schema
 * marks as an array are gathered and packed into one typed array argument. The values, each with
 * its recorded Java type name, go back to the helper, which invokes the constructor.
 */
package com.ixretia.wasp.rpc;

import com.garnetor.wasp.serialization.PrimitiveTypeAccessor;
import com.garnetor.wasp.serialization.SerializationHelper;
import com.garnetor.xml.schema.util.XMLSchemaUtil;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.schema.Member;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;

/**
 * Deserializes a general exception from its XML form by passing the deserialized members
 * to a constructor of the target exception class.
 */
public final class XMLExceptionDeserializer implements XMLDeserializer {



    /**
     * No configuration is read; the deserializer keeps no per-instance settings.
     */
    public void init(Configurable configuration) {
    }

    /**
     * The same mechanism string is requested from nested chains when members are read, so member
     * values also go through deserializers of this mechanism.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public Object deserialize(Tokenizer dataTokenizer, Token currentToken, Class targetClass,
                       DeserializationContext context, DeserializationChain chain)
            throws MessageProcessingException
    {
        try {



            // Only a schema member position can be deserialized here; any other construct fails at
            // once.
            if(context.getCurrentConstructType() != SchemaConstruct.ConstructType.MEMBER)
                throw new MessageProcessingException("Internall error");

            QName xsiType = SerializationHelper.getXsiType(dataTokenizer, currentToken);

            Type t = null;
            if(xsiType != null) {
                t = context.getSchemaType(xsiType);
                // An xsi:type naming a type the context cannot resolve fails instead of falling
                // back to the member's declared type.
                if(t == null)
                    throw new MessageProcessingException("Unable to find schema type with name:"+xsiType);
            }
            else {
                t = context.getCurrentConstructSchemaType();
            }


            // Checked before any constructor lookup, so a non-exception class never reaches
            // ExceptionDeserializerHelper.
            if(!Exception.class.isAssignableFrom(targetClass)) {
                throw new MessageProcessingException("Unable to deserialize exception to class:"+targetClass.getName()+". It does not inherit from java.lang.Exception!");
            }

            Constructor c = ExceptionDeserializerHelper.getConstructor(targetClass);
            // The constructor's parameter types decide how each child element is typed, so the
            // constructor has to be chosen before the content is read.
            DeserializedParametersWithTypes params = deserializeParams(dataTokenizer, currentToken, targetClass, context, c);
            return ExceptionDeserializerHelper.constructException(c, params.values, params.javaTypes,  targetClass);


        }
        catch(MessageProcessingException e) {
            // Rethrown unchanged so the general catch below does not wrap it a second time.
            throw e;
        }
        catch(RuntimeException e) {
            throw e;
        }
        catch(Exception e) {
            // The remaining checked exceptions, such as tokenizer, I/O or schema errors, are
            // wrapped in MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Pairs argument values with their Java type names by position; the type list is null when the
     * whole content was read as one value.
     */
    private static class DeserializedParametersWithTypes {
        public DeserializedParametersWithTypes(List values, List javaTypes) {
            this.values = values;
            this.javaTypes = javaTypes;
        }
        List values;
        List javaTypes;
    }

    private DeserializedParametersWithTypes deserializeParams(Tokenizer dataTokenizer, Token currentToken, Class clazz,
                                                  DeserializationContext context, Constructor  c)
            throws MessageProcessingException, IOException, TokenizerException
    {
        List retValues = new ArrayList(11);
        List retTypes = new ArrayList(11);

        Type t = context.getCurrentConstructSchemaType();
        SchemaConstruct.ConstructType  cType = context.getCurrentConstructType();


        if(cType == SchemaConstruct.ConstructType.MEMBER) {
            Member m = (Member) context.getCurrentSchemaConstruct();
            // A member that occurs at most once and whose type is primitive, or whose kind has bit
            // 0x10 set, is read as a single value for a one-argument constructor.
            if(m.getMaxOccurs() == 1) {
                // simple wrapper
                if(getPrimitiveClass(t) != null || (t.getKind() & 0x10) != 0) {
                    // simple member
                    return new DeserializedParametersWithTypes(deserializeByChain(c, retValues, dataTokenizer, currentToken, context), null);
                }
            }
        }
        // Array-typed content is also read whole by the chain as one argument rather than as
        // separate members.
        if(XMLSchemaUtil.isArray(t) || XMLSchemaUtil.isMSArray(t)) {
            // array member
            return new DeserializedParametersWithTypes(deserializeByChain(c, retValues, dataTokenizer, currentToken, context),null);
        }


        //
        // Now try to deserialize members.
        //
        SchemaContext.State state = context.enterCurrentMember();
        // index is the next constructor argument position; an array run takes a single position
        // however many elements it holds.
        int index = 0;
        // status holds the kind of the current non-whitespace token; END_TOKEN means the enclosing
        // element has closed.
        int status = SerializationHelper.nextNonWhitespace(dataTokenizer);
        Class methodClass = null;
        Class[] params = null;
        if(c != null) {
            params = c.getParameterTypes();
        }
        ArrayList arrayValues = new ArrayList(11);
        boolean inArray = false;
        String arrayMemmberNS = null;
        String arrayMemmberLocal = null;

        while(true) {
            // An array run ends when the element name differs from the one that started it, and
            // the namespace test treats two null namespaces as equal. Because this runs before the
            // END_TOKEN check, a run that lasts until the closing tag is still flushed. For
            // children a, a, b where a is an array member, the two a values become one two-element
            // array at index 0 and b goes to index 1.
            if(inArray) {
                String ns = dataTokenizer.getNamespace();
                if((arrayMemmberNS != null && !arrayMemmberNS.equals(ns)) ||
                   (arrayMemmberNS == null && ns != null) ||
                   !arrayMemmberLocal.equals(dataTokenizer.getLocalName()))
                {
                    retTypes.add(index, null);
                    // methodClass still holds the component type set for the run's last element,
                    // so the array's type matches the constructor parameter.
                    Object typedArray = Array.newInstance(methodClass, arrayValues.size());
                    for(int i = 0; i < arrayValues.size(); i++)
                        Array.set(typedArray, i, arrayValues.get(i));
                    retValues.add(index++, typedArray);  // handles array of this type
                    arrayValues.clear();
                }
            }

            // end of the enclosing element
            if (status == Tokenizer.END_TOKEN) {
                break;
            }

            // Moves the schema context to the construct for this element; an element the schema
            // does not expect here stops deserialization.
            if (context.nextSchemaConstruct(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()) == null) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName()+""+context.getCurrentSchemaConstruct());
            } else {
                QName memberName = context.getCurrentConstructName();

                inArray = context.isCurrentConstructArray();              // handles array of this type
                SchemaContext.State state2 = null;
                if(inArray) {
                    arrayMemmberNS = dataTokenizer.getNamespace();
                    arrayMemmberLocal = dataTokenizer.getLocalName();
                    Member m3 = new Member(memberName, context.getCurrentConstructSchemaType());
                    // Each array item is read as a standalone member of the item type; the pushed
                    // state is undone once the item is read.
                    state2 = context.putSchemaConstruct(m3);
                }



                // Having more argument positions than constructor parameters is an error; for
                // example, a two-parameter constructor fails when a third position is reached.
                if(params != null && params.length <= index) {
                    // the constructor has less parameters than fields
                    throw new MessageProcessingException("Unable to deserialize exception "+clazz+". Constructor "+c+
                                                    " has less parameters than"+(index+1)+".");
                }
                if(params != null)
                    methodClass = params[index];
                else
                    methodClass = (objectClass==null ? (objectClass = loadClass("java.lang.Object")) : objectClass);

                if(inArray) {
                    // For an array member the parameter type is an array, and each item is read as
                    // its component type.
                    methodClass = methodClass.getComponentType();
                }

                // Get the deserialize chain, find the deserializer and use it.
                String type = extractCurrentJavaType(context);

                // A chain is taken for each member and released after use; the nested deserializer
                // must match this class's mechanism string.
                DeserializationChain chain2 = context.getDeserializationChain(methodClass);
                XMLDeserializer d = (XMLDeserializer) chain2.getNextDeserializerAs("ixretia:xmlser/1.0");
                // Moves currentToken onto the child's start token so the nested deserializer
                // begins at that element.
                dataTokenizer.readToken(currentToken);
                Object o = d.deserialize(dataTokenizer, currentToken, methodClass, context, chain2);
                context.releaseDeserializationChain(chain2);

                if(inArray) {
                    context.leave(state2);
                    arrayValues.add(o);
                }
                else {
                    // retValues and retTypes are filled at the same index, which keeps the two
                    // lists aligned for constructException.
                    retValues.add(index, o);
                    retTypes.add(index, type);
                    index++;
                }
            }

            status = SerializationHelper.nextNonWhitespace(dataTokenizer);
        }

        // Pairs with enterCurrentMember and returns the schema context to the enclosing exception
        // member.
        context.leave(state);

        return new DeserializedParametersWithTypes(retValues, retTypes);
    }

    /**
     * Returns the Java type name mapped to the current construct's schema type. It returns null
     * when there is no schema type or the mapping throws SchemaException.
     */
    private String extractCurrentJavaType(DeserializationContext context) {
        try {
            Type memberJavaType = context.getCurrentConstructSchemaType();
            if(memberJavaType == null)
                return null;
            return context.getType(memberJavaType);
        } catch (SchemaException e) {
            return null;
        }
    }

    /**
     * The target class comes from the constructor only when it has exactly one parameter;
     * otherwise null is passed. The value is appended to the given list, and that list is
     * returned.
     */
    private List deserializeByChain(Constructor c, List retValues, Tokenizer dataTokenizer, Token currentToken, DeserializationContext context)
            throws MessageProcessingException {
        Class methodClass = null;
        if(c != null) {
            Class[] params = c.getParameterTypes();
            if(params.length == 1) {
                methodClass = params[0];
            }
        }
        retValues.add(SerializationHelper.deserializeElement(dataTokenizer, currentToken, methodClass, context));
        return retValues;
    }


    /**
     * Lazily loaded Class for java.lang.Object, shared by all instances.
     */
    static Class objectClass;

    /**
     * Walks from t up through its base types and returns the class of the first named type that
     * PrimitiveTypeAccessor recognises, so a type derived from a built-in primitive maps to that
     * primitive's class. Returns null when no ancestor matches or t is null.
     */
    public static Class getPrimitiveClass(Type t) {
        Class c;
        while(t != null) {
            QName name = t.getName();
            if(name != null) {
                c = PrimitiveTypeAccessor.getPrimitiveClass(name.getNamespaceURI(), name.getLocalPart());
                if(c != null)
                    return c;
            }
            t = t.getBaseType();
        }

        return null;
    }


    /**
     * A missing class is reported as the unchecked NoClassDefFoundError, so callers need not
     * handle ClassNotFoundException.
     */
    static Class loadClass(String fqcn) {
        try {
            return Class.forName(fqcn);
        }
        catch(ClassNotFoundException e) {
            throw new  NoClassDefFoundError(e.getMessage());
        }
    }
}
