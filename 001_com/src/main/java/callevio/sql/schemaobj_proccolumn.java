/*
 * Holds one column or parameter of a stored procedure: the procedure's qualifier, owner and name,
 * the column name, a column type code, data type and type name, precision, length, scale, radix,
 * nullability, user data and remarks. All constructors and SetObjInfo store values through
 * init_schemaobj_proccolumn, which overwrites all fourteen fields. GetObjInfo and GetObjInfoEx
 * copy every field into caller-supplied StringBuffers and xo_short/xo_int holders, and skip null
 * holders. They differ in the string helper (inherited Append versus AppendEx) and in the name of
 * the length output, which GetObjInfoEx calls mLength. The getters cover the four name strings.
 */
package callevio.sql;

public class schemaobj_proccolumn extends base_schemaobj
{
   /**
    * The first three fields identify the owning procedure, and ColumnName picks out one column or
    * parameter within it.
    */
   private String          Qualifier;
   private String          Owner;
   private String          ProcName;
   private String          ColumnName;
   private short           ColumnType;
   private short          DataType;
   private String          TypeName;
   /**
    * Precision and Length are int and go to xo_int holders. ColumnType, DataType, Scale, Radix and
    * Nullable are short and go to xo_short holders.
    */
   private int         Precision;
   private int         Length;
   private short          Scale;
   private short          Radix;
   private short          Nullable;
   private String          UserData;
   private String          Remarks;

   /**
    * Every setting path ends here and all fourteen fields are replaced together. A caller changing
    * one value must pass the current values of the others.
    */
   private void   init_schemaobj_proccolumn( String       Qualifier,
                                          String          Owner,
                                          String          ProcName,
                                          String          ColumnName,
                                          short           ColumnType,
                                          short          DataType,
                                          String          TypeName,
                                          int         Precision,
                                          int         Length,
                                          short          Scale,
                                          short          Radix,
                                          short          Nullable,
                                          String          UserData,
                                          String          Remarks)
   {
      this.Qualifier     = Qualifier;
      this.Owner         = Owner;
      this.ProcName      = ProcName;
      this.ColumnName    = ColumnName;
      this.ColumnType    = ColumnType;
      this.DataType      = DataType;
      this.TypeName      = TypeName;
      this.Precision     = Precision;
      this.Length        = Length;
      this.Scale         = Scale;
      this.Radix         = Radix;
      this.Nullable      = Nullable;
      this.UserData      = UserData;
      this.Remarks       = Remarks;
   }
   
   /**
    * The base argument goes to base_schemaobj's constructor, which Java requires to run before
    * this class assigns its own fields.
    */
   public         schemaobj_proccolumn(   String          Qualifier,
                                          String          Owner,
                                          String          ProcName,
                                          String          ColumnName,
                                          short           ColumnType,
                                          short          DataType,
                                          String          TypeName,
                                          int         Precision,
                                          int         Length,
                                          short          Scale,
                                          short          Radix,
                                          short          Nullable,
                                          String          UserData,
                                          String          Remarks,
                                          int             base)
   {
      super(base);
      
      init_schemaobj_proccolumn(  Qualifier,
                                  Owner,
                                  ProcName,
                                  ColumnName,
                                  ColumnType,
                                  DataType,
                                  TypeName,
                                  Precision,
                                  Length,
                                  Scale,
                                  Radix,
                                  Nullable,
                                  UserData,
                                  Remarks);
   }
   
   /**
    * This overload lets Java call base_schemaobj's no-argument constructor implicitly, then fills
    * the same fourteen fields.
    */
   public         schemaobj_proccolumn(   String          Qualifier,
                                          String          Owner,
                                          String          ProcName,
                                          String          ColumnName,
                                          short           ColumnType,
                                          short          DataType,
                                          String          TypeName,
                                          int         Precision,
                                          int         Length,
                                          short          Scale,
                                          short          Radix,
                                          short          Nullable,
                                          String          UserData,
                                          String          Remarks)
   {
      init_schemaobj_proccolumn(  Qualifier,
                                  Owner,
                                  ProcName,
                                  ColumnName,
                                  ColumnType,
                                  DataType,
                                  TypeName,
                                  Precision,
                                  Length,
                                  Scale,
                                  Radix,
                                  Nullable,
                                  UserData,
                                  Remarks);
   }

   /**
    * The default entry has null strings and zero numbers. The casts tell the helper which
    * parameter each literal fills.
    */
   public         schemaobj_proccolumn()
   {
       init_schemaobj_proccolumn( (String)null,
                                  (String)null,
                                  (String)null,
                                  (String)null,
                                  (short)0,
                                  (short)0,
                                  (String)null,
                                  0,
                                  0,
                                  (short)0,
                                  (short)0,
                                  (short)0,
                                  (String)null,
                                  (String)null);
   }
   
