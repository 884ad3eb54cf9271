package org.garnetor.xml;

import com.garnetor.xml.Element2Tokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;

import org.garnetor.util.RuntimeWrappedException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Source holding XML content as a Tokenizer, or as a DOM node. Each form is made from the other
 * on request: a node set alone is read through an Element2Tokenizer, and a tokenizer set alone
 * is read into a DOM element (the tokenizer is consumed up to the end of that element).
 */
public class TokenizerSource extends DOMSource {
  private Tokenizer tokenizer;

  /**
   * Creates an empty source.
   */
  public TokenizerSource() {
  }

  /**
   * Creates a source holding the given tokenizer.
   */
  public TokenizerSource(Tokenizer tokenizer) {
    this.tokenizer = tokenizer;
  }

  /**
   * Returns the tokenizer; when only a node was set, a tokenizer over that node (its root
   * element for a document).
   */
  public Tokenizer getTokenizer() {
    if (tokenizer == null) {
      // super.getNode() is called so that no document is built from a tokenizer here.
      Node node = super.getNode();

      if (node instanceof Document) {
        node = ((Document)node).getDocumentElement();
      }

      if (node instanceof Element) {
        // A new tokenizer over the node is made on every call and is not kept.
        return new Element2Tokenizer((Element)node);
      }
    }

    // This is null when neither form is set, or when the node is neither an Element nor a
    // Document.
    return tokenizer;
  }

  /**
   * Sets the tokenizer giving the content.
   */
  public void setTokenizer(Tokenizer tokenizer) {
    this.tokenizer = tokenizer;
  }

  /**
   * Returns the node; when only a tokenizer was set, the element at the tokenizer's position
   * read into a new document, as that document's root.
   */
  public Node getNode() {
    // Once built, the document is stored with setNode. The tokenizer is therefore read only once,
    // and later calls return that document.
    Node node = super.getNode();

    if ((node == null) && (tokenizer != null)) {
      try {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                             .newDocument();
        byte state = tokenizer.currentState();

        // Content and end tokens before the first start token are skipped.
        while ((state != Tokenizer.START_TOKEN)
                 && (state != Tokenizer.END_DOCUMENT)) {
          state = tokenizer.next();
        }

        // At the end of the document no element is read, and an empty document is returned.
        if (state == Tokenizer.START_TOKEN) {
          doc.appendChild(tokenizer.getDOMRepresentation(doc));
        }

        node = doc;
        super.setNode(node);
      } catch (ParserConfigurationException e) {
        throw new RuntimeWrappedException(e);
      } catch (Exception e) {
        throw new RuntimeWrappedException("Cannot read the tokenizer content",
          e);
      }
    }

    return node;
  }
}
