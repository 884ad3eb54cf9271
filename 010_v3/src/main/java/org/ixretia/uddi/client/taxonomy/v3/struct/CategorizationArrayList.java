package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.client.base.UDDIList;

/**
 * Typed view over the list held by UDDIList; each method narrows the element type to
 * Categorization.
 */
public class CategorizationArrayList
        extends UDDIList
        implements Cloneable, Serializable {

    public CategorizationArrayList() {
    }

    public CategorizationArrayList(Categorization[] categorizationArrayList) {
        fromArray(categorizationArrayList);
    }

    public CategorizationArrayList(Categorization obj) {
        add(obj);
    }

    /**
     * Wraps the given list directly, so a subList result writes through to its parent.
     */
    private CategorizationArrayList(List aList) {
        super(aList);
    }

    public void check()
            throws InvalidParameterException {

        super.check();

    }

    /**
     * Overridden Object.equals() method. Returns true if equal.
     *
     * @param obj
     * @return true if equal, otherwise false.
     */
    public boolean equals(Object obj) {

        if (this == obj) {
            return (true);
        }

        // A plain UDDIList with the same items is never equal to this, although super.equals might
        // say so.
        if (!(obj instanceof CategorizationArrayList)) {
            return (false);
        }

        return (super.equals(obj));
    }

    /**
     * Maps to <code>java.util.List.size()</code>.
     *
     * @return <code>int</code> value.
     */
    public int size() {
        return super.size();
    }

    /**
     * Maps to <code>java.util.List.isEmpty()</code>.
     *
     * @return <code>boolean</code> value.
     */
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Maps to <code>java.util.List.contains(Object o)</code>.
     *
     * @return <code>boolean</code> value.
     */
    public boolean contains(Categorization o) {
        return super.contains(o);
    }

    /**
     * Maps to <code>java.util.List.iterator()</code>.
     *
     * @return <code>java.util.Iterator</code> object.
     */
    public Iterator iterator() {
        return super.iterator();
    }

    /**
     * Maps to <code>java.util.List.toArray()</code>.
     *
     * @return <code>Categorization[]</code> object.
     */
    public Categorization[] toArray() {
        // The typed array argument makes the result a Categorization[], so the cast cannot fail on
        // element type.
        return (Categorization[]) list.toArray(new Categorization[0]);
    }

    /**
     * Replaces contents of the list with the array
     */
    public void fromArray(Categorization[] categorizationArrayList) {
        // Null leaves the contents unchanged rather than clearing them; an empty array does clear
        // them.
        if (categorizationArrayList == null) {
            return;
        }
        clear();
        for (int i = 0; i < categorizationArrayList.length; i++) {
            add(categorizationArrayList[i]);
        }
    }

    /**
     * Maps to <code>java.util.List.add(Object o)</code>.
     *
     * @return <code>boolean</code> value.
     */
    public boolean add(Categorization o) {
        return super.add(o);
    }

    /**
     * Maps to <code>java.util.List.remove(Object o)</code>.
     *
     * @return <code>boolean</code> value.
     */
    public boolean remove(Categorization o) {
        return super.remove(o);
    }

    /**
     * Maps to <code>java.util.List.containsAll(Collection c)</code>.
     *
     * @return <code>boolean</code> value.
     */
    public boolean containsAll(CategorizationArrayList c) {
        return super.containsAll(c);
    }

    /**
     * Maps to <code>java.util.List.addAll(Collection c)</code>.
     *
     * @return <code>boolean</code> value.
     */
    public boolean addAll(CategorizationArrayList c) {
        return super.addAll(c);
    }

    /**
     * Maps to <code>java.util.List.addAll(int index, Collection c)</code>.
     *
     * @return <code>boolean</code> value.
     */
    public boolean addAll(int index, CategorizationArrayList c) {
        return super.addAll(index, c);
    }

    /**
     * Maps to <code>java.util.List.removeAll(Collection c)</code>.
     *
     * @return <code>boolean</code> value.
     */
    public boolean removeAll(CategorizationArrayList c) {
        return super.removeAll(c);
    }

    /**
     * Maps to <code>java.util.List.retainAll(Collection c)</code>.
     *
     * @return <code>boolean</code> value.
     */
    public boolean retainAll(CategorizationArrayList c) {
        return super.retainAll(c);
    }

    /**
     * Maps to <code>java.util.List.clear()</code>.
     */
    public void clear() {
        super.clear();
    }

    /**
     * Maps to <code>java.util.List.get(int index)</code>.
     *
     * @return <code>Categorization</code> object.
     */
    public Categorization get(int index) {
        return (Categorization) list.get(index);
    }

    /**
     * Maps to <code>java.util.List.set(int index, Object element)</code>.
     */
    public Categorization set(int index, Categorization element) {
        return (Categorization) super.set(index, element);
    }

    /**
     * Maps to <code>java.util.List.add(int index, Object element)</code>.
     */
    public void add(int index, Categorization element) {
        super.add(index, element);
    }

    /**
     * Maps to <code>java.util.List.remove(int index)</code>.
     *
     * @return <code>Categorization</code> object.
     */
    public Categorization remove(int index) {
        return (Categorization) list.remove(index);
    }

    /**
     * Maps to <code>java.util.List.indexOf(Object o)</code>.
     *
     * @return <code>int</code> value.
     */
    public int indexOf(Categorization o) {
        return super.indexOf(o);
    }

    /**
     * Maps to <code>java.util.List.lastIndexOf(Object o)</code>.
     *
     * @return <code>int</code> value.
     */
    public int lastIndexOf(Categorization o) {
        return super.lastIndexOf(o);
    }

    /**
     * Maps to <code>java.util.List.listIterator()</code>.
     *
     * @return <code>CategorizationArrayListIterator</code> object.
     */
    public CategorizationArrayListIterator categorizationArrayListIterator() {
        return new CategorizationArrayListIterator(list.listIterator());
    }

    /**
     * Maps to <code>java.util.List.listIterator(int index)</code>.
     *
     * @return <code>CategorizationArrayListIterator</code> object.
     */
    public CategorizationArrayListIterator categorizationArrayListIterator(int index) {
        return new CategorizationArrayListIterator(list.listIterator(index));
    }

    /**
     * Maps to <code>java.util.List.subList(int fromIndex, int toIndex)</code>.
     *
     * @return <code>CategorizationArrayList</code> object.
     */
    public CategorizationArrayList subList(int fromIndex, int toIndex) {
        // The returned list is backed by this one, so structural changes here make it fail with
        // the usual java.util subList rules.
        return new CategorizationArrayList(list.subList(fromIndex, toIndex));
    }

}
