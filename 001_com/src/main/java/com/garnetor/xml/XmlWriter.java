package com.garnetor.xml;

import java.io.IOException;
import java.io.Writer;

/**
 * TokenWriter writing XML text to a java.io.Writer. The start tag of an element stays open after
 * enter(), so namespace declarations and attributes given before its first child, its content or
 * leave() are written on it. An element namespace with no prefix in force is declared as the
 * default namespace of the element; an attribute namespace gets a generated prefix ("ns0",
 * "ns1", ...). Text and attribute values are escaped. No XML declaration is written.
 */
public class XmlWriter extends AbstractTokenWriter {
  private static final String INDENT = "  ";
  private Writer out;
  private boolean indent;

  /**
   * Name of the element whose start tag is open, or null.
   */
  private String openLocalName;
  private String openUri;
  /**
   * Per depth: the qualified name for the end tag, whether a child element was written and whether
   * text was written.
   */
  private String[] qNames = new String[16];
  private boolean[] hasElements = new boolean[16];
  private boolean[] hasText = new boolean[16];
  private int depth;
  /**
   * Set by the first enter, so no line break comes before the first element.
   */
  private boolean written;

  /**
   * Creates a writer on the given character stream.
   *
   * @param out where the XML text goes
   * @param indent true to put each element on a line of its own, indented by its depth (not
   *        inside elements holding text); false to add no whitespace
   */
  public XmlWriter(Writer out, boolean indent) {
    this.out = out;
    this.indent = indent;
  }

  /**
   * Writes the open start tag and flushes the underlying writer.
   */
  public void flush() throws IOException {
    closeStartTag(false);
    out.flush();
  }

  /**
   * Opens an element; a null or empty namespace means none.
   */
  public void enter(String namespace, String name)
    throws IOException, IllegalStateException {
    closeStartTag(false);

    if (depth > 0) {
      // Marks the parent as holding an element, so its end tag goes on a line of its own.
      hasElements[depth - 1] = true;
    }

    // No indentation inside an element holding text, as the added whitespace would become part of
    // its content.
    if (indent && written && ((depth == 0) || !hasText[depth - 1])) {
      out.write('\n');

      for (int i = 0; i < depth; i++) {
        out.write(INDENT);
      }
    }

    pushScope();
    openLocalName = name;
    openUri = (namespace == null) ? "" : namespace;

    // Full arrays are doubled, e.g. from 16 to 32 on entering the 17th level; the existing entries
    // are copied.
    if (depth == qNames.length) {
      String[] newNames = new String[depth * 2];
      boolean[] newElements = new boolean[depth * 2];
      boolean[] newText = new boolean[depth * 2];
      System.arraycopy(qNames, 0, newNames, 0, depth);
      System.arraycopy(hasElements, 0, newElements, 0, depth);
      System.arraycopy(hasText, 0, newText, 0, depth);
      qNames = newNames;
      hasElements = newElements;
      hasText = newText;
    }

    // Reset because the slot may still hold flags of an earlier element at this depth.
    hasElements[depth] = false;
    hasText[depth] = false;
    depth++;
    written = true;
  }

  /**
   * Writes escaped text into the current element.
   */
  public void writeContent(String value)
    throws IOException, IllegalStateException {
    if (depth == 0) {
      throw new IllegalStateException("Content written outside an element");
    }

    closeStartTag(false);
    // Marked even for null text, so the element ends with an end tag rather than "/>", with no
    // indentation before it.
    hasText[depth - 1] = true;

    if (value == null) {
      return;
    }

    writeEscaped(value, false);
  }

