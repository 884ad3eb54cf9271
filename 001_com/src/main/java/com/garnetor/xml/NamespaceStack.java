package com.garnetor.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * Prefix bindings of nested elements, shared by the tokenizers and writers of this package. Each
 * element opens a scope (push) and closes it (pop); a binding declared in a scope hides an outer
 * binding of the same prefix. Prefix "" is the default namespace, and an empty namespace undoes
 * the default one.
 */
class NamespaceStack {
  static final String XML_NS = "http://www.w3.org/XML/1998/namespace";
  static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
  private String[] prefixes = new String[16];
  private String[] uris = new String[16];
  private int count;
  private int[] marks = new int[16];
  private int depth;

  /**
   * Drops every scope and binding.
   */
  void reset() {
    count = 0;
    depth = 0;
  }

  /**
   * Opens the scope of a new element.
   */
  void push() {
    if (depth == marks.length) {
      int[] newMarks = new int[marks.length * 2];
      System.arraycopy(marks, 0, newMarks, 0, depth);
      marks = newMarks;
    }

    marks[depth++] = count;
  }

  /**
   * Closes the innermost scope, with the bindings declared in it.
   */
  void pop() {
    if (depth > 0) {
      count = marks[--depth];
    }
  }

  /**
   * Binds the prefix to the namespace in the innermost scope; a binding of the same prefix made
   * in that scope before is replaced.
   */
  void declare(String prefix, String uri) {
    for (int i = count - getDeclaredCount(); i < count; i++) {
      if (prefixes[i].equals(prefix)) {
        uris[i] = uri;

        return;
      }
    }

    if (count == prefixes.length) {
      String[] newPrefixes = new String[count * 2];
      String[] newUris = new String[count * 2];
      System.arraycopy(prefixes, 0, newPrefixes, 0, count);
      System.arraycopy(uris, 0, newUris, 0, count);
      prefixes = newPrefixes;
      uris = newUris;
    }

    prefixes[count] = prefix;
    uris[count++] = uri;
  }

  /**
   * Returns the namespace bound to the prefix, or null when it is not bound. The default
   * namespace is "" when it is not declared.
   */
  String getURI(String prefix) {
    return getURI(prefix, count);
  }

  private String getURI(String prefix, int below) {
    for (int i = below - 1; i >= 0; i--) {
      if (prefixes[i].equals(prefix)) {
        return uris[i];
      }
    }

    if (prefix.equals("")) {
      return "";
    }

    if (prefix.equals("xml")) {
      return XML_NS;
    }

    return null;
  }

  /**
   * Returns a prefix in force for the namespace, the newest one first, or null. With
   * allowDefault false, only a non-empty prefix is returned (as attributes need).
   */
  String getPrefix(String uri, boolean allowDefault) {
    if (uri.equals(XML_NS)) {
      return "xml";
    }

    for (int i = count - 1; i >= 0; i--) {
      if (uris[i].equals(uri) && (allowDefault || !prefixes[i].equals(""))
            && uri.equals(getURI(prefixes[i]))) {
        return prefixes[i];
      }
    }

    if (uri.equals("") && allowDefault && getURI("").equals("")) {
      return "";
    }

    return null;
  }

  /**
   * Returns the number of bindings declared in the innermost scope.
   */
  int getDeclaredCount() {
    return (depth == 0) ? count : (count - marks[depth - 1]);
  }

  /**
   * Returns the prefix of the i-th binding of the innermost scope.
   */
  String getDeclaredPrefix(int i) {
    return prefixes[(count - getDeclaredCount()) + i];
  }

  /**
   * Returns the namespace of the i-th binding of the innermost scope.
   */
  String getDeclaredURI(int i) {
    return uris[(count - getDeclaredCount()) + i];
  }

  /**
   * Returns the namespace the prefix of the i-th binding of the innermost scope had outside it,
   * or null.
   */
  String getPreviousURI(int i) {
    int start = count - getDeclaredCount();
    String prefix = prefixes[start + i];

    for (int j = start - 1; j >= 0; j--) {
      if (prefixes[j].equals(prefix)) {
        return uris[j];
      }
    }

    return null;
  }

  /**
   * Tells whether the prefix is declared in the innermost scope.
   */
  boolean isDeclaredHere(String prefix) {
    for (int i = count - getDeclaredCount(); i < count; i++) {
      if (prefixes[i].equals(prefix)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns a new map of every binding in force, prefix to namespace.
   */
  Map getPrefixMap() {
    Map map = new HashMap();

    for (int i = 0; i < count; i++) {
      map.put(prefixes[i], uris[i]);
    }

    return map;
  }

  /**
   * Returns a prefix not bound in any scope, "ns0", "ns1" and so on.
   */
  String generatePrefix() {
    for (int n = 0;; n++) {
      String prefix = "ns" + n;

      if (getURI(prefix) == null) {
        return prefix;
      }
    }
  }
}
