package com.ixretia.wasp.soap;

import java.io.IOException;

import org.garnetor.transport.InputMessage;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;

/**
 *  Interface describeing a detector of particular protocol.
 */
public interface ProtocolDetector {
	/**
	 * Returns true if MessageSourceImpl implementation is able to handle this protocol.
	 * This method also serves as algoritm how recognize this protocol.
	 * Stream in tokenizer have to be set before first token of XML.
	 *
	 * @param tokenizer tokenizer of xml part.
	 * @return true if MessageSourceImpl implementation is able to handle this protocol.
	 */
	boolean canHandle(Tokenizer tokenizer,InputMessage inputMessage) throws TokenizerException,IOException;
	
	/**
	 * Return tokenizer with input stream and actual state.
	 * @return tokenizer with input stream and actual state.
	 */
	Tokenizer getTokenizer();
}
