package com.ixretia.saaj.soap;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.garnetor.util.RuntimeWrappedException;

/**
 * Iterator over all children of an element, text nodes included. Children that are not parsed yet
 * are read from the element's tokenizer one at a time, when the iteration reaches them. The
 * iterator fails when the children are changed by anything else during the iteration.
 */
public class ElementIterator implements Iterator {
    /**
     * Instances are reused: init binds one to an element and release unbinds it.
     */
    private SOAPElementImpl element;
    private int index;
    private int expectedModCount;

    public ElementIterator() {
    }

    /**
     * Binds the iterator to the element and places it before the first child.
     *
     * @param element the element whose children are iterated
     */
    public void init(SOAPElementImpl element) {
        this.element = element;
        index = 0;
        // Any later change to the children by other code shows up as a different count on the next
        // hasNext or next.
        expectedModCount = element.elementModCount;
    }

    /**
     * Unbinds the iterator so it can be used again.
     */
    public void release() {
        element = null;
        index = 0;
    }

    public boolean hasNext() {
        checkModCount();
        if (index < element.subelements.size())
            return true;
        try {
            // Past the parsed children the last partly read child is finished first, because it
            // shares the tokenizer, and then one more child is read.
            while (element.tokenizer != null) {
                element.ensureLoadedLastElement();
                // Finishing the last child can use up the rest of the input and clear the
                // tokenizer, so there may be nothing more to read.
                if (element.tokenizer == null)
                    break;
                // A read may add no child, so the loop goes on until a child appears or the
                // tokenizer is done.
                element.initNextSubelement(true);
                if (index < element.subelements.size())
                    return true;
            }
        } catch (ParseException e) {
            // ParseException is checked and Iterator.hasNext can't declare it, so it is wrapped.
            throw new RuntimeWrappedException(e);
        }
        return index < element.subelements.size();
    }

    public Object next() {
        // Going through hasNext checks the modification count and reads the next child when
        // needed.
        if (!hasNext())
            throw new NoSuchElementException("Iterator has reached the last element.");
        return element.subelements.get(index++);
    }

    public void remove() {
        throw new UnsupportedOperationException("Remove is not supported, use Node.detachNode() instead.");
    }

    private void checkModCount() {
        if (element.elementModCount != expectedModCount)
            throw new ConcurrentModificationException();
    }
}
