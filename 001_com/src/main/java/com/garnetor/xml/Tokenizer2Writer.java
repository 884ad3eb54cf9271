package com.garnetor.xml;

import java.io.IOException;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;

/**
 * Copies tokens from a Tokenizer to a TokenWriter.
 */
public class Tokenizer2Writer {
  private Tokenizer2Writer() {
  }

  /**
   * Writes the tokens from the tokenizer's current one up to the end of the document: each start
   * with its namespace declarations and attributes, each content and each end. A tokenizer not
   * yet moved to its first token is moved there first.
   *
   * @throws TokenizerException if the input cannot be read
   * @throws IOException if the writer fails
   */
  public static void copy(Tokenizer tokenizer, TokenWriter writer)
    throws TokenizerException, IOException {
    // The token and the declarations stack are reused for every start token rather than made per
    // element.
    Token token = new Token();
    DeclaredPrefixesStack declarations = new DeclaredPrefixesStack();
    byte state = tokenizer.currentState();

    // UNKNOWN means no token has been read yet; stepping to the first one lets a fresh tokenizer
    // copy from the document start.
    if (state == Tokenizer.UNKNOWN) {
      state = tokenizer.next();
    }

    // END_DOCUMENT ends the copy and is not written; any state not handled below is skipped.
    while (state != Tokenizer.END_DOCUMENT) {
      switch (state) {
      case Tokenizer.START_TOKEN:
        tokenizer.readToken(token);
        writer.enter(token.uri, token.localName);
        writeStartTag(tokenizer, token, declarations, writer);

        break;

      case Tokenizer.CONTENT:
        writer.writeContent(tokenizer.readContent());

        break;

      case Tokenizer.END_TOKEN:
        writer.leave();

        break;

      default:
        break;
      }

      state = tokenizer.next();
    }
  }

  /**
   * Writes the namespace declarations and the attributes of the start token just read into
   * token and entered on the writer.
   */
  static void writeStartTag(Tokenizer tokenizer, Token token,
    DeclaredPrefixesStack declarations, TokenWriter writer)
    throws IOException {
    // Reset so only this element's newly declared prefixes are written, not those left from the
    // previous element.
    declarations.used = 0;
    tokenizer.pushNewlyDeclaredPrefixes(declarations);

    // Declarations go before attributes, so an attribute whose namespace is declared on this tag
    // takes that prefix instead of a generated one.
    for (int i = 0; i < declarations.used; i++) {
      writer.setPrefixForNamespace(declarations.prefixes[i],
        declarations.prefixValues[i]);
    }

    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attr = token.getAttribute(i);
      writer.writeAttribute(attr.uri, attr.localName, attr.value);
    }
  }
}
