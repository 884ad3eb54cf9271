package com.ixretia.wasp.dd;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

import org.ixretia.wasp.dd.OrderedPart;
import org.ixretia.wasp.webservice.PublishException;

/** This class provides functionality for building a DAG to represent relations between qnames specified by preceding/following parts lists */
class QNameDAG {

  /** Used to indicate that no preferred order is specified for a graph node */
  public static final int NO_PREFERRED_ORDER = Integer.MIN_VALUE;

  /** Value for the group parameter of <code>insertOrderInfo</code> method that indicates that the inserted element is a group. */
  public static final boolean GROUP = true;

  /** Value for the group parameter of <code>insertOrderInfo</code> method that indicates that the inserted element is not a group but rather a member of a group. */
  public static final boolean ELEMENT_OF_GROUP = false;

  /** Points to the last inserted group or <code>null</code> */
  private GraphNode groupNode;

  /** Contains nodes that are to be put first when constructing resulting sorted list*/
  private List firstNodes = new LinkedList();

  /** Contains nodes that are to be put last when constructing resulting sorted list*/
  private List lastNodes = new LinkedList();

  /** Preferred order of nodes to be inserted next*/
  private int preferredOrder = 0;

  /** Constructs the graph necessary to represent order relations specified being one part */
  public void insertOrderInfo(OrderedPart part, QName keyQName, boolean isGroup) {
    // we use the key parameter also as a mark node for handling elements in a group
    GraphNode key = getNode(keyQName, part, preferredOrder++);
    // A group gets an end marker; every non-group part inserted afterwards becomes a member of the
    // most recent group, and parts inserted before any group join none.
    if(isGroup == GROUP) {
      groupNode = key;
      key.setGroup();
    } else {
      if(groupNode!=null) {
        groupNode.addGroupMember(key);
      }
    }
    // ALL_PARTS is matched by identity. A part with ALL_PARTS as following parts is put first even
    // if its preceding parts are ALL_PARTS too; its links are added only in getSortedObjects.
    if(part.getFollowingParts() == OrderedPart.ALL_PARTS) {
      firstNodes.add(key);
    } else if(part.getPrecedingParts() == OrderedPart.ALL_PARTS) {
      lastNodes.add(key);
    } else {
      QName[] qNames = part.getFollowingParts();
      if(qNames!=null) {
        for(int i=0;i<qNames.length;i++) {
          // An unknown qname gets a placeholder with NO_PREFERRED_ORDER. If no part ever defines
          // it, sorting fails with a "not found" PublishException.
          GraphNode qNameKey = getNode(qNames[i]);
          key.addLink(qNameKey, isGroup == GROUP);
        }
      }
      qNames = part.getPrecedingParts();
      if(qNames!=null) {
        for(int i=0;i<qNames.length;i++) {
          GraphNode qNameKey = getNode(qNames[i]);
          qNameKey.addLink(key);
        }
      }
    }
  }
  /** Inserts a part that is not indexed by a qname */
  public void insertOrderInfo(OrderedPart part) {
    // Unindexed parts never enter qNames, so each call makes a new node ordered only by insertion
    // order. They are not listed in a cycle message.
    getNode(null, part, preferredOrder++);
  }
  private GraphNode getNode(QName qName, Object object, int preferredOrder) {
    if(qNames.containsKey(qName)) {
      GraphNode gn = (GraphNode)qNames.get(qName);
      // A later part with the same qname replaces the earlier object, but a preferred order set
      // earlier is kept.
      gn.object = object;
      if(gn.preferredOrder==NO_PREFERRED_ORDER) {
        gn.preferredOrder = preferredOrder;
      }
      objects.put(object, gn);
      return gn;
    } else {
      GraphNode gn = new GraphNode(qName, object, preferredOrder);
      objects.put(object, gn);
      if(qName!=null) {
        qNames.put(qName, gn);
      }
      return gn;
    }
  }

