package callevio.sql;

/**
 * Common parent of the schema objects. It keeps the base value some constructors are given and
 * holds the two helpers that copy a string field into a caller's buffer.
 */
public class base_schemaobj extends Object
{
   private int                    base;

   /**
    * Schema object built without a base; the base stays zero.
    */
   public base_schemaobj()
   {
      this.base = 0;
   }

   /**
    * Schema object built with the given base.
    */
   public base_schemaobj(int base)
   {
      this.base = base;
   }

   /**
    * Replaces the buffer's contents: the buffer is cleared first, then the value is appended. A
    * null buffer is skipped, and a null value leaves the buffer empty.
    */
   protected void Append(StringBuffer out, String stringToAppend)
   {
      if (out != null)
      {
         // Clearing first makes this a replace, so text left from an earlier call never survives;
         // a null value then leaves the buffer empty, not unchanged.
         out.setLength(0);
         if (stringToAppend != null)
         {
            out.append(stringToAppend);
         }
      }
   }

   /**
    * Adds the value after what the buffer already holds, without clearing it. A null buffer or a
    * null value leaves the buffer as it is.
    */
   protected void AppendEx(StringBuffer out, String stringToAppend)
   {
      // Nothing is cleared here, so repeated calls concatenate onto the existing contents.
      if (out != null && stringToAppend != null)
      {
         out.append(stringToAppend);
      }
   }
}
