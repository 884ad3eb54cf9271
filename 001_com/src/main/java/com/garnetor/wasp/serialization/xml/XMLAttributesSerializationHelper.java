/*
 * Writes the XML attributes a schema type declares, taking their values from the matching members
 * of a Java object. Direct attributes go first, then attribute groups depth-first. For each
 * attribute, the construct is pushed on the context and the member value is pulled from the
 * object's property map by its Java name. A serializer chain is picked by the value's runtime
 * class, the serializer writes the value, and then the chain is released and the context restored.
 */
package com.garnetor.wasp.serialization.xml;

import com.garnetor.wasp.serialization.DuplicateAccessException;
import com.garnetor.wasp.serialization.WaspSerializationHelper;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.garnetor.wasp.serialization.SchemaContext;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.schema.Attribute;
import org.garnetor.xml.schema.AttributeGroup;
import org.garnetor.xml.schema.SchemaConstruct;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageCreatingException;

public final class XMLAttributesSerializationHelper {
    /**
     * Lazily cached Class for java.lang.Object, used as the chain key when a member value is null.
     */
    static Class objectClass;

    private XMLAttributesSerializationHelper() {
    }

    public static void writeAttributes(
            TokenWriter dataWriter,
            Object data,
            SerializationContext context,
            SerializationChain next,
            Type type)
            throws MessageCreatingException, IOException, DuplicateAccessException,
            IntrospectionException, IllegalAccessException, InvocationTargetException {
        writeAttributes(dataWriter, data, context, type.getAttributes());
        writeAttributeGroups(dataWriter, data, context, next, type.getAttributeGroups());
    }

    /**
     * A null group array ends the recursion; each group writes its own attributes before its
     * nested groups.
     */
    private static void writeAttributeGroups(
            TokenWriter dataWriter,
            Object data,
            SerializationContext context,
            SerializationChain next,
            AttributeGroup attributeGroups[])
            throws MessageCreatingException, IOException, DuplicateAccessException, IntrospectionException, IllegalAccessException, InvocationTargetException {
        if (attributeGroups == null) {
            return;
        }
        for (int i = 0; i < attributeGroups.length; i++) {
            writeAttributes(dataWriter, data, context, attributeGroups[i].getAttributes());
            writeAttributeGroups(dataWriter, data, context, next, attributeGroups[i].getAttributeGroups());
        }
    }

    private static void writeAttributes(
            TokenWriter dataWriter,
            Object data,
            SerializationContext context,
            Attribute[] attributes)
            throws MessageCreatingException, DuplicateAccessException,
            IntrospectionException, IllegalAccessException, InvocationTargetException {
        if (attributes == null) {
            return;
        }

        Map props = WaspSerializationHelper.getProperties(data.getClass());

        for (int i = 0; i < attributes.length; i++) {
            SchemaContext.State state;
            SchemaConstruct attributeConstruct = attributes[i].getReferencedConstruct();

            // A reference to a global attribute is replaced by the referenced declaration, which
            // then supplies the name and type.
            if (attributeConstruct == null) {
                attributeConstruct = attributes[i];
            }

            state = context.putSchemaConstruct(attributeConstruct);

            String javaName =
                    WaspSerializationHelper.getConstructJavaMemberName(context.getCurrentSchemaConstruct());

            // Without a Java member name, the whole object is handed to the attribute serializer.
            Object toSerialize = data;

            if (javaName != null) {
                toSerialize = XMLReflectionSerializer.getSerializedObject(data, props, javaName);
            }

            Class c;

            // The chain key is the value's runtime class, so a subclass can select its own
            // serializer; a null value falls back to Object, which is loaded once and kept in
            // objectClass.
            if (toSerialize != null) {
                c = toSerialize.getClass();
            } else if (objectClass == null) {
                objectClass = c = loadClass("java.lang.Object");
            } else {
                c = objectClass;
            }

            SerializationChain chain = context.getSerializationChain(c);

            XMLSerializer attrSerializer = (XMLSerializer) chain.getNextSerializerAs("ixretia:xmlser/1.0");

            // The serializer receives toSerialize even when it is null, and writes to the shared
            // dataWriter while the attribute's construct is current.
            attrSerializer.serialize(dataWriter, toSerialize, context, chain);

            context.releaseSerializationChain(chain);

            // Leaving restores the state captured when the construct was pushed, so the next
            // attribute starts from the same context.
            context.leave(state);
        }
    }

    /**
     * A missing class becomes NoClassDefFoundError, which is unchecked, so callers need no
     * ClassNotFoundException handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
