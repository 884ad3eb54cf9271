/*
 * Wraps a java.util.ListIterator over a TModel list and casts each element it returns to TModel.
 * Every method calls the wrapped iterator directly, so remove and set follow the ListIterator
 * rules and need a preceding next or previous.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.ListIterator;

public class TModelArrayListIterator implements Serializable {
        private ListIterator listIterator;

        /**
         * The constructor is protected, so instances come from the tModelArrayListIterator methods
         * of TModelArrayList.
         */
        protected TModelArrayListIterator(ListIterator listIterator) {
            this.listIterator = listIterator;
        }

        public boolean hasNext() {
            return listIterator.hasNext();
        }

        public TModel next() {
            return (TModel) listIterator.next();
        }

        public boolean hasPrevious() {
            return listIterator.hasPrevious();
        }

        public TModel previous() {
            return (TModel) listIterator.previous();
        }

        public int nextIndex() {
            return listIterator.nextIndex();
        }

        public int previousIndex() {
            return listIterator.previousIndex();
        }

        public void remove() {
            listIterator.remove();
        }

        public void set(TModel tModel) {
            listIterator.set(tModel);
        }

        public void add(TModel tModel) {
            listIterator.add(tModel);
        }
    }
