/*
 * Drives Template.invoke with recording resources, listeners and workers and checks the exact
 * order of the lock, begin, commit or rollback, unlock and listener calls. Resources are locked
 * and begun in array order, committed in the same order and unlocked in reverse. Listeners get
 * beforeCompletion before the commit and afterCompletion last, with status 0 on commit and 1 on
 * rollback. A checker returning false skips the worker and the listener, and a nested invoke
 * inside a worker shares the outer transaction instead of beginning the resource again.
 */
package org.ixretia.wasp.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Transactions of {@link Template}: commit, rollback on a failure, a skipped worker, and a
 * nested call joining the running transaction.
 */
public class TemplateTest {

  /** Calls seen by the resources and listeners, in order. */
  final List calls = new ArrayList();

  /** Resource recording its calls under its name. */
  class Res implements LockableResource {
    /**
     * Label put into every recorded call.
     */
    final String name;

    Res(String name) {
      this.name = name;
    }

    public void lock() { calls.add("lock " + name); }
    public void unlock() { calls.add("unlock " + name); }
    public void begin() { calls.add("begin " + name); }
    public void commit() { calls.add("commit " + name); }
    public void rollback() { calls.add("rollback " + name); }
  }

  /** Listener recording its calls under its name. */
  PropagationContext.TransactionListener listener(final String name) {
    return new PropagationContext.TransactionListener() {
      public void beforeCompletion(PropagationContext tx) {
        calls.add("before " + name);
      }

      public void afterCompletion(PropagationContext tx, int status) {
        calls.add("after " + name + " " + status);
      }
    };
  }

  /**
   * Worker that records work and returns the given result unchanged.
   */
  Worker work(final Object result) {
    return new Worker() {
      public Object work() {
        calls.add("work");
        return result;
      }
    };
  }

  @Test
  public void commitsTheResourcesInOrderAndReturnsTheResult() throws Exception {
    Object result = Template.invoke(new LockableResource[] {new Res("a"), new Res("b")}, null, work("r"), listener("l"));

    assertEquals("r", result);
    // Commit keeps array order while unlock runs in reverse; before follows the worker, and after
    // comes last with status 0.
    assertEquals(Arrays.asList(new String[] {"lock a", "begin a", "lock b", "begin b", "work", "before l",
        "commit a", "commit b", "unlock b", "unlock a", "after l 0"}), calls);
  }

  @Test
  public void rollsBackOnAFailureAndRethrowsIt() throws Exception {
    final Exception failure = new Exception("failed");
    try {
      Template.invoke(new Res("a"), null, new Worker() {
        public Object work() throws Exception {
          throw failure;
        }
      }, listener("l"));
      fail();
    } catch (Exception e) {
      // The worker's exception is rethrown as the same instance, not wrapped.
      assertSame(failure, e);
    }
    // A failing worker means no beforeCompletion call and a rollback, with afterCompletion getting
    // status 1.
    assertEquals(Arrays.asList(new String[] {"lock a", "begin a", "rollback a", "unlock a", "after l 1"}), calls);
  }

  @Test
  public void aVetoInBeforeCompletionRollsBack() throws Exception {
    try {
      Template.invoke(new Res("a"), null, work(null), new PropagationContext.TransactionListener() {
        public void beforeCompletion(PropagationContext tx) throws CompletionException {
          // Throwing from beforeCompletion vetoes the commit even though the worker already ran.
          throw new CompletionException(new Exception("veto"));
        }

        public void afterCompletion(PropagationContext tx, int status) {
          calls.add("after " + status);
        }
      });
      fail();
    } catch (CompletionException e) {
      assertEquals(Arrays.asList(new String[] {"lock a", "begin a", "work", "rollback a", "unlock a", "after 1"}), calls);
    }
  }

  @Test
  public void aFailingCheckerSkipsTheWorkerAndTheListener() throws Exception {
    Object result = Template.invoke(new Res("a"), new Checker() {
      public boolean check() {
        return false;
      }
    }, work("r"), listener("l"));

    assertNull(result);
    // The resource is still locked, begun and committed, but neither the worker nor the listener
    // is called, and invoke returns null.
    assertEquals(Arrays.asList(new String[] {"lock a", "begin a", "commit a", "unlock a"}), calls);
  }

  @Test
  public void aNestedCallJoinsTheOuterTransaction() throws Exception {
    final Res a = new Res("a");
    final Res b = new Res("b");
    Template.invoke(a, null, new Worker() {
      public Object work() throws Exception {
        // Inside the running transaction, a is registered again before the inner invoke lists it
        // together with b.
        Template.registerNewResource(a);
        return Template.invoke(new LockableResource[] {a, b}, null, TemplateTest.this.work(null), listener("inner"));
      }
    }, listener("outer"));

    // a is locked and begun only once while b joins; both commit once, and the outer listener's
    // calls come before the inner one's.
    assertEquals(Arrays.asList(new String[] {"lock a", "begin a", "lock b", "begin b", "work",
        "before outer", "before inner", "commit a", "commit b", "unlock b", "unlock a",
        "after outer 0", "after inner 0"}), calls);
  }
}
