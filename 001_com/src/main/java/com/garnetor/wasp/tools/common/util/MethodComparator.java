/*
 * Orders reflected Method objects by comparing, as strings, each method's name followed by its
 * SignatureHelper signature, so overloads sort by signature; arguments that are not Methods fail
 * the cast.
 */
package com.garnetor.wasp.tools.common.util;

import com.garnetor.util.SignatureHelper;

import java.lang.reflect.Method;
import java.util.Comparator;

public class MethodComparator implements Comparator {
    public static MethodComparator newInstance() {
        return new MethodComparator();
    }

    protected MethodComparator() {
    }

    public int compare(Object a1, Object a2) {
        final Method meth1 = (Method) a1;
        final Method meth2 = (Method) a2;

        String sig1 = meth1.getName() + SignatureHelper.getSignature(meth1);
        String sig2 = meth2.getName() + SignatureHelper.getSignature(meth2);

        return sig1.compareTo(sig2);
    }

    /**
     * Any two MethodComparator instances count as equal.
     */
    public boolean equals(Object c1) {
        return c1 instanceof MethodComparator;
    }
}
