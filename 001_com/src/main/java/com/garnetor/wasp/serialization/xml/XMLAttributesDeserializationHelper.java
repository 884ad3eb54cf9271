/*
 * Reads the XML attributes a schema type declares and stores each decoded value into a Java
 * object. The type's own attributes are handled first, then its attribute groups depth-first. For
 * each attribute, the schema construct is pushed on the context, and a bean property or field is
 * looked up by the construct's Java name. A deserializer for that member's declared type is taken
 * from a chain, reads the next token, and the result goes through the setter or straight into the
 * field.
 */
package com.garnetor.wasp.serialization.xml;

import com.garnetor.wasp.serialization.DeserializationException;
import com.garnetor.wasp.serialization.DuplicateAccessException;
import com.garnetor.wasp.serialization.WaspSerializationHelper;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.AttributeGroup;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;

public final class XMLAttributesDeserializationHelper {
    private XMLAttributesDeserializationHelper() {}

    /**
     * Both passes share one tokenizer and one currentToken, so attributes are consumed in
     * declaration order: the type's direct attributes, then those reached through its groups.
     */
    public static void deserializeAttributes(
            Tokenizer dataTokenizer,
            Token currentToken,
            Object fillInto,
            DeserializationContext context,
            DeserializationChain next,
            Type type)
            throws MessageProcessingException, IOException, DuplicateAccessException,
            IntrospectionException, IllegalAccessException, InvocationTargetException, NoSuchFieldException {
        deserializeAttributes(dataTokenizer, fillInto, context, currentToken,
                type.getAttributes());
        deserializeAttributeGroups(dataTokenizer, currentToken, fillInto, context, next,
                type.getAttributeGroups());
    }

    /**
     * A null group array ends the recursion; each group's own attributes are read before its
     * nested groups.
     */
    private static void deserializeAttributeGroups(
            Tokenizer dataTokenizer,
            Token currentToken,
            Object fillInto,
            DeserializationContext context,
            DeserializationChain next,
            AttributeGroup attributeGroups[])
            throws MessageProcessingException, IOException, DuplicateAccessException, IntrospectionException, IllegalAccessException, InvocationTargetException, NoSuchFieldException {
        if (attributeGroups == null) {
            return;
        }

        for (int i = 0; i < attributeGroups.length; i++) {
            deserializeAttributes(dataTokenizer, fillInto, context, currentToken, attributeGroups[i].getAttributes());
            deserializeAttributeGroups(dataTokenizer, currentToken, fillInto, context, next, attributeGroups[i].getAttributeGroups());
        }
    }

    private static void deserializeAttributes(
            Tokenizer dataTokenizer,
            Object fillInto,
            DeserializationContext context,
            Token currentToken,
            Attribute[] attributes)
            throws MessageProcessingException, DuplicateAccessException,
            IntrospectionException, IllegalAccessException, InvocationTargetException,
            NoSuchFieldException {
        if (attributes == null) {
            return;
        }

        // Map values are treated as either PropertyDescriptor or Field; any other kind of value
        // would fail the Field cast further down.
        Map props = WaspSerializationHelper.getProperties(fillInto.getClass());

        for (int i = 0; i < attributes.length; i++) {
            SchemaContext.State state;
            SchemaConstruct attributeConstruct = attributes[i].getReferencedConstruct();

            // An attribute that refers to a global declaration is resolved to that declaration, so
            // its name and type come from the referenced construct.
            if (attributeConstruct == null) {
                attributeConstruct = attributes[i];
            }

            // Pushing the construct makes it current, which both the name lookup and the member
            // deserializer read; the returned state is restored by leave once the value is read.
            state = context.putSchemaConstruct(attributeConstruct);

            String name = WaspSerializationHelper.getConstructJavaMemberName(context.getCurrentSchemaConstruct());

            PropertyDescriptor prop = null;
            Field field = null;

            Object target = props.get(name);

            // The fallbacks run in order: the mapped element name, then the decapitalized name,
            // then the name with its first letter upper-cased and mapped.
            if (target == null) {
                //lookup as element
                target = props.get(WaspSerializationHelper.mapElementName(name));
                if (target == null) {
                    //maybe lowercase
                    target = props.get(WaspSerializationHelper.decapitalizeName(name));
                    // A decapitalized match is kept only when it is a bean property; a Field found
                    // this way is discarded and the search goes on.
                    if (!(target instanceof PropertyDescriptor)) {
                        target = null;
                    }
                }

                if (target == null) {
                    //maybe uppercase
                    char[] chars = name.toCharArray();

                    // For example, the name "id" becomes "Id" before it is mapped and looked up.
                    chars[0] = Character.toUpperCase(chars[0]);

                    target = props.get(WaspSerializationHelper.mapElementName(new String(chars)));
                }

                // If no spelling matches, the whole object fails with NoSuchFieldException rather
                // than skipping the attribute.
                if (target == null) {
                    throw new NoSuchFieldException("Don't know how to map <" + name + "> in " + fillInto.getClass());
                }
            }

            if (target instanceof PropertyDescriptor) {
                prop = (PropertyDescriptor) target;
            } else {
                field = (Field) target;
            }

            Class memberClass;

            if (prop == null) {
                memberClass = field.getType();
            } else {
                memberClass = prop.getPropertyType();
            }

            // The chain is chosen by the member's declared type, not by the runtime value, and is
            // released right after the value is read.
            DeserializationChain chain = context.getDeserializationChain(memberClass);

            XMLDeserializer memberDeserializer = (XMLDeserializer) chain.getNextDeserializerAs("ixretia:xmlser/1.0");

            try {
                // Advances to the attribute's value token, which the member deserializer then
                // reads from currentToken; tokenizer and I/O failures are wrapped as
                // MessageProcessingException.
                dataTokenizer.readToken(currentToken);
            } catch (TokenizerException e) {
                throw new MessageProcessingException(e);
            } catch (IOException e) {
                throw new MessageProcessingException(e);
            }

            Object member = memberDeserializer.deserialize(dataTokenizer, currentToken, memberClass, context, chain);
            context.releaseDeserializationChain(chain);

            // The schema context is restored before the value is assigned, so a failing setter
            // leaves the context already unwound.
            context.leave(state);

            if (prop != null) {
                Method writeMethod = prop.getWriteMethod();

                // A read-only property found by name cannot be filled, so the attribute is
                // rejected rather than dropped.
                if (writeMethod == null) {
                    throw new DeserializationException("No write method for property " + prop.getName() + ", class " + fillInto.getClass());
                }

                // The setter receives the deserialized value as its single argument; an exception
                // it throws surfaces as InvocationTargetException.
                writeMethod.invoke(fillInto, new Object[]{member});
            } else {
                XMLReflectionDeserializer.setField(fillInto, field, member);
            }
        }
    }
}
