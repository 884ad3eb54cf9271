package callevio.sql;

/**
 * Holder through which GetObjInfo hands an int value back to its caller.
 */
public class xo_int extends Object
{
   private int                    val;

   /**
    * Holder with the value zero.
    */
   public xo_int()
   {
      this.val = 0;
   }

   /**
    * Stores the value handed back.
    */
   public void setVal(int val)
   {
      // Overwrites the previous value, so a holder reused across calls keeps only the last one.
      this.val = val;
   }

   /**
    * Returns the value last stored.
    */
   public int getVal()
   {
      return this.val;
   }
}
