/*
 * Tests that the object-info getters write into caller-supplied outputs, showing which ones
 * replace buffer contents and which append, and that null outputs are accepted.
 */
package callevio.sql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SchemaObjTest {

   private schemaobj_pkey key() {
      return new schemaobj_pkey("QUAL", "OWNER", "ORDERS", "ID", (short)2, "PK_ORDERS", 7);
   }

   @Test
   public void getObjInfoReplacesBuffersAndFillsHolders() {
      // The nonempty start value shows that GetObjInfo replaces the contents: "previous" becomes
      // "ORDERS", not "previousORDERS".
      StringBuffer table = new StringBuffer("previous");
      StringBuffer name  = new StringBuffer();
      xo_short     seq   = new xo_short();

      key().GetObjInfo(null, null, table, null, seq, name);

      assertEquals("ORDERS", table.toString());
      assertEquals("PK_ORDERS", name.toString());
      assertEquals(2, seq.getVal());
   }

   @Test
   public void getObjInfoExAppendsToBuffersAndSkipsNullValues() {
      // The start values show appending: "db." plus "ORDERS" gives "db.ORDERS", while a default
      // procedure object leaves "kept" unchanged.
      StringBuffer table  = new StringBuffer("db.");
      StringBuffer remark = new StringBuffer("kept");

      key().GetObjInfoEx(null, null, table, null, null, null);
      new schemaobj_proc().GetObjInfoEx(null, null, null, null, null, null, null, null, remark);

      assertEquals("db.ORDERS", table.toString());
      assertEquals("kept", remark.toString());
   }
}