  private GraphNode getNode(QName qName) {
    if(qNames.containsKey(qName)) {
      return (GraphNode) qNames.get(qName);
    } else {
      GraphNode gn = new GraphNode(qName, null, NO_PREFERRED_ORDER);
      qNames.put(qName, gn);
      return gn;
    }
  }

  /**
   * Consumes the graph: in-degrees drop and qNames is emptied, so a second call does not repeat
   * the result.
   */
  public List getSortedObjects() throws PublishException {
    List toReturn = null;
    try {
      // This is a live view of the qname-indexed nodes only, so unindexed parts and group end
      // markers are never forced by first or last rules.
      Collection nodes = qNames.values(); // contains all GraphNODES
      Iterator iter = firstNodes.iterator();
      while(iter.hasNext()) {
        GraphNode graphNode = (GraphNode)iter.next();
        // Removes the node and everything that must precede it, so the new links "this before all
        // the rest" cannot form a cycle.
        Set suitable = new HashSet(nodes);
        List toProcess = new LinkedList();
        toProcess.add(graphNode);
        while(!toProcess.isEmpty()) {
          GraphNode act = (GraphNode)toProcess.remove(0);
          suitable.remove(act);
          Iterator prevIter = act.prev.iterator();
          while(prevIter.hasNext()) {
            GraphNode node = (GraphNode)prevIter.next();
            if(suitable.contains(node)) {
              toProcess.add(node);
            }
          }
        }
        Iterator iterator = suitable.iterator();
        while (iterator.hasNext()) {
          GraphNode gn = (GraphNode) iterator.next();
          graphNode.addLink(gn);
        }
      }
      iter = lastNodes.iterator();
      // Mirror of the loop above: a last node follows everything except the nodes that must follow
      // it.
      while(iter.hasNext()) {
        GraphNode graphNode = (GraphNode)iter.next();
        Set suitable = new HashSet(nodes);
        List toProcess = new LinkedList();
        toProcess.add(graphNode);
        while(!toProcess.isEmpty()) {
          GraphNode act = (GraphNode)toProcess.remove(0);
          suitable.remove(act);
          Iterator nextIter = act.next.iterator();
          while(nextIter.hasNext()) {
            GraphNode node = (GraphNode)nextIter.next();
            if(suitable.contains(node)) {
              toProcess.add(node);
            }
          }
        }
        Iterator iterator = suitable.iterator();
        while (iterator.hasNext()) {
          GraphNode gn = (GraphNode) iterator.next();
          gn.addLink(graphNode);
        }
      }
      toReturn = new LinkedList();
      // Kahn's sort, where the ready node with the lowest preferred order goes next. Nodes with
      // equal order compare equal here; a group end marker shares its start's order but only
      // becomes ready after it.
      TreeSet toProcess = new TreeSet();
      Iterator iter2 = zeroInDegreeNodes.iterator();
      while(iter2.hasNext()) {
        toProcess.add(iter2.next());
      }
      while(!toProcess.isEmpty()) {
        GraphNode key = (GraphNode)toProcess.first();
        toProcess.remove(key);
        // Group markers and undefined placeholders take part in ordering but are not returned.
        if(!key.groupNode && key.object!=null) {
          toReturn.add(key.object);
        }
        qNames.remove(key.key);
        Iterator nextIter = key.next.iterator();
        while(nextIter.hasNext()) {
          GraphNode graphNode = (GraphNode)nextIter.next();
          if(--graphNode.inDegree == 0) {
            toProcess.add(graphNode);
          }
        }
      }
      // we end up with a list of non zero-in-degree unreachable nodes => cyclic dependency
      Iterator iter3 = qNames.keySet().iterator(); // HashMap containing the unreachable nodes
      // Qnames left over are in a cycle or wait on one.
      if(iter3.hasNext()) {
        StringBuffer message = new StringBuffer("Cyclic dependency fromed by preceding-parts or following-parts attributes! Parts in cycle:");
        while(iter3.hasNext()) {
          message.append(' ');
          message.append(iter3.next().toString());
        }
        throw new PublishException(message.toString());
      }
    } catch (GraphNodeException e) {
        throw new PublishException("QName "+e.getqName()+" specified in preceding-parts or following-parts not found.");
    }
    return toReturn;
  }
  /** maps QNames to corresponding GraphNodes */
  private HashMap qNames = new HashMap();
  /** maps objects to corresponding GraphNodes */
  private HashMap objects = new HashMap();
  /** Contains nodes with zeroInDegree at a given iteration in TopologicalSort. If more than one such nodes exists order by preferredOrder  . */
  private HashSet zeroInDegreeNodes = new HashSet();