   //
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   //
   public void    SetObjInfo( String      Qualifier,
                              String      Owner,
                              String      ProcName,
                              String      ColumnName,
                              short       ColumnType,
                              short       DataType,
                              String      TypeName,
                              int         Precision,
                              int         Length,
                              short       Scale,
                              short       Radix,
                              short       Nullable,
                              String      UserData,
                              String      Remarks)
   {
      // This replaces all fourteen values at once. Nothing from the previous state is kept.
      init_schemaobj_proccolumn( Qualifier,
                                 Owner,
                                 ProcName,
                                 ColumnName,
                                 ColumnType,
                                 DataType,
                                 TypeName,
                                 Precision,
                                 Length,
                                 Scale,
                                 Radix,
                                 Nullable,
                                 UserData,
                                 Remarks);
   }
   
   //
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   //
   public void    GetObjInfo( StringBuffer      Qualifier,
                              StringBuffer      Owner,
                              StringBuffer      ProcName,
                              StringBuffer      ColumnName,
                              xo_short          ColumnType,
                              xo_short          DataType,
                              StringBuffer      TypeName,
                              xo_int            Precision,
                              xo_int            Length,
                              xo_short          Scale,
                              xo_short          Radix,
                              xo_short          Nullable,
                              StringBuffer      UserData,
                              StringBuffer      Remarks )
   {
      // The four name strings are copied first, each into the buffer at the matching position
      // through the inherited Append.
      Append(Qualifier, this.Qualifier);
      Append(Owner,     this.Owner);
      Append(ProcName,  this.ProcName);
      Append(ColumnName,this.ColumnName);
      // ColumnType and DataType are written only when their xo_short holders are supplied, so
      // callers can leave out either one.
      if (ColumnType != null)
      {
         ColumnType.setVal( this.ColumnType);
      }
      if (DataType != null)
      {
         DataType.setVal( this.DataType);
      }
      // TypeName sits between the short type codes and the int sizes, following the parameter
      // order.
      Append(TypeName,  this.TypeName);
      // Precision and Length go to xo_int holders. Any null holder is skipped instead of being
      // dereferenced.
      if (Precision != null)
      {
         Precision.setVal( this.Precision);
      }
      if (Length != null)
      {
         Length.setVal( this.Length);
      }
      // Scale, Radix and Nullable are short values and follow the same null-holder rule.
      if (Scale != null)
      {
         Scale.setVal( this.Scale);
      }
      if (Radix != null)
      {
         Radix.setVal( this.Radix);
      }
      if (Nullable != null)
      {
         Nullable.setVal( this.Nullable);
      }
      // UserData and Remarks come last, through the same Append path.
      Append(UserData,  this.UserData);
      Append(Remarks,   this.Remarks);
      
   }
   //
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   //
   public void    GetObjInfoEx(  StringBuffer       Qualifier,
                                 StringBuffer       Owner,
                                 StringBuffer       ProcName,
                                 StringBuffer       ColumnName,
                                 xo_short           ColumnType,
                                 xo_short           DataType,
                                 StringBuffer       TypeName,
                                 xo_int             Precision,
                                 xo_int             mLength,
                                 xo_short           Scale,
                                 xo_short           Radix,
                                 xo_short           Nullable,
                                 StringBuffer       UserData,
                                 StringBuffer       Remarks )
   {
      // This follows the same field order and null-holder rule as GetObjInfo, with AppendEx used
      // for every string output.
      AppendEx(Qualifier, this.Qualifier);
      AppendEx(Owner,     this.Owner);
      AppendEx(ProcName,  this.ProcName);
      AppendEx(ColumnName,this.ColumnName);
      if (ColumnType != null)
      {
         ColumnType.setVal( this.ColumnType);
      }
      if (DataType != null)
      {
         DataType.setVal( this.DataType);
      }
      AppendEx(TypeName,  this.TypeName);
      if (Precision != null)
      {
         Precision.setVal( this.Precision);
      }
      // The parameter is named mLength, but it receives the Length field exactly as GetObjInfo's
      // Length output does.
      if (mLength != null)
      {
         mLength.setVal( this.Length);
      }
      if (Scale != null)
      {
         Scale.setVal( this.Scale);
      }
      if (Radix != null)
      {
         Radix.setVal( this.Radix);
      }
      if (Nullable != null)
      {
         Nullable.setVal( this.Nullable);
      }
      // UserData and Remarks pass through AppendEx like the other strings here.
      AppendEx(UserData,  this.UserData);
      AppendEx(Remarks,   this.Remarks);
   }
   
   /**
    * Each getter returns the stored reference, which is null on a default-constructed entry.
    */
   public String  getQualifier()
   {
      return this.Qualifier;
   }
   
   public String  getOwner()
   {
      return this.Owner;
   }
   
   public String  getProcName()
   {
      return this.ProcName;
   }
   
   /**
    * ColumnName has a getter like the procedure name strings above it. The type and size fields
    * can be read only through the GetObjInfo methods.
    */
   public String  getColumnName()
   {
      return this.ColumnName;
   }
}
