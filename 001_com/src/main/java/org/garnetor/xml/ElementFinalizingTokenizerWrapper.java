package org.garnetor.xml;

import com.garnetor.debug.Category;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;

/**
 * Wrapper for stream. When the wrapped stream reaches its end, an end
 * token of the given element is returned before the end of document.
 *
 */
public class ElementFinalizingTokenizerWrapper extends TokenizerWrapper {
  /**
   * States: START passes tokens through, END_REACHED has sent the synthetic end token,
   * END_OF_DOCUMENT is final.
   */
  private static final Category dbg =
    Category.getCategory(
      "org.garnetor.xml.ElementFinalizingTokenizerWrapper");
  private byte state;
  private SOAPElement element;
  private static final byte START = 0;
  private static final byte END_REACHED = 1;
  private static final byte END_OF_DOCUMENT = 2;

  /**
   * This tokenizer closes the given element at the end of the wrapped stream.
   */
  public ElementFinalizingTokenizerWrapper(Tokenizer next, SOAPElement element) {
    super(next);
    this.element = element;
    state = START;
    setCurrentState(null);
  }

  /**
   * Returns next state.
   * The end of the wrapped stream is replaced by an end token of the element.
   */
  public byte next() throws TokenizerException, IOException {
    byte next;

    switch (state) {
    case START:
      next = super.next();

      // The wrapped end of document is replaced by an END_TOKEN for the element. The following
      // call returns END_DOCUMENT without touching the wrapped tokenizer.
      if (next == Tokenizer.END_DOCUMENT) {
        state = END_REACHED;

        TokenizerState tState = new TokenizerState() {
            private Token t = null;
            private Map prefixMap;

            public Token getToken() {
              // The token is built once on first request and the same instance is returned
              // afterwards.
              if (t == null) {
                t = new Token();
                t.type = Tokenizer.END_TOKEN;

                Name elementName = element.getElementName();
                t.localName = elementName.getLocalName();
                t.uri = elementName.getURI();
              }

              return t;
            }

            public String getContent() {
              return null;
            }

            public Map getNamespaceDeclarations() {
              // The element's prefixes are captured on first call and cached, so later changes to
              // the element are not reflected.
              if (prefixMap == null) {
                prefixMap = new HashMap(23);

                Iterator it = element.getNamespacePrefixes();

                while (it.hasNext()) {
                  String prefix = (String)it.next();
                  prefixMap.put(prefix, element.getNamespaceURI(prefix));
                }
              }

              return prefixMap;
            }

            // The synthetic end token declares nothing, and this is reported as null rather than
            // as an empty array.
            public String[] getNewPrefixes() {
              return null;
            }

            public Map getNewNamespaceDeclarations() {
              return null;
            }
          };

        setCurrentState(tState);

        return Tokenizer.END_TOKEN;
      } else {
        return next;
      }

    case END_REACHED:
      next = Tokenizer.END_DOCUMENT;
      state = END_OF_DOCUMENT;
      setCurrentState(null);

      return next;

    case END_OF_DOCUMENT:
      // Any call after END_DOCUMENT has been returned is an error.
      throw new TokenizerException("Already at the end of document");

    default:
      throw new RuntimeException("Never reached!");
    }
  }
}