  class GraphNode implements Comparable {
    /** In degree of this node */
    public int inDegree = 0;
    /** List of nodes that follow the node represented by this GraphNode */
    public HashSet next = new HashSet();
    /** List of nodes that precede the node represented by this GraphNode */
    public HashSet prev = new HashSet();
    /** Indicates whether this GraphNode is a group node */
    public boolean groupNode = false;
    /** Pointer to the end group node marker*/
    public GraphNode groupEnd = null;
    public QName key;
    public Object object;
    public int preferredOrder;
    public GraphNode(QName key, Object object, int preferredOrder) {
      this.key = key;
      this.object = object;
      this.preferredOrder = preferredOrder;
      // Every node starts ready; addLink removes it from the ready set when it gets a predecessor.
      QNameDAG.this.zeroInDegreeNodes.add(this);
    }
    public void addLink(GraphNode gn) {
      // Repeated links are ignored, so inDegree counts distinct predecessors.
      if(!next.contains(gn)) {
        if(gn.inDegree == 0) {
          QNameDAG.this.zeroInDegreeNodes.remove(gn);
        }
        gn.inDegree++;
        next.add(gn);
        gn.prev.add(this);
      }
    }
    private void addLink(GraphNode gn, boolean isGroupMember) {
      if(isGroupMember && groupEnd!=null) {
        // links of a group start from its end marker
        groupEnd.addLink(gn, false);
      } else {
        addLink(gn);
      }
    }
    public void setGroup() {
      if(groupEnd==null) {
        groupNode = true;
        // Outgoing links move from the group start to the new end marker, and their targets'
        // in-degree stays counted. Members then sit between start and end. For a group G with
        // members a and b: G→a→end and G→b→end, and the end precedes whatever G was to precede.
        GraphNode gn = new GraphNode(null, null, preferredOrder);
        gn.groupNode = true;
        Iterator iterator = next.iterator();
        while(iterator.hasNext()) {
          gn.next.add(iterator.next());
        }
        next.clear();
        addLink(gn);
        groupEnd = gn;
      }
    }
    public void addGroupMember(GraphNode gn) {
      addLink(gn, false);
      gn.addLink(groupEnd);
    }

    public int compareTo(Object anotherNote) {
      if (this.preferredOrder == QNameDAG.NO_PREFERRED_ORDER) {
          // Unchecked so it can leave TreeSet calls; getSortedObjects turns it into a
          // PublishException.
          throw new GraphNodeException(QNameDAG.this, key);
      }
      if (((GraphNode)anotherNote).preferredOrder == QNameDAG.NO_PREFERRED_ORDER) {
          throw new GraphNodeException(QNameDAG.this, ((GraphNode)anotherNote).key);
      }
      // Defined orders count up from 0 and NO_PREFERRED_ORDER is rejected above, so the
      // subtraction does not overflow.
      return this.preferredOrder - ((GraphNode)anotherNote).preferredOrder;
    }
  }
  static class GraphNodeException extends RuntimeException {
      public QName getqName() {
          return qName;
      }

      QName qName;

      private final QNameDAG owner;

      public GraphNodeException(QNameDAG owner, QName qname) {
          super();
          this.owner = owner;
          this.qName = qname;
      }

  }
}
