package org.garnetor.xml;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Tokenizer that passes every call to the wrapped tokenizer. A subclass can put a state of its
 * own in place of the wrapped tokenizer's current one (setCurrentState); while it is set, the
 * token, the content and the namespace bindings are answered from that state. Every accessor
 * asks getCurrentState, so a subclass overriding it decides what the caller sees.
 */
public class TokenizerWrapper implements Tokenizer {
  private Tokenizer tokenizer;
  private TokenizerState currentState;

  /**
   * Wraps the given tokenizer.
   */
  public TokenizerWrapper(Tokenizer next) {
    tokenizer = next;
  }

  /**
   * Returns the wrapped tokenizer.
   */
  protected Tokenizer getTokenizer() {
    return tokenizer;
  }

  /**
   * Sets the state answered in place of the wrapped tokenizer's one; null goes back to the
   * wrapped tokenizer.
   */
  protected void setCurrentState(TokenizerState state) {
    currentState = state;
  }

  /**
   * Returns the state set by setCurrentState, or null when the calls go to the wrapped
   * tokenizer.
   */
  protected TokenizerState getCurrentState() {
    return currentState;
  }

  /**
   * Moves the wrapped tokenizer forward and drops a state set before.
   */
  public byte next() throws TokenizerException, IOException {
    // A state set earlier is dropped before advancing, so the following calls answer from the
    // wrapped tokenizer's new position.
    currentState = null;

    return tokenizer.next();
  }

  public byte currentState() {
    TokenizerState state = getCurrentState();

    if (state == null) {
      return tokenizer.currentState();
    }

    // With a state set, its token type is answered instead of the wrapped tokenizer's position.
    return state.getToken().type;
  }

  public String getLocalName() throws TokenizerException {
    TokenizerState state = getCurrentState();

    if (state == null) {
      return tokenizer.getLocalName();
    }

    return state.getToken().localName;
  }

  public String getNamespace() throws TokenizerException {
    TokenizerState state = getCurrentState();

    if (state == null) {
      return tokenizer.getNamespace();
    }

    String uri = state.getToken().uri;

    // A token without a namespace reports "", as the wrapped tokenizer is expected to.
    return (uri == null) ? "" : uri;
  }

  public String getNamespaceForPrefix(String prefix) {
    TokenizerState state = getCurrentState();

    if (state == null) {
      return tokenizer.getNamespaceForPrefix(prefix);
    }

    Map declarations = state.getNamespaceDeclarations();

    // A state without bindings answers null, the same as for an unbound prefix.
    return (declarations == null) ? null : (String)declarations.get(prefix);
  }

  public QName parseQName(String qname) {
    TokenizerState state = getCurrentState();

    if (state == null) {
      return tokenizer.parseQName(qname);
    }

    // With no colon, colon is -1: the prefix is "" (the default namespace) and substring(0) keeps
    // the whole name. "xsd:int" gives prefix "xsd" and local name "int".
    int colon = qname.indexOf(':');
    String prefix = (colon < 0) ? "" : qname.substring(0, colon);
    String ns = getNamespaceForPrefix(prefix);

    // An unbound prefix yields namespace "" instead of null.
    return new QName((ns == null) ? "" : ns, qname.substring(colon + 1),
      prefix);
  }

  public Element getDOMRepresentation(Document factory)
    throws TokenizerException {
    // Only the wrapped tokenizer can build DOM. A state set here cannot be turned into an element,
    // so this throws.
    if (getCurrentState() == null) {
      return tokenizer.getDOMRepresentation(factory);
    }

    throw new TokenizerException("No element start at the current position: "
      + getCurrentState().getToken());
  }

  public String readContent() throws TokenizerException {
    TokenizerState state = getCurrentState();

    if (state == null) {
      return tokenizer.readContent();
    }

    // The state answers null for tokens that are not content.
    return state.getContent();
  }

