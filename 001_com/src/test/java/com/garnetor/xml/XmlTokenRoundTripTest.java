/*
 * Reads one sample document through ReaderTokenizer and turns it into a dump with one line per
 * token. That dump is compared with dumps taken after round trips: as text through XmlWriter and
 * back, and as DOM through getDOMRepresentation, Element2Tokenizer and Writer2Element. The sample
 * mixes prefixed and default namespaces, an undeclared default, entity and character references,
 * CDATA and comments. Equal dumps therefore show that names, declarations, attributes and merged
 * text survive each path. Further tests check where Element2Tokenizer starts, how XmlWriter places
 * declarations and escapes, and that malformed input throws TokenizerException.
 */
package com.garnetor.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reading XML through the tokenizers and writing it back through the token writers.
 */
public class XmlTokenRoundTripTest {
  /**
   * The comments and the CDATA section sit inside item, so its text has to come out merged into
   * one token.
   */
  private static final String DOC =
    "<?xml version=\"1.0\"?>\n<!-- prolog -->\n"
    + "<r:root xmlns:r=\"urn:r\" xmlns=\"urn:d\" r:id=\"7\" plain=\"a&quot;b&lt;c\">\n"
    + "  <item n=\"1\">x &amp; y &lt; z<![CDATA[ <raw> ]]>&#65;<!-- c -->B</item>\n"
    + "  <other xmlns=\"\" xmlns:q=\"urn:q\"><q:leaf q:k=\"v\"/>tail</other>\n"
    + "</r:root>";

  /**
   * Every token as a line: starts with their declarations and attributes, content, ends.
   */
  private static List dump(Tokenizer t) throws Exception {
    // In a start line, the namespace declarations and attributes are listed together. A default
    // declaration shows as xmlns: with an empty prefix.
    List lines = new ArrayList();
    Token token = new Token();
    byte state = t.currentState();

    // A tokenizer that has not started is advanced once here. One that already sits on a token is
    // left there, so its first token is not skipped.
    if (state == Tokenizer.UNKNOWN) {
      state = t.next();
    }

    while (state != Tokenizer.END_DOCUMENT) {
      if (state == Tokenizer.START_TOKEN) {
        t.readToken(token);

        List parts = new ArrayList();
        DeclaredPrefixesStack dps = new DeclaredPrefixesStack();
        // Only the prefixes declared on this element are pushed into the fresh stack, and used
        // counts them.
        t.pushNewlyDeclaredPrefixes(dps);

        for (int i = 0; i < dps.used; i++) {
          parts.add("xmlns:" + dps.prefixes[i] + "=" + dps.prefixValues[i]);
        }

        for (int i = 0; i < token.getAttributeCount(); i++) {
          Attribute a = token.getAttribute(i);
          parts.add("{" + a.uri + "}" + a.localName + "=" + a.value);
        }

        // Sorting makes the line independent of the order in which each path reports declarations
        // and attributes.
        Collections.sort(parts);
        lines.add("start {" + t.getNamespace() + "}" + t.getLocalName() + " " + parts);
      } else if (state == Tokenizer.CONTENT) {
        lines.add("text " + t.readContent());
      } else if (state == Tokenizer.END_TOKEN) {
        lines.add("end {" + t.getNamespace() + "}" + t.getLocalName());
      }

      state = t.next();
    }

    return lines;
  }

