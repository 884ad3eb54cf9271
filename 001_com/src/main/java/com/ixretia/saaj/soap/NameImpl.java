package com.ixretia.saaj.soap;

import javax.xml.soap.Name;

/**
 * Mutable XML name used by the SAAJ tree. The fields are written directly by the tree classes.
 * Two names are equal when their namespace URI and local name are equal; the prefix does not
 * count, so names work as map keys and can be compared with the constant names.
 */
public class NameImpl implements Name, Cloneable {
    /**
     * Local part of the name.
     */
    public String localName;
    /**
     * Namespace URI, "" for none.
     */
    public String uri;
    /**
     * Prefix, "" for none.
     */
    public String prefix;

    /**
     * Creates an empty name.
     */
    public NameImpl() {
    }

    /**
     * Creates a name with the given parts.
     */
    public NameImpl(String localName, String prefix, String uri) {
        this.localName = localName;
        this.prefix = prefix;
        this.uri = uri;
    }

    public String getLocalName() {
        return localName;
    }

    /**
     * Returns "prefix:localName", or the local name alone when there is no prefix.
     */
    public String getQualifiedName() {
        // A null prefix and an empty prefix both count as none.
        if (prefix == null || prefix.length() == 0)
            return localName;
        return prefix + ":" + localName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getURI() {
        return uri;
    }

    /**
     * Returns a copy of this name.
     */
    public Object clone() {
        // The copy has its own fields, so changing them leaves the original as it was.
        return new NameImpl(localName, prefix, uri);
    }

    /**
     * Hands the name back to the name pool. The pool keeps no instances, so the name stays usable
     * by anyone still holding it.
     */
    public void release() {
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Name))
            return false;
        Name n = (Name) o;
        // The prefix is left out and a null URI counts as "", so {urn:a}p:x equals {urn:a}q:x.
        return eq(localName, n.getLocalName()) && eq(norm(uri), norm(n.getURI()));
    }

    public int hashCode() {
        // This must ignore the prefix and treat a null URI as "" to agree with equals. A name
        // changed while it is a map key can no longer be found there.
        int h = localName == null ? 0 : localName.hashCode();
        return h * 31 + norm(uri).hashCode();
    }

    public String toString() {
        String u = norm(uri);
        // For example, uri "urn:x", prefix "p" and local name "a" give "{urn:x}p:a"; with no URI
        // they give "p:a".
        return u.length() == 0 ? getQualifiedName() : "{" + u + "}" + getQualifiedName();
    }

    private static String norm(String s) {
        return s == null ? "" : s;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
