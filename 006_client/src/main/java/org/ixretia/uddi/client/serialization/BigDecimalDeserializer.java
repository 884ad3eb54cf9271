/*
 * Reads a decimal value from an XML element through a tokenizer. The start tag is read,
 * non-schema-instance attributes are rejected, text content is parsed into a BigDecimal, and the
 * element must then close.
 */
package org.ixretia.uddi.client.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.math.BigDecimal;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;

public class BigDecimalDeserializer {

    public static BigDecimal  deserialize(Tokenizer dataTokenizer, Token token) throws MessageProcessingException
    {
        try {
            dataTokenizer.readToken(token);
            if (token.getAttributeCount() > 0)
            {
                String ignored = "";
                for (int i = 0; i < token.getAttributeCount(); i++)
                {
                    Attribute attr = token.getAttribute(i);
                    // Schema-instance attributes such as a type marker are skipped; any other
                    // attribute is added to a comma-separated list, e.g. "a, b", that rejects the
                    // element.
                    if ("http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri))
                        continue;
                    if (ignored.length() != 0)
                        ignored = ignored + ", " + attr.toString();
                    else
                        ignored = ignored + attr.toString();
                }
                if (ignored.length() != 0)
                    throw new MessageProcessingException("Unexpected input attribute(s) " + ignored + " in " + token.toString());
            }
            int state = dataTokenizer.next();
            BigDecimal bigDecimalRet = null;
            // An element without text content is not parsed and yields null.
            if (state == Tokenizer.CONTENT) {
                bigDecimalRet = BigDecimalDeserializer.deserialize(dataTokenizer.readContent());
                state = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            // Only whitespace may follow the content, so a nested element is reported here.
            if (state != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            return bigDecimalRet;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e){
            throw new MessageProcessingException(e);
        } catch (Exception e){
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Keeps the textual scale, so "12.50" yields 12.50 with scale 2.
     */
    public static BigDecimal deserialize(String data)
    {
        return new java.math.BigDecimal(data);
    }
}
