package com.ixretia.saaj.soap;

import com.ixretia.saaj.soap.common.IParsingNode;
import com.ixretia.saaj.soap.common.SOAP11Constants;
import com.ixretia.saaj.soap.pools.ElementIteratorPool;
import com.ixretia.saaj.soap.pools.NamePool;
import com.ixretia.saaj.soap.pools.SAAJNodePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.xml.soap.Name;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.DeclaredPrefixesStack;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.ixretia.wasp.soap.RenameableSOAPElement;
import org.ixretia.wasp.soap.SOAPElementContent;

/**
 * DOM-style SOAP element whose children may be parsed lazily from a tokenizer. While tokenizer is
 * non-null the subelements list holds only the children read so far, and lastPartiallyLoaded
 * indexes the last child that may itself still be unparsed, or is -1.
 */
public class SOAPElementImpl
      extends NodeImpl
      implements SOAPElement, IParsingNode, SOAPElementContent, RenameableSOAPElement {

   /**
    * Child creating.
    *
    * @param name
    * @return SOAPElement
    * @throws SOAPException
    */
   public SOAPElement addChildElement(Name name) throws SOAPException {

      SOAPElement element = getSOAPElement(name);
      return addChildElement(element);
   }

   /**
    * Child creating.
    *
    * @param localName
    * @return SOAPElement
    * @throws SOAPException
    */
   public SOAPElement addChildElement(String localName) throws SOAPException {

      NameImpl name = (NameImpl) NamePool.getName();
      name.localName = localName;
      // The child takes the default namespace visible here. When there is none, it gets the empty
      // URI rather than null.
      name.uri = getNamespaceURI("");
      if (name.uri == null) name.uri = "";
      name.prefix = "";
      return addChildElement(name);
   }

   /**
    * Child creating.
    *
    * @param localName
    * @param prefix
    * @return SOAPElement
    * @throws SOAPException
    */
   public SOAPElement addChildElement(String localName, String prefix) throws SOAPException {

      NameImpl name = (NameImpl) NamePool.getName();
      name.localName = localName;
      name.uri = getNamespaceURI(prefix);
      // An unbound prefix is rejected instead of creating a child with a null namespace.
      if (name.uri == null)
         throw new SOAPException("Unable to locate namespace for prefix " + prefix);
      name.prefix = prefix;
      return addChildElement(name);
   }

   /**
    * Child creating.
    *
    * @param localName
    * @param prefix
    * @param uri
    * @return SOAPElement
    * @throws SOAPException
    */
   public SOAPElement addChildElement(String localName, String prefix, String uri) throws SOAPException {

      NameImpl name = (NameImpl) NamePool.getName();
      name.localName = localName;
      name.uri = uri;
      name.prefix = prefix;
      return addChildElement(name);
   }

   /**
    * Child creating.
    *
    * @param position
    * @param content
    * @param token
    * @param dpStack
    * @return SOAPElement
    * @throws ParseException
    * @throws SOAPException
    */
   public SOAPElement addChildElement(int position, Tokenizer content, Token token, DeclaredPrefixesStack dpStack, boolean lazy) throws ParseException, SOAPException {

      NameImpl name = createName(token);
      SOAPElementImpl child;
      child = (SOAPElementImpl) addChildElement(position, name);
      child.parse(content, token, lazy, dpStack);
      return child;
   }

   /**
    * Child creating.
    *
    * @param content
    * @param token
    * @param dpStack
    * @return SOAPElement
    * @throws ParseException
    * @throws SOAPException
    */
   public SOAPElement addChildElement(Tokenizer content, Token token, DeclaredPrefixesStack dpStack, boolean lazy) throws ParseException, SOAPException {

      NameImpl name = createName(token);
      SOAPElementImpl child;
      child = (SOAPElementImpl) addChildElement(name);
      child.parse(content, token, lazy, dpStack);
      return child;
   }

   /**
    * Creates name for provided token.
    *
    * @param token
    * @return name
    */
   private NameImpl createName(Token token) {

      NameImpl name = (NameImpl) NamePool.getName();
      name.localName = token.localName;
      name.uri = token.uri;
      name.prefix = token.prefix;
      return name;
   }

   /**
    * Provided element becomes a child of this element which must support SOAPElement interface.
    *
    * @param element
    * @return SOAPElement
    * @throws SOAPException
    */
   public SOAPElement addChildElement(SOAPElement element) throws SOAPException {

      ((NodeImpl) element).setParentElementInternal(this);
      elementModCount++;
      try {
         // All pending children are parsed before appending, so the new child lands after every
         // child that exists in the input rather than between parsed and unparsed ones.
         readAllSubelements();
      } catch (ParseException e) {
         throw new RuntimeWrappedException(e);
      }
      SOAPElementImpl e = (SOAPElementImpl) element;
      e.resolveName();
      subelements.add(element);
      return element;
   }

   /**
    * Resolving name prefix and namespace (URI)
    */
   protected void resolveName() {

      NameImpl name = (NameImpl) getElementName();
      // A prefix that already maps to the URI further up is reused. A different prefix is declared
      // here. An empty URI is not declared when that namespace is not yet visible.
      if ((name.prefix != null) && (name.uri != null)) {
         //if the namespace is already visible under the same prefix nothing is needed,
         //otherwise the pair <name.prefix, name.uri> is declared on this element
         if (containsNamespace(name.uri)) {
            String prefix = getPrefix(name.uri);
            if (!name.prefix.equals(prefix)) {
               namespaces.put(name.prefix, name.uri);
            }
         }
         else {
            if (name.uri.length() != 0) {
               saveNamespace2Prefix(name);
            }
         }
      }
      else if ((name.prefix == null) && (name.uri != null)) {
         String prefix = getPrefixForNamespace(name.uri);
         name.prefix = prefix;
      }
      else {
         if ((name.prefix != null) && (name.uri == null)) {
            if (containsPrefix(name.prefix)) {
               name.uri = getNamespaceURI(name.prefix);
            }
         }
      }
   }

   private void saveNamespace2Prefix(NameImpl name) {

      // The xml namespace is bound by definition and is never declared.
      if (!"http://www.w3.org/XML/1998/namespace".equals(name.uri)) {
         namespaces.put(name.prefix, name.uri);
      }
   }

   /**
    * Child creating.
    *
    * @param position
    * @param element
    * @return SOAPElement
    * @throws SOAPException
    */
   public SOAPElement addChildElement(int position, SOAPElement element) throws SOAPException {

      SOAPElementImpl e = (SOAPElementImpl) element;
      e.setParentElementInternal(this);
      elementModCount++;
      // Only a non-zero position forces full parsing. Inserting at index 0 keeps lazy loading, so
      // lastPartiallyLoaded is shifted by one to keep pointing at the same child.
      if (position > 0) {
         try {
            readAllSubelements();
         } catch (ParseException ex) {
            throw new RuntimeWrappedException(ex);
         }
         int i = subelements.size();
         // A position past the end is clamped to the end, so for example position 7 with 3
         // children appends at index 3.
         if (position > i) position = i;
         subelements.add(position, element);
      }
      else {
         subelements.add(0, element);
         if (lastPartiallyLoaded != -1) {
            lastPartiallyLoaded++;
         }
      }

      NameImpl name = (NameImpl) element.getElementName();
      // Unlike addChildElement(SOAPElement), the prefix is declared on the inserted child itself,
      // and that happens even when it is already visible.
      if ((name.prefix != null) && (name.uri != null)) {
         e.namespaces.put(name.prefix, name.uri);
      }
      else {
         if ((name.prefix == null) && (name.uri != null)) {
            String prefix = e.getPrefixForNamespace(name.uri);
            name.prefix = prefix;
         }
         else {
            if ((name.prefix != null) && (name.uri == null)) {
               if (e.containsPrefix(name.prefix)) {
                  name.uri = e.getNamespaceURI(name.prefix);
               }
            }
         }
      }
      return element;
   }

   /**
    * Child creating.
    *
    * @param position
    * @param name
    * @return SOAPElement
    * @throws SOAPException
    */
   public SOAPElement addChildElement(int position, Name name) throws SOAPException {

      SOAPElement child = getSOAPElement(name);
      return addChildElement(position, child);
   }

   /**
    * Adding text node
    *
    * @param text
    * @return SOAPElement
    * @throws SOAPException
    */
   public SOAPElement addTextNode(String text) throws SOAPException {

      TextImpl txt = (TextImpl) SAAJNodePool.getNode(10);
      txt.text = text;
      txt.parent = this;
      try {
         readAllSubelements();
      } catch (ParseException e) {
         throw new RuntimeWrappedException(e);
      }
      subelements.add(txt);
      return this;
   }

   /**
    * Adds attribute to this element if non existing, if it exists replaces its value.
    * Declares the attribute's namespace on this element when needed.
    *
    * @param name  name of the attribute
    * @param value value of the attribute
    * @return SOAPElement  retunrs this element object
    * @throws SOAPException
    */
   public SOAPElement addAttribute(Name name, String value) throws SOAPException {

      // The attribute key is a clone, so resolving its prefix or URI never changes the caller's
      // Name.
      NameImpl n = (NameImpl) ((NameImpl) name).clone();

      // This if has no braces and governs the whole if/else chain below, so an attribute with an
      // empty prefix is stored without any namespace resolution.
      if ((!"".equals(n.prefix)) )
      if ((n.prefix != null) && (n.uri != null)) {
         if (containsNamespace(n.uri)) { //if prefix for given name is declared at this element
            String prefix = getPrefix(n.uri);
            if (!n.prefix.equals(prefix)) { // we have begin declaration from some ancestor so we have to declare it at this node
               namespaces.put(n.prefix, n.uri);
            }
         }
         else {
            saveNamespace2Prefix(n);
         }
      }
      else if ((n.prefix == null) && (n.uri != null)) {
         String prefix = getPrefixForNamespace(n.uri);
         n.prefix = prefix;
      }
      else {
         if ((n.prefix != null) && (n.uri == null)) {
            if (containsPrefix(n.prefix)) {
               n.uri = getNamespaceURI(n.prefix);
            }
         }
      }
      attributes.put(n, value);
           return this;
   }

   /**
    * Adding namespace declaration
    *
    * @param prefix, uri
    * @return SOAPElement
    * @throws SOAPException
    */
   public SOAPElement addNamespaceDeclaration(String prefix, String uri) throws SOAPException {

      if (prefix == null) prefix = "";
      namespaces.put(prefix, uri);
      return this;
   }

   /**
    * Returns attribute value specified by given name
    *
    * @param name
    * @return String
    */
   public String getAttributeValue(Name name) {

      return (String) attributes.get(name);

   }

   /**
    * Returns all attribute names into iterator
    *
    * @return Iterator
    */
   public Iterator getAllAttributes() {

      return attributes.keySet().iterator();
   }

   /**
    * Returns namespace URI which is bined to given prefix
    *
    * @param prefix
    * @return String
    */
   public String getNamespaceURI(String prefix) {

      if (prefix == null) prefix = "";
      if (namespaces.containsKey(prefix)) {
         return (String) namespaces.get(prefix);
      }
      if (parent != null) {
         return parent.getNamespaceURI(prefix);
      }
      return null;
   }

   /**
    * Returns all visible namespace prefix counting with this element prefixes
    * donot count in already overwritten prefixes (ancestor namespace definition hiden behind local)
    *
    * @return Iterator
    */
   public Iterator getNamespacePrefixes() {

      // Ancestors are merged last, so a prefix declared on both this element and an ancestor maps
      // to the ancestor's URI. Only the key set is returned.
      Map all = new HashMap();
      SOAPElementImpl node = this;
      while (node != null) {
         all.putAll(node.namespaces);
         node = (SOAPElementImpl) node.parent;
      }
      return all.keySet().iterator();
   }

   protected boolean containsPrefix(String prefix) {

      if (namespaces.containsKey(prefix)) {
         return true;
      }
      if (parent != null) {
         return ((SOAPElementImpl) parent).containsPrefix(prefix);
      }
      return false;
   }

   protected boolean containsNamespace(String uri) {

      if (namespaces.containsValue(uri)) {
         return true;
      }
      if (parent != null) {
         return ((SOAPElementImpl) parent).containsNamespace(uri);
      }
      return false;
   }

   public Map getPrefixMap() {

      // A shallow copy is returned, so callers can change it without altering this element's
      // declarations.
      return (Map) (((HashMap) namespaces).clone());
   }

   Map getPrefixMapForRead() {

      return namespaces;
   }

   /**
    * Returns name of this node
    *
    * @return this node name
    */
   public Name getElementName() {

      return name;
   }

   /**
    * Removes specified attribute from attributes collection (if it exists)
    *
    * @param name
    * @return boolean
    */
   public boolean removeAttribute(Name name) {

      NameImpl removed = (NameImpl) name;
      String value = (String) attributes.remove(name);
      if (value != null) {
         // The key released to the name pool is the caller's Name, not the instance stored in the
         // map. The two are only equal.
         removed.release();
         return true;
      }
      return false;
   }

   public boolean removeNamespaceDeclaration(String prefix) {

      if (namespaces.containsKey(prefix)) {
         Object removed = namespaces.remove(prefix);
         return removed != null;
      }
      return false;
   }

   /**
    * Returns iterator which iterates trough children which are SOAPElements
    *
    * @return Iterator
    */
   public Iterator getChildElements() {

      ElementIterator iterator = new ElementIterator();
      iterator.init(this);
      return iterator;
   }

   /**
    * Returns iterator from element interator pool
    *
    * @return Iterator
    */
   public Iterator getPooledChildElements() {

      ElementIterator iterator = ElementIteratorPool.getElementIterator();
      iterator.init(this);
      return iterator;
   }

   /**
    * Element iterator can be recycled back to pool but only if was used frome
    * pool in the first place
    *
    * @param iterator
    */
   public static void releaseElementIterator(Iterator iterator) {

      ((ElementIterator) iterator).release();
   }

   /**
    * Returns iterator which returns children with the same name given as
    * parameter
    *
    * @param name
    * @return Iterator
    */
   public Iterator getChildElements(Name name) {

      return new ElementNameIterator(name);
   }

   /**
    * Sets this element as a child for given parent
    *
    * @param parent
    * @throws SOAPException
    */
   public void setParentElement(SOAPElement parent) throws SOAPException {

      if (this.parent != null)
         detachNode();
      setParentElementInternal(parent);
      this.parent.addChildElement(this);
   }

   /**
    * Addes encodingStyle atribute to this element
    *
    * @param encodingStyle
    * @throws SOAPException
    */
   public void setEncodingStyle(String encodingStyle) throws SOAPException {
      // A copy of the shared constant name is passed, because addAttribute may change the prefix
      // and URI of the name it is given.
      addAttribute((Name) ((NameImpl) getEncodingStyleName()).clone(), encodingStyle);
   }

   /**
    * Returns encoding style of this node
    *
    * @return String
    */
   public String getEncodingStyle() {
      for (Iterator attrIt = getAllAttributes(); attrIt.hasNext();) {
         Name attrName = (Name)attrIt.next();
         if (attrName.equals(getEncodingStyleName())) {
            return getAttributeValue(attrName);
         }
      }
      if (parent != null) {
         return parent.getEncodingStyle();
      }
      return null;
   }

   /**
    * Creates content tokenizer from this node (if there are children elements
    * they will be parsed with the features of this node)
    *
    * @return Tokenizer
    */
   public Tokenizer getTokenizer() {

      return new SOAPElement2Tokenizer(this);
   }

   public Tokenizer getContent() {

      return getTokenizer();
   }

   /**
    * Reads all subelements which are net yet initialized
    *
    * @throws ParseException
    */
   protected void readAllSubelements() throws ParseException {
      // The last partially loaded child must be finished before reading on, because it shares this
      // element's tokenizer; reading siblings first would hand the child's tokens to this element.
      ensureLoadedLastElement();
      while (tokenizer != null) {
         initNextSubelement(false);
      }
   }

   protected void addPrefixMap(Map prefixes) {

      Iterator i = prefixes.entrySet().iterator();
      while (i.hasNext()) {
         Map.Entry prefix = (Map.Entry) i.next();
         if (!containsPrefix((String) prefix.getKey()))
            namespaces.put(prefix.getKey(), prefix.getValue());
      }
   }

   public void setContent(Tokenizer tokenizer) {

      // Existing children are recycled and discarded, and the lazy state is reset so parsing
      // restarts from the given tokenizer.
      Iterator i = subelements.iterator();
      while (i.hasNext()) {
         Node node = (Node) i.next();
         node.recycleNode();
      }
      subelements.clear();
      this.tokenizer = tokenizer;
      dps.used = 0;
      nsIterator = 0;
      lastPartiallyLoaded = -1;
   }

   /**
    * Sets given tokenizer to be content of this node, parsing starts immediatelly lazy flag
    * determines whether all children shoul directly be parsed
    *
    * @param tokenizer
    * @param thisElement
    * @param lazy
    * @param dps
    * @throws ParseException
    */
   public void parse(Tokenizer tokenizer, Token thisElement, boolean lazy, DeclaredPrefixesStack dps) throws ParseException {

      // The tokenizer and start-tag data are taken only on the first call. Later calls, such as
      // load passing nulls, just continue reading the stored tokenizer when lazy is false.
      if (tokenizer != null && this.tokenizer == null) {
         this.tokenizer = tokenizer;
         if (dps != null) {
            for (int i = 0; i < dps.used; i++) {
               try {
                  addNamespaceDeclaration(dps.prefixes[i], dps.prefixValues[i]);
               } catch (SOAPException ex) {
                  //normaly shouldn't happan
               }
            }
         }
         if (thisElement != null) {
            init(thisElement);
         }
      }
      if (!lazy) {
         while (this.tokenizer != null) {
            initNextSubelement(lazy);
         }
      }
   }

   public String getPrefixForNamespace(String uri) {

      // Generates the first free prefix of the form ns0, ns1 and so on that is not visible from
      // this element. For example, if ns0 is already bound, ns1 is declared and nsIterator ends at
      // 2.
      if (!containsNamespace(uri)) {
         String prefix = "ns" + (nsIterator++);
         while (containsPrefix(prefix)) {
            prefix = "ns" + (nsIterator++);
         }
         namespaces.put("ns" + (nsIterator - 1), uri);
         return prefix;
      }
      else {
         return getPrefix(uri);
      }
   }

   protected String getPrefix(String uri) {

      for (Iterator i = namespaces.entrySet().iterator(); i.hasNext();) {
         Map.Entry entery = (Map.Entry) i.next();
         if (entery.getValue().equals(uri)) {
            return (String) entery.getKey();
         }
      }
      if (parent != null) {
         return ((SOAPElementImpl) parent).getPrefix(uri);
      }
      return null;
   }

   /**
    * Initialization of next subelement by loading next child. Creates next child and initializes it from tokenizer.
    * If the tokenizer is in state that it is in the end of this element returns null.
    * @param lazy
    * @return the created child node, or null if no child was created
    * @throws ParseException
    */
   protected Node initNextSubelement(boolean lazy) throws ParseException {
      //tries to construct from next token next subelement
      try {
         // Tokenizer states used here are 4 text, 2 start of a child, 3 end of this element, 1 end
         // of input and 0 a token to skip. The tokenizer becomes null once this element's end or
         // the end of input is reached, and that ends every reading loop.
         byte state = tokenizer.currentState();
         switch (state) {
            case Tokenizer.CONTENT:
               //it is a text token
               TextImpl text = (TextImpl) SAAJNodePool.getNode(10);
               text.text = tokenizer.readContent();
               text.parent = this;
               subelements.add(text);
               tokenizer.next();
               return text;
            case Tokenizer.START_TOKEN:
               //start of a child element
               tokenizer.readToken(token);
               NameImpl name = (NameImpl) NamePool.getName();
               name.localName = token.localName;
               name.prefix = token.prefix;
               name.uri = token.uri;
               if (name.uri == null)
                  name.uri = "";
               SOAPElementImpl element = (SOAPElementImpl) getSOAPElement(name);
               element.parent = this;
               // The shared dps is reset and refilled with the prefixes declared on the child's
               // start tag, then copied into the child's namespaces inside parse, so it can be
               // reused for the next child.
               dps.used = 0;
               tokenizer.pushNewlyDeclaredPrefixes(dps);
               tokenizer.next();
               element.parse(tokenizer, token, lazy, dps);
               subelements.add(element);
               // The new child may still hold unread content when lazy, so it is recorded as the
               // element to finish before this element reads further.
               lastPartiallyLoaded = subelements.size() - 1;
               readSubelements++;
               return element;
            case Tokenizer.END_TOKEN:
               //end of this element
               tokenizer.next();
               tokenizer = null;
               break;
            case Tokenizer.END_DOCUMENT:
               //end of input
               tokenizer = null;
               break;
            case Tokenizer.UNKNOWN:
               //token without content for this element, skip it
               tokenizer.next();
               break;
            default:
               throw new RuntimeException("Unknown tokenizer state: " + state);
         }
         return null;
      } catch (Exception ex) {
         // Any failure, including the unknown-state RuntimeException, reaches the caller as a
         // ParseException.
         throw new ParseException("Exception while parsing", ex);
      }
   }

   private void init(Token token) {

      int attrCount = token.getAttributeCount();
      for (int i = 0; i < attrCount; i++) {
         Attribute attr = token.getAttribute(i);
         Name attrName = NamePool.getName();
         NameImpl attrNameImpl = (NameImpl) attrName;
         attrNameImpl.localName = attr.localName;
         attrNameImpl.uri = attr.uri != null ? attr.uri : "";
         attrNameImpl.prefix = attr.prefix == null ? "" : attr.prefix;
         attributes.put(attrName, attr.value);
      }
   }

   public SOAPElement getSOAPElement(Name name) {

      SOAPElementImpl element = newElement();
      element.name = (Name) ((NameImpl) name).clone();
      return element;
   }

   protected void removeChild(Node element) {

      subelements.remove(element);
      // Keeps lastPartiallyLoaded pointing at the same child after the list shrinks. This is only
      // correct when the removed child sits before that index.
      if (lastPartiallyLoaded != -1) {
         lastPartiallyLoaded--;
      }
      elementModCount++;
   }

   /**
    * Children are recycled first, then this element's pooled attribute names and element name are
    * returned to the name pool, and all lazy-loading state is reset so the pooled instance starts
    * empty.
    */
   public void recycleNode() {

      Iterator i = subelements.iterator();
      while (i.hasNext()) {
         Node node = (Node) i.next();
         node.recycleNode();
      }
      namespaces.clear();
      subelements.clear();
      tokenizer = null;
      dps.used = 0;
      nsIterator = 0;
      for (Iterator k = attributes.keySet().iterator(); k.hasNext();) {
         ((NameImpl) k.next()).release();
      }
      attributes.clear();
      lastPartiallyLoaded = -1;
      readSubelements = 0;
      ((NameImpl) name).release();
      name = null;
      super.recycleNode();
   }

   public void detachNode() {

      // A detached element with unread content would leave its tokens in the parent's stream, so
      // the parent first finishes its last partially loaded child. If this element still has a
      // tokenizer after that, the tree state is inconsistent.
      if (tokenizer != null) {
         if (parent != null && parent instanceof SOAPElementImpl) {
            ((SOAPElementImpl) parent).ensureLoadedLastElement();
         }
         if (tokenizer != null) {
            throw new RuntimeException("Some inconsitency.");
         }
      }
      if (parent != null) {
         ((SOAPElementImpl) parent).removeChild(this);
      }
   }

   public String getValue() {

      // Returns the first text child. getChildElements is expected to yield text nodes as well as
      // elements.
      for (Iterator i = getChildElements(); i.hasNext();) {
         Node node = (Node) i.next();
         if (node instanceof TextImpl) {
            return ((TextImpl) node).text;
         }
      }
      return null;
   }

   protected void ensureLoadedLastElement() {

      if (lastPartiallyLoaded != -1) {
         // The child at lastPartiallyLoaded is finished depth-first: its own partially loaded last
         // child is completed first, then its remaining tokens are consumed, so the shared
         // tokenizer is positioned back at this element's next token.
         Node last = (Node) subelements.get(lastPartiallyLoaded);
         if (last instanceof SOAPElementImpl) {
            ((SOAPElementImpl) last).ensureLoadedLastElement();
         }
         try {
            load(last);
            lastPartiallyLoaded = -1;
         } catch (ParseException e) {
            throw new RuntimeWrappedException(e);
         }
      }
   }

   private Node load(Node node) throws ParseException {

      if (node instanceof SOAPElementImpl) {
         if (((SOAPElementImpl) node).tokenizer != null) {
            ((SOAPElementImpl) node).parse(null, null, false, null);
         }
      }
      return node;
   }

   /**
    * Tokenizer for this element
    */
   Tokenizer tokenizer;
   /**
    * Children elements
    */
   List subelements = new ArrayList();
   /**
    * Declared prefixes stack for tokenizer
    */
   DeclaredPrefixesStack dps = new DeclaredPrefixesStack();
   /**
    * Attributes of this element
    */
   Map attributes = new HashMap();
   /**
    * Incremented on every structural change to the children, so iterators can notice concurrent
    * modification.
    */
   transient volatile int elementModCount;
   /**
    * Namesapces define on this element
    */
   Map namespaces = new HashMap();
   /**
    * Name of this element
    */
   Name name;
   int lastPartiallyLoaded = -1;
   int readSubelements = 0;
   /**
    * ierator used for generation of ns+i namespaces
    */
   protected int nsIterator = 0;
   private Token token = new Token();

   /**
    * Sets a copy of the given name as the name of this element and declares
    * its prefix and namespace on this element.
    *
    * @param  newName
    * @throws javax.xml.soap.SOAPException
    *
    */
   public void setName(Name newName) throws SOAPException {

      // The stored name is a copy. The declaration uses the argument's own prefix and URI.
      name = (Name) ((NameImpl) newName).clone();
      addNamespaceDeclaration(newName.getPrefix(), newName.getURI());
   }

   private class ElementNameIterator
         implements Iterator {

      Iterator iterator;
      Name elementName;
      SOAPElement next;

      ElementNameIterator(Name elementName) {

         this.elementName = elementName;
         iterator = getChildElements();
      }

      /**
       * Looks ahead to the next child with an equal name and caches it in next, so repeated
       * hasNext calls do not skip matches.
       */
      public boolean hasNext() {

         Node aux = null;
         if (next != null) return true;
         while (iterator.hasNext()) {
            aux = (Node) iterator.next();
            if (aux instanceof SOAPElementImpl) {
               if (((SOAPElementImpl) aux).name.equals(elementName)) {
                  next = (SOAPElement) aux;
                  return true;
               }
            }
         }
         return false;
      }

      public Object next() {

         if (next == null) {
            if (!hasNext()) {
               throw new NoSuchElementException("Iterator has reached the last element.");
            }
         }
         //clearing the next reference and returning just got
         Object ret = next;
         next = null;
         return ret;
      }

      public void remove() {

         throw new UnsupportedOperationException("Remove is not supported, use Node.detachNode() instead.");
      }
   }

   public void setTokenizer(Tokenizer tokenizer) {

      this.tokenizer = tokenizer;
   }

   protected Name  getEncodingStyleName() {
      return SOAP11Constants.ENCODING_STYLE;
   }

   protected SOAPElementImpl newElement() {
      return (SOAPElementImpl) SAAJNodePool.getNode(9);
   }
}
