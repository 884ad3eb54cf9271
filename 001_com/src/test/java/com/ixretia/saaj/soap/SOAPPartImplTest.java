/*
 * Checks SOAPPartImpl reading SOAP 1.1 envelopes, from a stream or from a tokenizer, and writing
 * them back as UTF-8 bytes. parse feeds XML in through setContent. tokens replays an element's
 * content, taken through the SOAPElementContent view, as one line per token, so the tests can
 * compare tag names, attributes and text. The tests cover body content, fault code and detail, the
 * envelope prefix on output, and parsing written output again. They also cover where children
 * added to a parsed element or to a new fault end up.
 */
package com.ixretia.saaj.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garnetor.xml.ReaderTokenizer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFault;
import javax.xml.transform.stream.StreamSource;

import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerSource;
import org.ixretia.wasp.soap.SOAPElementContent;
import org.junit.Test;

/**
 * Reading and writing of SOAP 1.1 envelopes by the SAAJ part.
 */
public class SOAPPartImplTest {

    private static SOAPPartImpl parse(String xml) throws Exception {
        SOAPPartImpl part = new SOAPPartImpl();
        part.setContent(new StreamSource(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
        return part;
    }

    private static String tokens(Tokenizer t) throws Exception {
        StringBuffer sb = new StringBuffer();
        Token token = new Token();
        // The loop starts from currentState rather than calling next, because the content
        // tokenizer already sits on the element's own start tag. Content prints its text, and
        // every other state prints the token's toString.
        for (byte s = t.currentState(); s != Tokenizer.END_DOCUMENT; s = t.next()) {
            t.readToken(token);
            sb.append(s == Tokenizer.CONTENT ? t.readContent() : token.toString()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void bodyIsReadBackAsTokensFromItsStartTag() throws Exception {
        SOAPPartImpl part = parse("<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/'><s:Body>"
                + "<r xmlns='urn:a' k='1'><v>x &amp; y</v></r></s:Body></s:Envelope>");
        SOAPBody body = part.getEnvelope().getBody();

        assertFalse(body.hasFault());
        // The body's content begins with the Body tag itself, and the &amp; in v reads back as a
        // plain &.
        assertEquals("start-token {http://schemas.xmlsoap.org/soap/envelope/}Body|start-token {urn:a}r 'k'='1'|"
                + "start-token {urn:a}v|x & y|end-token {urn:a}v|end-token {urn:a}r|"
                + "end-token {http://schemas.xmlsoap.org/soap/envelope/}Body|",
                tokens(((SOAPElementContent) body).getContent()));
    }

    @Test
    public void faultCodeAndDetailAreRead() throws Exception {
        SOAPPartImpl part = parse("<soap:Envelope xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Body>"
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>bad</faultstring>"
                + "<detail><e xmlns='urn:a'>1</e></detail></soap:Fault></soap:Body></soap:Envelope>");

        SOAPFault fault = part.getEnvelope().getBody().getFault();

        // The faultcode text soap:Client resolves to a QName through the soap prefix declared on
        // the envelope.
        assertEquals(new QName("http://schemas.xmlsoap.org/soap/envelope/", "Client"), part.getFaultCode());
        assertEquals("bad", fault.getFaultString());
        Tokenizer detail = ((SOAPElementContent) fault.getDetail()).getContent();
        // detail is unqualified, so it prints without braces, while e keeps urn:a from its own
        // default declaration.
        assertEquals("start-token detail|start-token {urn:a}e|1|end-token {urn:a}e|end-token detail|", tokens(detail));
    }

    @Test
    public void defaultEnvelopeIsWrittenWithTheChosenPrefix() throws Exception {
        SOAPPartImpl part = new SOAPPartImpl();
        // An empty prefix writes the envelope in the default namespace, and Header and Body follow
        // it without a prefix.
        part.setEnvelopePrefix("");
        SOAPElement e = part.getEnvelope().getBody().addChildElement("q", "p", "urn:q");
        // A NameImpl with an empty prefix and URI gives an unqualified attribute. The attribute
        // value escapes <, ", & and >, while text escapes <.
        e.addAttribute(new NameImpl("a", "", ""), "<\"&>");
        e.addTextNode("a<b");
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        part.writeTo(out);

        // The XML declaration comes first with no newline before the root, and a default envelope
        // has an empty Header.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<Header/><Body><p:q xmlns:p=\"urn:q\" a=\"&lt;&quot;&amp;&gt;\">a&lt;b</p:q></Body></Envelope>",
                out.toString("UTF-8"));
    }

    @Test
    public void writtenEnvelopeParsesBack() throws Exception {
        SOAPPartImpl part = new SOAPPartImpl();
        // setEnvelopePrefix is not called, so the written envelope uses the soap prefix, as the
        // last check shows.
        part.getEnvelope().getBody().addChildElement("q", "p", "urn:q").addTextNode("v");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        part.writeTo(out);

        SOAPElement q = (SOAPElement) parse(out.toString("UTF-8")).getEnvelope().getBody().getChildElements().next();

        assertEquals("urn:q", q.getElementName().getURI());
        assertEquals("v", q.getValue());
        assertTrue(out.toString("UTF-8").startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope"));
    }

    @Test
    public void textAddedToAParsedElementFollowsItsChildren() throws Exception {
        ReaderTokenizer t = new ReaderTokenizer(new StringReader("<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/'>"
                + "<s:Body><r xmlns='urn:a'><v>1</v></r></s:Body></s:Envelope>"));
        // Moves the tokenizer onto the Envelope start tag before init receives it.
        t.next();
        SOAPPartImpl part = new SOAPPartImpl();
        part.init(null, null, new TokenizerSource(t));
        SOAPElement r = (SOAPElement) part.getEnvelope().getBody().getChildElements().next();

        // The new text is placed after the existing child v, not before it.
        r.addTextNode("t");

        assertEquals("start-token {urn:a}r|start-token {urn:a}v|1|end-token {urn:a}v|t|end-token {urn:a}r|",
                tokens(((SOAPElementContent) r).getContent()));
    }

    @Test
    public void faultStringGoesBeforeDetail() throws Exception {
        SOAPFault fault = new SOAPPartImpl().getEnvelope().getBody().addFault();
        // detail exists before the fault string is set, so setFaultString has to put faultstring
        // ahead of detail rather than after it.
        fault.addDetail();

        fault.setFaultString("bad");

        // Only Fault is qualified, while faultstring and detail are written unqualified.
        assertEquals("start-token {http://schemas.xmlsoap.org/soap/envelope/}Fault|start-token faultstring|bad|"
                + "end-token faultstring|start-token detail|end-token detail|"
                + "end-token {http://schemas.xmlsoap.org/soap/envelope/}Fault|",
                tokens(((SOAPElementContent) fault).getContent()));
    }
}
