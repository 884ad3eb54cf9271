package com.ixretia.saaj.soap.common;

/**
 * Marks the SAAJ nodes that can build their children lazily from a tokenizer.
 */
public interface IParsingNode {
}
