/*
 * Adapts a Serializer to the XMLSerializer interface by routing its output through an encoding
 * writer. Each serialize call borrows an EncodingTokenWriter from the repository under the stored
 * encoding ID and URI and points it at the caller's TokenWriter. The wrapped serializer then
 * writes to it, after which the writer is flushed and returned.
 */
package com.garnetor.wasp.serialization.xml;

import com.garnetor.xmlrpc.encoding.EncodingRepository;

import java.io.IOException;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.Serializer;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.garnetor.xmlrpc.encoding.EncodingTokenWriter;
import org.garnetor.xmlrpc.encoding.NoSuchEncodingException;

public class XMLEncSerializerWrapper  implements XMLSerializer {

    Serializer serializer;
    /**
     * Set at the start of serialize and cleared once the borrowed writer has been released.
     */
    EncodingTokenWriter encWriter = null;
    EncodingRepository repo;

    String encodingID;
    String encodingURI;


    public XMLEncSerializerWrapper(EncodingRepository repo, Serializer serializer, String encID, String encURI) {
        this.serializer = serializer;
        this.repo = repo;

        this.encodingID = encID;
        this.encodingURI = encURI;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        try {
            encWriter = repo.getEncodingTokenWriter(encodingID, encodingURI);

            encWriter.setTokenWriter(dataWriter);

            // The third argument is passed as null; the serializer sees only encWriter, which
            // forwards to dataWriter.
            serializer.serialize(encWriter, data, null, context, next);

            // Flushing before release pushes any buffered output into dataWriter while the writer
            // is still bound to it.
            encWriter.flush();

            repo.releaseEncodingTokenWriter(encodingID, encodingURI, encWriter);

            encWriter = null;
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        } catch (NoSuchEncodingException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Reference collection goes straight to the wrapped serializer, with no encoding writer
     * involved.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        serializer.grabReferences(data, context, next);
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }


}
