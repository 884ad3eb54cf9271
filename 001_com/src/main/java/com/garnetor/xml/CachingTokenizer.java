package com.garnetor.xml;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Pooled tokenizer standing between a source tokenizer and an encoding tokenizer: init binds it
 * to the source, whose tokens it then gives in order. Instances come from CachingTokenizerPool
 * and are bound anew on each use.
 */
public class CachingTokenizer implements Tokenizer {
  /**
   * Every call is passed straight to this source. The tokenizer keeps no state of its own, so its
   * position is always the source's.
   */
  private Tokenizer source;

  /**
   * Binds this tokenizer to the given source, positioned where the source stands.
   */
  public void init(Tokenizer source) {
    // After releaseTokenizer the source is null, and every other call fails with a
    // NullPointerException until init binds a new source.
    this.source = source;
  }

  public byte next() throws TokenizerException, IOException {
    // This advances the source itself, so whoever also holds the source sees it moved.
    return source.next();
  }

  public byte currentState() {
    return source.currentState();
  }

  public String getLocalName() throws TokenizerException {
    return source.getLocalName();
  }

  public String getNamespace() throws TokenizerException {
    return source.getNamespace();
  }

  public String getNamespaceForPrefix(String prefix) {
    return source.getNamespaceForPrefix(prefix);
  }

  public QName parseQName(String qname) {
    return source.parseQName(qname);
  }

  public Element getDOMRepresentation(Document factory)
    throws TokenizerException {
    return source.getDOMRepresentation(factory);
  }

  public String readContent() throws TokenizerException {
    return source.readContent();
  }

  public void readToken(Token t) throws TokenizerException, IOException {
    source.readToken(t);
  }

  public boolean whitespaceContent() throws TokenizerException {
    return source.whitespaceContent();
  }

  public Map getCurrentPrefixMap() {
    return source.getCurrentPrefixMap();
  }

  public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack container) {
    return source.pushNewlyDeclaredPrefixes(container);
  }
}
