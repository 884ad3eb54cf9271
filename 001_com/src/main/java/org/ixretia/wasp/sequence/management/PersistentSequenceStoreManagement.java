/*
 * Declares management operations over stored sequences: an unscoped select iterator, plus select
 * and delete queries scoped by instance id and filtered by endpoint, sequence id or prefix. Id and
 * prefix queries also take a SequenceDirection; selects return collections and deletes return an
 * int.
 */
package org.ixretia.wasp.sequence.management;

import java.util.Collection;
import java.util.Iterator;

import org.ixretia.wasp.sequence.PersistentStoreException;

public interface PersistentSequenceStoreManagement {
 
    /**
     * Type-safe enumeration of directions: the private constructor limits instances to the three
     * constants below, so values can be compared by identity.
     */
    final class SequenceDirection {
    
        public static final SequenceDirection ANY = new SequenceDirection("any");
        public static final SequenceDirection INPUT = new SequenceDirection("input");
        public static final SequenceDirection OUTPUT = new SequenceDirection("output");
        
        private String name;
        
        private SequenceDirection(String name) {
            this.name = name;
        }
    
        public String toString() {
            // For INPUT this yields "SequenceDirection input".
            return new StringBuffer().append("SequenceDirection ").append(name).toString();
        }
    }    
        
    /**
     *  Deletes all sequences present in memory and persistent storage.
     */
    void clear();
    
    Iterator select(); // returns iterator of org.ixretia.wasp.sequence.PersistentStore.SequenceRecord
    Collection selectAll(String instanceId) throws PersistentStoreException;    
    /**
     * Unlike the id and prefix variants, endpoint queries take no direction argument.
     */
    Collection selectByEndpoint(String instanceId, String prefix, String endpoint) throws PersistentStoreException; // returns collection of SequenceRecord
    Collection selectById(String instanceId, SequenceDirection direction, String sequenceId) throws PersistentStoreException; // returns collection of SequenceRecord    
    Collection selectByPrefix(String instanceId, SequenceDirection direction, String prefix) throws PersistentStoreException; // returns collection of SequenceRecord
    int deleteAll(String instanceId) throws PersistentStoreException;
    int deleteByEndpoint(String instanceId, String prefix, String endpoint) throws PersistentStoreException;
    int deleteById(String instanceId, SequenceDirection direction, String sequenceId) throws PersistentStoreException;    
    int deleteByPrefix(String instanceId, SequenceDirection direction, String prefix) throws PersistentStoreException;
    }
