/*
 * Turns the XML element at the tokenizer's position into a DOM tree built inside a fresh empty
 * document. It returns the bare Element, or the owning Document with the element appended when the
 * target class is org.w3c.dom.Document.
 */
package com.garnetor.wasp.serialization.xml;

import com.garnetor.util.ElementHelper;
import com.garnetor.wasp.serialization.SerializationHelper;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.schema.Member;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLElementDeserializer implements XMLDeserializer {
    static Class documentClass;

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public Object deserialize(
            Tokenizer dataTokenizer,
            Token currentToken,
            Class targetClass,
            DeserializationContext context,
            DeserializationChain chain)
            throws MessageProcessingException {
        try {
            SerializationHelper.isAnyComplexType(context);

            // When the current construct is a schema member, whitespace is skipped before and
            // after the element is captured.
            boolean isMember = context.getCurrentSchemaConstruct() instanceof Member;

            if (isMember) {
                SerializationHelper.nextNonWhitespace(dataTokenizer);
            }

            Element domRepresentation = dataTokenizer.getDOMRepresentation(ElementHelper.createEmptyDocument());

            if (isMember) {
                SerializationHelper.nextNonWhitespace(dataTokenizer);
            }

            // The Document class is loaded once and cached in documentClass; any target other than
            // Document, such as Element or Object, gets the bare element.
            if (targetClass != (documentClass == null ?
                    documentClass = loadClass("org.w3c.dom.Document") : documentClass)) {
                return domRepresentation;
            } else {
                // The element already belongs to the empty document created above, so appending it
                // makes it that document's root.
                Document doc = domRepresentation.getOwnerDocument();

                doc.appendChild(domRepresentation);

                return doc;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    public void init(Configurable conf) {
    }

    /**
     * A missing class becomes NoClassDefFoundError instead of a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
