package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

import java.io.Serializable;
import java.util.ListIterator;

/**
 * ListIterator of ServiceArrayList.
 *
 */
public class ServiceArrayListIterator implements Serializable
{
        /**
         * This is the backing list's live iterator; changes made through it apply to that list.
         */
        private ListIterator listIterator;

        protected ServiceArrayListIterator(ListIterator listIterator)
        {
                this.listIterator = listIterator;
        }


        /**
         * Returns true if more elements exist.
         *
         * @return true if more elements exist.
         */
        public boolean hasNext()
        {
                return listIterator.hasNext();
        }

        /**
         * Returns the next element.
         *
         * @return the next element.
         */
        public Service next()
        {
                // Casts each element to Service, so a foreign element throws ClassCastException
                // here.
                return(Service)listIterator.next();
        }

        /**
         * Returns true if previous elements exist.
         *
         * @return true if previous elements exist.
         */
        public boolean hasPrevious()
        {
                return listIterator.hasPrevious();
        }

        /**
         * Returns the previous element.
         *
         * @return the previous element.
         */
        public Service previous()
        {
                return(Service)listIterator.previous();
        }

        /**
         * Returns the index of the element that would be returned by a subsequent call to next.
         * (Returns list size if the list iterator is at the end of the list.)
         *
         * @return the index of the element that would be returned by a subsequent call to next.
         * (Returns list size if the list iterator is at the end of the list.)
         */
        public int nextIndex()
        {
                return listIterator.nextIndex();
        }

        /**
         * Returns the index of the element that would be returned by a subsequent call to previous.
         * (Returns -1 if the list iterator is at the beginning of the list.)
         *
         * @return the index of the element that would be returned by a subsequent call to previous.
         * (Returns -1 if the list iterator is at the beginning of the list.)
         */
        public int previousIndex()
        {
                return listIterator.previousIndex();
        }

        /**
         * Removes from the list the last element that was returned by next.
         * This call can only be made once per call to next.
         */
        public void remove()
        {
                // Follows ListIterator rules: it is valid only after next or previous, and only
                // once per such call.
                listIterator.remove();
        }

        /**
         * Replaces the last element returned by next with the specified element.
         *
         * @param service the element with which to replace the last element returned by next.
         */
        public void set(Service service)
        {
               // Replaces the last element returned by next or previous; this is invalid after add
               // or remove.
               listIterator.set(service);
        }

        /**
         * Inserts the specified element into the list.
         *
         * @param service the element to insert.
         */
        public void add(Service service)
        {
                // Inserts before the element that next would return, so a following next is not
                // affected by the insertion.
                listIterator.add(service);
        }
}
