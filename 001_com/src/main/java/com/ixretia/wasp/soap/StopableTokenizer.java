package com.ixretia.wasp.soap;

import org.garnetor.xml.Tokenizer;

/**
 *  Interface for declaring that it is possible to force ended document to tokenizer.
 *
 */
public interface StopableTokenizer extends Tokenizer {
	/**
	 *  This method changes state of tokenizer to END_DOC without reading rest of input stream.
	 */
	public void stopBuild();
}
