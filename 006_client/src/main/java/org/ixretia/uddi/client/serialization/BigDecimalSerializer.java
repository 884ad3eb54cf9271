/*
 * Writes a BigDecimal as XML text, either as a whole element or as a single attribute, using its
 * toString form. Writer IO failures surface as MessageCreatingException.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;
import java.math.BigDecimal;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;

public class BigDecimalSerializer{

    public static void serialize(TokenWriter dataWriter, BigDecimal data, String namespace, String localName) throws  MessageCreatingException{
        try {
            // The data must be non-null; toString may use exponent notation, e.g. "1E+3".
            dataWriter.enter(namespace, localName);
            dataWriter.writeContent(data.toString());
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public static void serializeAttribute(TokenWriter dataWriter, BigDecimal data, String namespace, String localName) throws  MessageCreatingException{
        try {
            // Writes no element, so it must be called while a start tag is still open.
            dataWriter.writeAttribute(namespace, localName, data.toString());
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

}