  /**
   * Closes the current element, as an empty tag when nothing was written into it.
   */
  public void leave() throws IOException, IllegalStateException {
    if (depth == 0) {
      throw new IllegalStateException("No element to leave");
    }

    // A start tag still open means nothing was written inside, so it is ended as an empty tag
    // instead of a pair.
    if (openLocalName != null) {
      closeStartTag(true);
    } else {
      if (indent && hasElements[depth - 1] && !hasText[depth - 1]) {
        out.write('\n');

        // The end tag sits at the parent's depth: at depth 3 two indents are written.
        for (int i = 1; i < depth; i++) {
          out.write(INDENT);
        }
      }

      out.write("</");
      out.write(qNames[depth - 1]);
      out.write('>');
    }

    depth--;
    namespaces.pop();
  }

  /**
   * Returns the prefix in force for the namespace ("" for the default namespace). A namespace
   * without one gets a generated prefix, declared on the open start tag or else on the next
   * element. The empty namespace gives "".
   */
  public String getPrefixForNamespace(String namespace)
    throws IOException, IllegalStateException {
    if (namespace == null) {
      namespace = "";
    }

    // Order: the binding in force, then a declaration pending for the open or next tag, then a
    // generated prefix.
    String prefix = namespaces.getPrefix(namespace, true);

    if ((prefix == null) && namespace.equals("")) {
      // no prefix can stand for "no namespace"
      return "";
    }

    if (prefix == null) {
      prefix = findNextDeclaration(namespace);
    }

    if (prefix == null) {
      prefix = namespaces.generatePrefix();
      // Declared at once, so later calls for the namespace reuse the same prefix.
      setPrefixForNamespace(prefix, namespace);
    }

    return prefix;
  }

  boolean isStartTagOpen() {
    return openLocalName != null;
  }

  /**
   * Writes the open start tag with its declarations and attributes, ended by "/>" when empty.
   */
  private void closeStartTag(boolean empty) throws IOException {
    if (openLocalName == null) {
      return;
    }

    String elementPrefix = declareElementPrefix(openUri);
    String qName = elementPrefix.equals("") ? openLocalName
                                            : (elementPrefix + ":" + openLocalName);
    // Both calls can add declarations, so they run before the xmlns loop writes them.
    String[] attrNames = declareAttributeNames();

    out.write('<');
    out.write(qName);

    for (int i = 0; i < namespaces.getDeclaredCount(); i++) {
      String prefix = namespaces.getDeclaredPrefix(i);
      out.write(prefix.equals("") ? " xmlns" : (" xmlns:" + prefix));
      writeAttributeValue(namespaces.getDeclaredURI(i));
    }

    for (int i = 0; i < attrNames.length; i++) {
      out.write(' ');
      out.write(attrNames[i]);
      // openAttributes holds three entries per attribute; the value is at i*3+2.
      writeAttributeValue((String)openAttributes.get((i * 3) + 2));
    }

    out.write(empty ? "/>" : ">");
    // depth was already raised in enter(), so this element's slot is depth-1; leave() reads the
    // name from it.
    qNames[depth - 1] = qName;
    openLocalName = null;
    openUri = null;
    openAttributes.clear();
  }

  private void writeAttributeValue(String value) throws IOException {
    out.write("=\"");

    if (value != null) {
      writeEscaped(value, true);
    }

    out.write('"');
  }

  /**
   * Writes the value with '&', '<' and carriage returns escaped, and also '>' in content, or
   * quotes, tabs and line feeds in an attribute value.
   */
  private void writeEscaped(String value, boolean attribute)
    throws IOException {
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);

      if (c == '&') {
        out.write("&amp;");
      } else if (c == '<') {
        out.write("&lt;");
      } else if ((c == '>') && !attribute) {
        out.write("&gt;");
      } else if ((c == '"') && attribute) {
        out.write("&quot;");
      } else if ((c == '\r')
            || (attribute && ((c == '\t') || (c == '\n')))) {
        // Character references keep these characters through parsing, which turns a literal CR
        // into a line feed and tabs and line feeds in attribute values into spaces; '\r' gives
        // "&#13;".
        out.write("&#" + (int)c + ";");
      } else {
        out.write(c);
      }
    }
  }
}
