package callevio.sql;

/**
 * Holder through which GetObjInfo hands a short value back to its caller.
 */
public class xo_short extends Object
{
   private short                  val;

   /**
    * Holder with the value zero.
    */
   public xo_short()
   {
      this.val = 0;
   }

   /**
    * Stores the value handed back.
    */
   public void setVal(short val)
   {
      // Overwrites the previous value; an int has to be narrowed to short by the caller before
      // storing.
      this.val = val;
   }

   /**
    * Returns the value last stored.
    */
   public short getVal()
   {
      return this.val;
   }
}
