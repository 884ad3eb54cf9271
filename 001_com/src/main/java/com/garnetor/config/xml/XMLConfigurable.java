package com.garnetor.config.xml;

import com.garnetor.config.xml.builtin.BuiltinProxy;

import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One element of an XML configuration file. A property <code>x</code> of a
 * configuration interface is read from the attribute <code>x</code> of the
 * element, or from its child elements named <code>x</code>:
 * <ul>
 * <li>String, numbers, booleans and QNames (written as
 * <code>prefix:local</code>, the prefix declared in the file) from the
 * attribute, or from the text of a child element;</li>
 * <li>arrays from the repeated child elements;</li>
 * <li>configuration interfaces from a child element, viewed through that
 * interface.</li>
 * </ul>
 * Setters change the element and announce the change to the listeners as a
 * PropertyChangeEvent named after the property (primitive values boxed);
 * {@link XMLConfigurator#flush()} writes the file back.
 */
public class XMLConfigurable implements Configurable {

   private static final String BUILTIN_PACKAGE = "com.garnetor.config.xml.builtin.";

   private final XMLConfigurator configurator;
   private final XMLConfigurable parent;
   private final Element element;
   private final String referenceLocation;

   private final PropertyChangeSupport propertyChangeListeners;
   private final VetoableChangeSupport vetoableChangeListeners;

   /** Views made by narrow(): interface to view. */
   private final Map views = new HashMap();

   /**
    * Creates the entry of an element; entries are made by the configurator.
    */
   XMLConfigurable(XMLConfigurator configurator, XMLConfigurable parent, Element element, String referenceLocation) {
      this.configurator = configurator;
      this.parent = parent;
      this.element = element;
      this.referenceLocation = referenceLocation;
      this.propertyChangeListeners = new PropertyChangeSupport(this);
      this.vetoableChangeListeners = new VetoableChangeSupport(this);
   }

   /**
    * Returns the view of this entry as the given interface: the hand-written
    * view <code>com.garnetor.config.xml.builtin.&lt;Outer&gt;_&lt;Inner&gt;Impl</code>
    * when there is one, else a dynamic proxy.
    */
   public Object narrow(Class interfaceClass) {
      // One view per interface and entry: repeated calls return the same object, made under the
      // lock on the map.
      synchronized (views) {
         Object view = views.get(interfaceClass);
         if (view == null) {
            // A hand-written view takes precedence; the dynamic proxy is only the fallback.
            view = newBuiltin(interfaceClass);
            if (view == null) {
               view = Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[] {interfaceClass},
                                             new ConfiguratorProxyHandler(this, interfaceClass));
            }
            views.put(interfaceClass, view);
         }
         return view;
      }
   }

   public String getReferenceLocation() {
      return referenceLocation;
   }

   public Configurable getParent() {
      return parent;
   }

   /**
    * Returns the element name.
    */
   public String getType() {
      // The local name is null for elements made by DOM level 1 methods, so the tag name stands
      // in.
      return element.getLocalName() != null ? element.getLocalName() : element.getTagName();
   }

   /**
    * Returns the <code>name</code> attribute, or null.
    */
   public String getName() {
      return element.hasAttribute("name") ? element.getAttribute("name") : null;
   }

   public String getId() {
      // An entry without a name attribute gets the id "type:null".
      return getType() + ":" + getName();
   }

   public void addPropertyChangeListener(PropertyChangeListener listener) {
      propertyChangeListeners.addPropertyChangeListener(listener);
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
      propertyChangeListeners.removePropertyChangeListener(listener);
   }

   public void addVetoableChangeListener(VetoableChangeListener listener) {
      vetoableChangeListeners.addVetoableChangeListener(listener);
   }

   public void removeVetoableChangeListener(VetoableChangeListener listener) {
      vetoableChangeListeners.removeVetoableChangeListener(listener);
   }

   public boolean isPersistent() {
      return true;
   }

   /**
    * Tells whether the element has an attribute or a child element of the given
    * name.
    */
   public boolean containsProperty(String name) {
      synchronized (lock()) {
         return element.hasAttribute(name) || getChildren(name).size() > 0;
      }
   }

   /**
    * Reads a value of this entry.
    *
    * @param stored name of the attribute or child elements
    * @param type type wanted: String, primitive or wrapper, QName, a
    *        configuration interface, or an array of these
    * @param dflt value returned when the entry holds none
    */
   public Object getValue(String stored, Class type, Object dflt) {
      synchronized (lock()) {
         if (type.isArray()) {
            Class component = type.getComponentType();
            List children = getChildren(stored);
            // Arrays are read only from child elements; an attribute of the same name is ignored
            // here.
            if (children.size() == 0) {
               return dflt;
            }
            Object array = Array.newInstance(component, children.size());
            for (int i = 0; i < children.size(); i++) {
               Element child = (Element) children.get(i);
               Object value;
               if (isConfigInterface(component)) {
                  // getEntry gives one entry per element, so reading the same child twice yields
                  // the same view and listeners.
                  value = configurator.getEntry(this, child).narrow(component);
               } else {
                  value = convert(child.getTextContent(), component, child);
               }
               Array.set(array, i, value);
            }
            return array;
         }
         if (isConfigInterface(type)) {
            // Only the first child element is used; further ones of the same name are ignored.
            List children = getChildren(stored);
            if (children.size() == 0) {
               return dflt;
            }
            return configurator.getEntry(this, (Element) children.get(0)).narrow(type);
         }
         // An attribute wins over child elements of the same name.
         if (element.hasAttribute(stored)) {
            return convert(element.getAttribute(stored), type, element);
         }
         List children = getChildren(stored);
         if (children.size() > 0) {
            Element child = (Element) children.get(0);
            return convert(child.getTextContent(), type, child);
         }
         return dflt;
      }
   }

   /**
    * Performs a call made on a dynamic view: <code>getX</code>/<code>isX</code>
    * reads property x, <code>setX</code> replaces it, <code>addX</code> adds one
    * more value to it, and <code>newX</code> creates a new child element for it
    * and returns its view (added by a following addX or setX).
    *
    * @throws IllegalStateException when a property of a primitive type is read
    *         that the entry does not hold
    */
   public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
      String name = method.getName();
      int argc = args == null ? 0 : args.length;
      // Object methods never reach the property logic: equals compares proxies by identity,
      // hashCode is the identity hash, anything else (toString) gets a descriptive text.
      if (method.getDeclaringClass() == Object.class) {
         if (name.equals("equals")) {
            return Boolean.valueOf(proxy == args[0]);
         }
         if (name.equals("hashCode")) {
            return new Integer(System.identityHashCode(proxy));
         }
         return "XMLConfigurable " + getId() + " as " + method.getDeclaringClass().getName();
      }
      Class iface = method.getDeclaringClass();
      // A get, is, set or add name with the wrong number of arguments falls through to the
      // exception below; a new name is taken with any arguments.
      if (name.startsWith("get") && argc == 0) {
         // The prefix length is cut off and the rest decapitalized, e.g. getFooBar gives fooBar.
         return get(iface, property(name, 3), method.getReturnType());
      }
      if (name.startsWith("is") && argc == 0) {
         return get(iface, property(name, 2), method.getReturnType());
      }
      if (name.startsWith("set") && argc == 1) {
         set(iface, property(name, 3), method.getParameterTypes()[0], args[0]);
         return null;
      }
      if (name.startsWith("add") && argc == 1) {
         add(iface, property(name, 3), method.getParameterTypes()[0], args[0]);
         return null;
      }
      if (name.startsWith("new")) {
         return newChild(iface, property(name, 3), method.getReturnType());
      }
      throw new UnsupportedOperationException("Method " + method + " is not supported on configuration " + getId());
   }

   private Object get(Class iface, String property, Class type) {
      String stored = configurator.toStored(iface, property);
      // Arrays default to an empty array, so an array getter never returns null; other types
      // default to null.
      Object dflt = type.isArray() ? Array.newInstance(type.getComponentType(), 0) : null;
      Object value = getValue(stored, type, dflt);
      // A primitive return type can't carry null, so a missing primitive property is an error, not
      // a default.
      if (value == null && type.isPrimitive()) {
         throw new IllegalStateException("Configuration " + getId() + " does not contain " + stored);
      }
      return value;
   }

   private void set(Class iface, String property, Class type, Object value) throws Exception {
      String stored = configurator.toStored(iface, property);
      // The old value is read before the veto so listeners see both values; a veto throws before
      // anything is changed.
      Object old = getValue(stored, type, null);
      vetoableChangeListeners.fireVetoableChange(property, old, value);
      synchronized (lock()) {
         List children = getChildren(stored);
         // Null clears the property in both forms, attribute and child elements.
         if (value == null) {
            element.removeAttribute(stored);
            removeAll(children);
         } else if (type.isArray()) {
            element.removeAttribute(stored);
            removeAll(children);
            for (int i = 0; i < Array.getLength(value); i++) {
               appendValue(stored, Array.get(value, i));
            }
         } else if (isConfigInterface(type)) {
            removeAll(children);
            appendValue(stored, value);
         } else if (element.hasAttribute(stored) || children.size() == 0) {
            removeAll(children);
            element.setAttribute(stored, toText(value, element));
         } else {
            Element child = (Element) children.get(0);
            child.setTextContent(toText(value, child));
         }
         // Marks the document so the next flush writes it.
         configurator.changed(element.getOwnerDocument());
      }
      // Fired after the lock is released, so listeners may read or change entries of the same
      // file.
      propertyChangeListeners.firePropertyChange(property, old, value);
   }

   private void add(Class iface, String property, Class type, Object value) throws Exception {
      String stored = configurator.toStored(iface, property);
      // The array class is built from the parameter type, e.g. String gives String[], to read the
      // current values.
      Class arrayType = Array.newInstance(type, 0).getClass();
      Object old = getValue(stored, arrayType, null);
      // E.g. two stored values give a new array of three, the added value at index 2.
      int length = old == null ? 0 : Array.getLength(old);
      Object now = Array.newInstance(type, length + 1);
      if (old != null) {
         System.arraycopy(old, 0, now, 0, length);
      }
      Array.set(now, length, value);
      vetoableChangeListeners.fireVetoableChange(property, old, now);
      synchronized (lock()) {
         // Only the new value is appended; the existing children stay as they are.
         appendValue(stored, value);
         configurator.changed(element.getOwnerDocument());
      }
      propertyChangeListeners.firePropertyChange(property, old, now);
   }

   private Object newChild(Class iface, String property, Class type) {
      String stored = configurator.toStored(iface, property);
      synchronized (lock()) {
         // The element is created but not attached; it becomes part of the document only when
         // passed to a following addX or setX.
         Element child = newElement(stored);
         return configurator.getEntry(this, child).narrow(type);
      }
   }

   /**
    * Appends a child element holding a value; a configuration view brings its
    * own element.
    */
   private void appendValue(String stored, Object value) {
      Configurable c = configurator.getConfigurable(value);
      if (c instanceof XMLConfigurable) {
         Element child = ((XMLConfigurable) c).element;
         // From another document the element is copied with its subtree and the copy is appended;
         // within the same document it is detached and moved.
         if (child.getOwnerDocument() != element.getOwnerDocument()) {
            child = (Element) element.getOwnerDocument().importNode(child, true);
         } else if (child.getParentNode() != null) {
            child.getParentNode().removeChild(child);
         }
         element.appendChild(child);
      } else {
         Element child = newElement(stored);
         element.appendChild(child);
         // The text is set after appending so that a QName can reuse a prefix declared on an
         // ancestor of this element.
         child.setTextContent(toText(value, child));
      }
   }

   private Element newElement(String stored) {
      Document doc = element.getOwnerDocument();
      String prefix = element.getPrefix();
      // The new element takes this element's namespace and prefix, e.g. prefix c and name port
      // give c:port.
      return doc.createElementNS(element.getNamespaceURI(), prefix == null ? stored : prefix + ":" + stored);
   }

   private void removeAll(List children) {
      // The list is a snapshot taken by getChildren, so removing while iterating skips nothing.
      for (int i = 0; i < children.size(); i++) {
         element.removeChild((Node) children.get(i));
      }
   }

   /**
    * Child elements of the given local name.
    */
   private List getChildren(String stored) {
      List result = new ArrayList();
      // Only direct children are looked at, not deeper descendants.
      for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n.getNodeType() == Node.ELEMENT_NODE) {
            String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
            if (local.equals(stored)) {
               result.add(n);
            }
         }
      }
      return result;
   }

   /**
    * All entries of one file share the document as lock.
    */
   private Object lock() {
      return element.getOwnerDocument();
   }

   private static String property(String methodName, int prefix) {
      return Introspector.decapitalize(methodName.substring(prefix));
   }

   /**
    * True for interfaces that are read as configuration views.
    */
   private static boolean isConfigInterface(Class type) {
      // Every interface counts, with no marker required.
      return type.isInterface();
   }

   /**
    * Converts a text value to the given type; QName prefixes are resolved in
    * the scope of <code>context</code>.
    */
   static Object convert(String text, Class type, Element context) {
      // String and Object get the raw text; the other types are parsed from trimmed text.
      if (type == String.class || type == Object.class) {
         return text;
      }
      String s = text.trim();
      if (type == Integer.TYPE || type == Integer.class) {
         // Malformed numbers throw NumberFormatException to the caller.
         return Integer.valueOf(s);
      }
      if (type == Long.TYPE || type == Long.class) {
         return Long.valueOf(s);
      }
      if (type == Boolean.TYPE || type == Boolean.class) {
         // Anything but true (in any case) reads as false, never as an error.
         return Boolean.valueOf(s);
      }
      if (type == Short.TYPE || type == Short.class) {
         return Short.valueOf(s);
      }
      if (type == Double.TYPE || type == Double.class) {
         return Double.valueOf(s);
      }
      if (type == Float.TYPE || type == Float.class) {
         return Float.valueOf(s);
      }
      if (type == QName.class) {
         // E.g. tns:Foo gives prefix tns and local part Foo; without a colon the prefix is null
         // and the default namespace in scope applies.
         int colon = s.indexOf(':');
         String prefix = colon < 0 ? null : s.substring(0, colon);
         String local = s.substring(colon + 1);
         String ns = context.lookupNamespaceURI(prefix);
         if (ns == null && prefix != null) {
            throw new IllegalArgumentException("Undeclared prefix " + prefix + " in " + s);
         }
         // With neither a prefix nor a default namespace the QName has the empty namespace.
         return new QName(ns == null ? "" : ns, local, prefix == null ? "" : prefix);
      }
      throw new IllegalArgumentException("Unsupported configuration value type " + type.getName());
   }

   /**
    * Converts a value to its text; a QName gets a prefix declared for its
    * namespace in the scope of <code>context</code>.
    */
   static String toText(Object value, Element context) {
      if (value instanceof QName) {
         QName q = (QName) value;
         String ns = q.getNamespaceURI();
         // A QName without a namespace is written as its bare local part.
         if (ns == null || ns.length() == 0) {
            return q.getLocalPart();
         }
         // A prefix already bound to the namespace in scope is reused.
         String prefix = context.lookupPrefix(ns);
         if (prefix == null) {
            prefix = q.getPrefix();
            // The QName's own prefix is used unless empty or bound to another namespace; otherwise
            // the first free of ns0, ns1, ... is taken.
            if (prefix == null || prefix.length() == 0 || context.lookupNamespaceURI(prefix) != null) {
               int i = 0;
               do {
                  prefix = "ns" + i++;
               } while (context.lookupNamespaceURI(prefix) != null);
            }
            // The declaration goes onto the element holding the value so the text resolves to the
            // same QName when read back.
            context.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + prefix, ns);
         }
         return prefix + ":" + q.getLocalPart();
      }
      return String.valueOf(value);
   }

   /**
    * Makes the hand-written view of an interface, or returns null when there is
    * none.
    */
   private Object newBuiltin(Class interfaceClass) {
      String name = interfaceClass.getName();
      // E.g. com.x.Outer$Inner becomes Outer_Inner, looked up as
      // com.garnetor.config.xml.builtin.Outer_InnerImpl.
      name = name.substring(name.lastIndexOf('.') + 1).replace('$', '_');
      try {
         Class builtin = Class.forName(BUILTIN_PACKAGE + name + "Impl", true, XMLConfigurable.class.getClassLoader());
         // The class has to implement both the interface and BuiltinProxy, else the dynamic proxy
         // is used.
         if (!interfaceClass.isAssignableFrom(builtin) || !BuiltinProxy.class.isAssignableFrom(builtin)) {
            return null;
         }
         Constructor ctor = builtin.getConstructor(new Class[] {XMLConfigurable.class});
         // Any failure here, such as a missing class or constructor, returns null and leads to the
         // dynamic proxy.
         return ctor.newInstance(new Object[] {this});
      } catch (Exception e) {
         // no usable hand-written view
         return null;
      }
   }
}
