/*
 * Holds one scalar function's description: a name, a constant-function flag, the string in
 * fScalarFunc, a result type code in ResXoType and an input parameter count. All three ways of
 * setting values (both constructors and SetObjInfo) go through init_scalar_function, so every
 * write happens in one place. GetObjInfo reads the values back out into caller-supplied
 * StringBuffers and xo_int holders, and skips any output passed as null.
 */
package callevio.sql;

public class scalar_function extends Object
{
   static final int               DAM_SCALAR_ARG_RES_TYPE_OFFSET =  (-900);

   private String                 Name;
   private int                    ConstantFunc;
   private String                 fScalarFunc;
   private int                    ResXoType;

   
   private int                    NumInputParams;


   /**
    * Both constructors and SetObjInfo call this, and it assigns all five fields every time, so a
    * SetObjInfo call replaces every value and never does a partial update.
    */
   private void init_scalar_function( String                 Name,
                               int                    ConstantFunc,
                               String                 fScalarFunc,
                               int                    ResXoType,
                               int                    NumInputParams )
   {
      this.Name                = Name;
      this.ConstantFunc        = ConstantFunc;
      this.fScalarFunc         = fScalarFunc;
      this.ResXoType           = ResXoType;
     
      this.NumInputParams      = NumInputParams;
   }
   
   /**
    * The default object starts with empty strings and zeros, not nulls, so GetObjInfo on it yields
    * empty buffers and 0 values.
    */
   public scalar_function()
   {
      init_scalar_function("",
                           0,
                           "",
                           0,
                           0);
   }

   public scalar_function(String                 Name,
                          int                    ConstantFunc,
                          String                 fScalarFunc,
                          int                    ResXoType,
                          int                    NumInputParams )
   {
      init_scalar_function(Name,
                           ConstantFunc,
                           fScalarFunc,
                           ResXoType,
                           NumInputParams);
   }

   //
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() 
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() 
   //
   public void SetObjInfo( String                 Name,
                           int                    ConstantFunc,
                           String                 fScalarFunc,
                           int                    ResXoType,
                           int                    NumInputParams )
   {
      init_scalar_function(Name,
                           ConstantFunc,
                           fScalarFunc,
                           ResXoType,
                           NumInputParams);
   }


   /**
    * This replaces the buffer's contents rather than adding to them, because setLength(0) runs
    * first. A reused buffer holding "old" ends up holding exactly "SUM" when the field is "SUM". A
    * null field leaves the buffer empty. A null buffer is skipped, so callers can ask for only
    * some of the outputs.
    */
   private void Append(StringBuffer out, String stringToAppend)
   {
      if (out != null)
      {
         out.setLength(0);
         if (stringToAppend != null)
         {
            out.append(stringToAppend);
         }
         else
         {
            out.append("");
         }
      }
   }
   //
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() 
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() 
   //
   public void GetObjInfo( StringBuffer      Name,
                           xo_int            ConstantFunc,
                           StringBuffer      fScalarFunc,
                           xo_int            ResXoType,
                           xo_int            NumInputParams )
   {
      // Each output is filled on its own, so passing null for any argument only skips that one
      // value.
      Append(Name, this.Name);
      if (ConstantFunc != null)
      {
         ConstantFunc.setVal(this.ConstantFunc);
      }
      Append(fScalarFunc, this.fScalarFunc);
      if (ResXoType != null)
      {
         ResXoType.setVal(this.ResXoType);
      }
     
      if (NumInputParams != null)
      {
         NumInputParams.setVal(this.NumInputParams);
      }
   }
}