  private static Document newDocument() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);

    return f.newDocumentBuilder().newDocument();
  }

  @Test
  public void readerTokensSurviveXmlWriterRoundTrip() throws Exception {
    List expected = dump(new ReaderTokenizer(new StringReader(DOC)));
    // Attribute values come back unescaped, with &quot; and &lt; turned into " and <.
    assertEquals("start {urn:r}root [xmlns:=urn:d, xmlns:r=urn:r, {urn:r}id=7, {}plain=a\"b<c]",
      expected.get(0));
    assertEquals("start {urn:d}item [{}n=1]", expected.get(2));
    // The entity references, the CDATA section, the character reference and the text on both sides
    // of the comment come back as one text token. The comment itself is dropped.
    assertEquals("text x & y < z <raw> AB", expected.get(3));
    // Index 7 is leaf, after root, whitespace, item, its text, its end, whitespace and other.
    // other sets xmlns="", so it has no namespace, while leaf and its k attribute take urn:q
    // through the q prefix.
    assertEquals("start {urn:q}leaf [{urn:q}k=v]", expected.get(7));

    StringWriter out = new StringWriter();
    XmlWriter writer = new XmlWriter(out, false);
    Tokenizer2Writer.copy(new ReaderTokenizer(new StringReader(DOC)), writer);
    // flush pushes buffered output into the StringWriter before that text is parsed again.
    writer.flush();

    assertEquals(expected, dump(new ReaderTokenizer(new StringReader(out.toString()))));
  }

  @Test
  public void domPathsKeepTheSameTokens() throws Exception {
    List expected = dump(new ReaderTokenizer(new StringReader(DOC)));

    ReaderTokenizer reader = new ReaderTokenizer(new StringReader(DOC));
    // getDOMRepresentation is called with the tokenizer on the root start tag. It leaves the
    // tokenizer on the matching end tag, as the next assertion checks.
    reader.next();
    Element parsed = reader.getDOMRepresentation(newDocument());
    assertEquals(Tokenizer.END_TOKEN, reader.currentState());
    assertEquals(expected, dump(new Element2Tokenizer(parsed)));

    Writer2Element writer = new Writer2Element(newDocument());
    // copy drives Writer2Element, which builds elements in a new document; the root written first
    // is taken from getRootElements.
    Tokenizer2Writer.copy(new Element2Tokenizer(parsed), writer);
    assertEquals(expected, dump(new Element2Tokenizer((Element)writer.getRootElements().get(0))));
  }

  @Test
  public void element2TokenizerStartsOnTheElement() throws Exception {
    Element root = newDocument().createElementNS("urn:a", "a:root");
    root.appendChild(root.getOwnerDocument().createElementNS("urn:a", "a:child"));

    Element2Tokenizer fresh = new Element2Tokenizer(root);
    // A new Element2Tokenizer needs one next to reach the element's start tag, and the prefixes
    // declared on the element are in scope after that.
    assertEquals(Tokenizer.START_TOKEN, fresh.next());
    assertEquals("root", fresh.getLocalName());
    assertEquals("urn:a", fresh.getNamespaceForPrefix("a"));

    Element2Tokenizer asked = new Element2Tokenizer(root);
    // Asking for the name before any next already reports the root. The first next then moves on
    // to the child rather than to the root.
    assertEquals("root", asked.getLocalName());
    assertEquals(Tokenizer.START_TOKEN, asked.next());
    assertEquals("child", asked.getLocalName());
  }

  @Test
  public void xmlWriterPutsDeclarationsAndAttributesOnTheOpenTag() throws Exception {
    StringWriter out = new StringWriter();
    XmlWriter writer = new XmlWriter(out, false);
    writer.enter("urn:a", "x");
    // The prefix is set after enter, yet its declaration still goes on that still-open tag, as the
    // expected output shows.
    writer.setPrefixForNamespace("a", "urn:a");
    writer.writeAttribute("", "k", "v\"<&");
    // No prefix is bound for urn:b, so y gets a default declaration. The attribute in urn:c gets a
    // generated ns0 prefix, declared on y.
    writer.enter("urn:b", "y");
    writer.writeAttribute("urn:c", "z", "1");
    // A null namespace inside the urn:b default makes the writer undeclare it with xmlns="". An
    // element left with no content is written as an empty tag.
    writer.enter(null, "w");
    writer.leave();
    writer.leave();
    // Text written after the inner leave belongs to x. Text escapes <, and attribute values escape
    // ", < and &.
    writer.writeContent("1<2");
    writer.leave();
    writer.flush();

    assertEquals("<a:x xmlns:a=\"urn:a\" k=\"v&quot;&lt;&amp;\">"
      + "<y xmlns=\"urn:b\" xmlns:ns0=\"urn:c\" ns0:z=\"1\"><w xmlns=\"\"/></y>1&lt;2</a:x>",
      out.toString());
  }

  @Test
  public void malformedXmlRaisesTokenizerException() throws Exception {
    // The cases are a mismatched end tag, a duplicate attribute, an undeclared prefix, an
    // undefined entity and input that ends before the element closes.
    String[] bad = {"<a><b></a>", "<a x=\"1\" x=\"2\"/>", "<p:a/>", "<a>&undeclared;</a>", "<a>"};

    for (int i = 0; i < bad.length; i++) {
      ReaderTokenizer tokenizer = new ReaderTokenizer(new StringReader(bad[i]));

      try {
        // An error may surface on any next call, so the loop reads to the end of the document.
        while (tokenizer.next() != Tokenizer.END_DOCUMENT) {
        }

        fail("no error for " + bad[i]);
      } catch (TokenizerException e) {
        // expected
      }
    }
  }
}