  public void readToken(Token t) throws TokenizerException, IOException {
    TokenizerState state = getCurrentState();

    if (state == null) {
      tokenizer.readToken(t);

      return;
    }

    Token source = state.getToken();
    // The token is cleared first, so attributes of a former fill do not remain.
    t.clear();
    t.type = source.type;
    t.localName = source.localName;
    t.uri = source.uri;
    t.prefix = source.prefix;

    for (int i = 0; i < source.getAttributeCount(); i++) {
      Attribute attr = source.getAttribute(i);
      // The attributes are copied through addAttribute into t's own Attribute objects. Later
      // changes to the state's token do not show in t.
      t.addAttribute(attr.uri, attr.localName, attr.prefix, attr.value);
    }
  }

  public boolean whitespaceContent() throws TokenizerException {
    TokenizerState state = getCurrentState();

    if (state == null) {
      return tokenizer.whitespaceContent();
    }

    String content = state.getContent();

    // A token without content never counts as whitespace.
    if (content == null) {
      return false;
    }

    for (int i = 0; i < content.length(); i++) {
      char c = content.charAt(i);

      // Only space, tab, LF and CR count as whitespace. Empty content passes the loop and counts
      // as whitespace.
      if ((c != ' ') && (c != '\t') && (c != '\n') && (c != '\r')) {
        return false;
      }
    }

    return true;
  }

  public Map getCurrentPrefixMap() {
    TokenizerState state = getCurrentState();

    if (state == null) {
      return tokenizer.getCurrentPrefixMap();
    }

    Map declarations = state.getNamespaceDeclarations();

    // A copy is returned, so a caller changing the map leaves the state untouched. An empty map is
    // returned when there are no bindings.
    return (declarations == null) ? new HashMap() : new HashMap(declarations);
  }

  public int pushNewlyDeclaredPrefixes(DeclaredPrefixesStack container) {
    TokenizerState state = getCurrentState();

    if (state == null) {
      return tokenizer.pushNewlyDeclaredPrefixes(container);
    }

    String[] prefixes = state.getNewPrefixes();
    Map newDeclarations = state.getNewNamespaceDeclarations();

    // With no new prefixes, the container is left unchanged and 0 is reported.
    if ((prefixes == null) || (prefixes.length == 0)) {
      return 0;
    }

    // Room for all prefixes is made before writing at container.used.
    container.enlarge(prefixes.length);

    for (int i = 0; i < prefixes.length; i++) {
      container.prefixes[container.used] = prefixes[i];
      container.prefixValues[container.used] = (newDeclarations == null)
        ? null : (String)newDeclarations.get(prefixes[i]);
      // The state records no earlier binding for the prefix, so none is saved.
      container.previousPrefixValues[container.used] = null;
      container.used++;
    }

    return prefixes.length;
  }

  /**
   * A fixed tokenizer position: the token, its text content and the namespace bindings.
   */
  public interface TokenizerState {
    /**
     * Returns the token of this position (type, name and attributes).
     */
    public Token getToken();

    /**
     * Returns the text of a content token, null for other tokens.
     */
    public String getContent();

    /**
     * Returns all prefix to namespace bindings in force (prefix "" is the default namespace).
     */
    public Map getNamespaceDeclarations();

    /**
     * Returns the prefixes declared at this position, or null when there are none.
     */
    public String[] getNewPrefixes();

    /**
     * Returns the bindings declared at this position, prefix to namespace, or null.
     */
    public Map getNewNamespaceDeclarations();
  }

  /**
   * State that holds just a token: no content and no namespace bindings.
   */
  public static class DefaultTokenizerState implements TokenizerState {
    /**
     * The token is kept, not copied: refilling that Token changes what this state answers.
     */
    private Token token;

    /**
     * Creates a state for the given token.
     */
    public DefaultTokenizerState(Token token) {
      this.token = token;
    }

    public Token getToken() {
      return token;
    }

    public String getContent() {
      return null;
    }

    public Map getNamespaceDeclarations() {
      // A new empty map is returned on each call, so every prefix lookup answers null.
      return new HashMap();
    }

    public String[] getNewPrefixes() {
      return null;
    }

    public Map getNewNamespaceDeclarations() {
      return null;
    }
  }
}
