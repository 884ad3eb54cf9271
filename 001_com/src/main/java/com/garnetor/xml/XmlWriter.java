package com.garnetor.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

import org.garnetor.xml.TokenWriter;

/**
 * TokenWriter writing XML text to a java.io.Writer. The start tag of an element stays open after
 * enter(), so namespace declarations and attributes given before its first child, its content or
 * leave() are written on it. An element namespace with no prefix in force is declared as the
 * default namespace of the element; an attribute namespace gets a generated prefix ("ns0",
 * "ns1", ...). Text and attribute values are escaped. No XML declaration is written.
 */
public class XmlWriter implements TokenWriter {
  private static final String INDENT = "  ";
  private Writer out;
  private boolean indent;
  private NamespaceStack namespaces = new NamespaceStack();

  /**
   * Declarations made while no start tag is open, prefix and namespace pairs, for the next
   * element.
   */
  private Vector nextDeclarations = new Vector();

  /**
   * Name of the element whose start tag is open, or null.
   */
  private String openLocalName;
  private String openUri;

  /**
   * Attributes of the open start tag: namespace, local name and value triples.
   */
  private Vector openAttributes = new Vector();
  private String[] qNames = new String[16];
  private boolean[] hasElements = new boolean[16];
  private boolean[] hasText = new boolean[16];
  private int depth;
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
      hasElements[depth - 1] = true;
    }

    if (indent && written && ((depth == 0) || !hasText[depth - 1])) {
      out.write('\n');

      for (int i = 0; i < depth; i++) {
        out.write(INDENT);
      }
    }

    namespaces.push();

    for (int i = 0; i < nextDeclarations.size(); i += 2) {
      namespaces.declare((String)nextDeclarations.get(i),
        (String)nextDeclarations.get(i + 1));
    }

    nextDeclarations.clear();
    openLocalName = name;
    openUri = (namespace == null) ? "" : namespace;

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

    hasElements[depth] = false;
    hasText[depth] = false;
    depth++;
    written = true;
  }

  /**
   * Adds an attribute to the open start tag; a null or empty namespace means none.
   */
  public void writeAttribute(String namespace, String name, String value)
    throws IOException, IllegalStateException {
    if (openLocalName == null) {
      throw new IllegalStateException("Attribute '" + name
        + "' written while no start tag is open");
    }

    openAttributes.add((namespace == null) ? "" : namespace);
    openAttributes.add(name);
    openAttributes.add(value);
  }

  /**
   * Adds an attribute in the xml namespace (xml:name) to the open start tag.
   */
  public void writeXmlAttribute(String name, String value)
    throws IOException, IllegalStateException {
    writeAttribute(NamespaceStack.XML_NS, name, value);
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
    hasText[depth - 1] = true;

    if (value == null) {
      return;
    }

    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);

      switch (c) {
      case '&':
        out.write("&amp;");

        break;

      case '<':
        out.write("&lt;");

        break;

      case '>':
        out.write("&gt;");

        break;

      case '\r':
        out.write("&#13;");

        break;

      default:
        out.write(c);
      }
    }
  }

  /**
   * Closes the current element, as an empty tag when nothing was written into it.
   */
  public void leave() throws IOException, IllegalStateException {
    if (depth == 0) {
      throw new IllegalStateException("No element to leave");
    }

    if (openLocalName != null) {
      closeStartTag(true);
    } else {
      if (indent && hasElements[depth - 1] && !hasText[depth - 1]) {
        out.write('\n');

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
      setPrefixForNamespace(prefix, namespace);
    }

    return prefix;
  }

  /**
   * Binds the prefix ("" for the default namespace) to the namespace on the open start tag, or,
   * when none is open, on the next element. A binding already in force is not repeated; a null
   * prefix asks for a generated one unless the namespace has one.
   */
  public void setPrefixForNamespace(String prefix, String namespace)
    throws IOException, IllegalStateException {
    if (namespace == null) {
      namespace = "";
    }

    if (prefix == null) {
      if ((namespaces.getPrefix(namespace, true) != null)
            || (findNextDeclaration(namespace) != null)) {
        return;
      }

      prefix = namespaces.generatePrefix();
    }

    if (openLocalName == null) {
      nextDeclarations.add(prefix);
      nextDeclarations.add(namespace);
    } else if (!namespace.equals(namespaces.getURI(prefix))) {
      namespaces.declare(prefix, namespace);
    }
  }

  private String findNextDeclaration(String namespace) {
    for (int i = nextDeclarations.size() - 2; i >= 0; i -= 2) {
      if (nextDeclarations.get(i + 1).equals(namespace)) {
        return (String)nextDeclarations.get(i);
      }
    }

    return null;
  }

  /**
   * Writes the open start tag with its declarations and attributes, ended by "/>" when empty.
   */
  private void closeStartTag(boolean empty) throws IOException {
    if (openLocalName == null) {
      return;
    }

    String qName = openLocalName;

    if (openUri.equals("")) {
      if (!namespaces.getURI("").equals("")) {
        namespaces.declare("", "");
      }
    } else {
      String prefix = namespaces.getPrefix(openUri, true);

      if (prefix == null) {
        // an unbound element namespace becomes the default one, unless the element rebinds
        // the default namespace itself
        prefix = namespaces.isDeclaredHere("") ? namespaces.generatePrefix() : "";
        namespaces.declare(prefix, openUri);
      }

      if (!prefix.equals("")) {
        qName = prefix + ":" + openLocalName;
      }
    }

    // Attribute prefixes are chosen before the declarations are written, since they can add
    // some.
    String[] attrNames = new String[openAttributes.size() / 3];

    for (int i = 0; i < attrNames.length; i++) {
      String uri = (String)openAttributes.get(i * 3);
      String name = (String)openAttributes.get((i * 3) + 1);

      if (uri.equals("")) {
        attrNames[i] = name;
      } else {
        String prefix = namespaces.getPrefix(uri, false);

        if (prefix == null) {
          prefix = namespaces.generatePrefix();
          namespaces.declare(prefix, uri);
        }

        attrNames[i] = prefix + ":" + name;
      }
    }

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
      writeAttributeValue((String)openAttributes.get((i * 3) + 2));
    }

    out.write(empty ? "/>" : ">");
    qNames[depth - 1] = qName;
    openLocalName = null;
    openUri = null;
    openAttributes.clear();
  }

  private void writeAttributeValue(String value) throws IOException {
    out.write("=\"");

    if (value != null) {
      for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);

        switch (c) {
        case '&':
          out.write("&amp;");

          break;

        case '<':
          out.write("&lt;");

          break;

        case '"':
          out.write("&quot;");

          break;

        case '\t':
          out.write("&#9;");

          break;

        case '\n':
          out.write("&#10;");

          break;

        case '\r':
          out.write("&#13;");

          break;

        default:
          out.write(c);
        }
      }
    }

    out.write('"');
  }
}
