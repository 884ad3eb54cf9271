package org.ixretia.wasp.soap;

import org.garnetor.xml.Tokenizer;

/**
 * Aggregates setter and getter for content of dynamically represented
 * SOAP Elements.
 * 
 */
public interface SOAPElementContent {

    /**
     * Content is passed as a Tokenizer stream rather than as built child nodes.
     */
    public void setContent(Tokenizer tokenizer);

    public Tokenizer getContent();

}
