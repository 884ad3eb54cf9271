/*
 * Holds one table column's catalog description: four name strings, type and size codes,
 * nullability, scope, user data, operator support, pseudo-column and column type values, and
 * remarks. Both constructors, the no-argument constructor and SetObjInfo all store values through
 * init_schemaobj_column, which overwrites every field. GetObjInfo and GetObjInfoEx copy the same
 * fields, in the same order, into caller-supplied StringBuffers and xo_short/xo_int holders. The
 * only difference between them is whether strings go through the inherited Append or AppendEx. The
 * getters expose the four name strings only.
 */
package callevio.sql;

public class schemaobj_column extends base_schemaobj
{
   /**
    * The four name fields start out null. They are the only fields with direct getters; every
    * other field can be read only through GetObjInfo or GetObjInfoEx.
    */
   private String                  TableQualifier = null;
   private String                  TableOwner = null;
   private String                  TableName = null;
   private String                  ColumnName = null;
   private short                  DataType;
   private String                  TypeName;
   /**
    * CharMaxLength and NumericPrecision are int, while the other numeric fields are short. That
    * split decides whether GetObjInfo hands each one to an xo_int or an xo_short holder.
    */
   private int                 CharMaxLength;
   private int                 NumericPrecision;
   private short                  NumericPrecisionRadix;
   
   private short                  NumericScale;
   private short                  Nullable;
   private short                  Scope;
   
   private String                  UserData;
   
   private String                  OperatorSupport;

   private short                  PsuedoColumn;
   private short                  ColumnType;
   private String                  Remarks;

   /**
    * Every way of setting values funnels through here. It assigns all seventeen fields from the
    * arguments, so any field the caller does not mean to change must be passed back in with its
    * current value.
    */
   private void init_schemaobj_column( String                  TableQualifier,
                                String                  TableOwner,
                                String                  TableName,
                                String                  ColumnName,
                                short                  DataType,
                                String                  TypeName,
                                int                 CharMaxLength,
                                int                 NumericPrecision,
                                short                  NumericPrecisionRadix,
                                short                  NumericScale,
                                short                  Nullable,
                                short                  Scope,
                                String                  UserData,
                                String                  OperatorSupport,
                                short                  PsuedoColumn,
                                short                  ColumnType,
                                String                  Remarks )
   {
      this.TableQualifier     = TableQualifier;
      this.TableOwner         = TableOwner;
      this.TableName          = TableName;
      this.ColumnName         = ColumnName;
      this.DataType           = DataType;
      // A null TypeName is stored as null, and a non-null one is stored as the same reference.
      this.TypeName           = (TypeName != null) ? TypeName : null;
      this.CharMaxLength      = CharMaxLength;
      this.NumericPrecision   = NumericPrecision;
      this.NumericPrecisionRadix = NumericPrecisionRadix;
      this.NumericScale       = NumericScale;
      this.Nullable           = Nullable;
      this.Scope              = Scope;
      // UserData and OperatorSupport keep the caller's references exactly as given, null included.
      this.UserData           = UserData;
      this.OperatorSupport    = OperatorSupport;
      this.OperatorSupport    = (OperatorSupport != null) ? OperatorSupport : null;
      this.PsuedoColumn       = PsuedoColumn;
      this.ColumnType         = ColumnType;
      this.Remarks            = Remarks;
   }
   
   /**
    * The extra base argument goes to base_schemaobj's constructor, which Java requires to run
    * before this class's fields are assigned. Its meaning is defined in base_schemaobj.
    */
   public schemaobj_column( String                  TableQualifier,
                            String                  TableOwner,
                            String                  TableName,
                            String                  ColumnName,
                            short                   DataType,
                            String                  TypeName,
                            int                     CharMaxLength,
                            int                     NumericPrecision,
                            short                   NumericPrecisionRadix,
                            short                   NumericScale,
                            short                   Nullable,
                            short                   Scope,
                            String                  UserData,
                            String                  OperatorSupport,
                            short                   PsuedoColumn,
                            short                   ColumnType,
                            String                  Remarks,
                            int                     base)
   {
      // The call to super has to come first in the constructor. The column fields are filled only
      // after the base part exists.
      super(base);

      init_schemaobj_column(TableQualifier,
                            TableOwner,
                            TableName,
                            ColumnName,
                            DataType,
                            TypeName,
                            CharMaxLength,
                            NumericPrecision,
                            NumericPrecisionRadix,
                            NumericScale,
                            Nullable,
                            Scope,
                            UserData,
                            OperatorSupport,
                            PsuedoColumn,
                            ColumnType,
                            Remarks);
   }

   /**
    * Without a base argument, Java implicitly runs base_schemaobj's no-argument constructor before
    * the fields are assigned here.
    */
   public schemaobj_column( String                  TableQualifier,
                            String                  TableOwner,
                            String                  TableName,
                            String                  ColumnName,
                            short                   DataType,
                            String                  TypeName,
                            int                     CharMaxLength,
                            int                     NumericPrecision,
                            short                   NumericPrecisionRadix,
                            short                   NumericScale,
                            short                   Nullable,
                            short                   Scope,
                            String                  UserData,
                            String                  OperatorSupport,
                            short                   PsuedoColumn,
                            short                   ColumnType,
                            String                  Remarks )
   {
      init_schemaobj_column(TableQualifier,
                            TableOwner,
                            TableName,
                            ColumnName,
                            DataType,
                            TypeName,
                            CharMaxLength,
                            NumericPrecision,
                            NumericPrecisionRadix,
                            NumericScale,
                            Nullable,
                            Scope,
                            UserData,
                            OperatorSupport,
                            PsuedoColumn,
                            ColumnType,
                            Remarks);
   }

   /**
    * Every string field is null and every numeric field is 0. GetObjInfo on such an object
    * therefore passes nulls to Append for all seven string outputs and writes 0 into every numeric
    * holder.
    */
   public schemaobj_column()
   {
      // The casts pick the argument types the helper expects, since a bare null or a bare 0 would
      // not show which parameter it fills.
      init_schemaobj_column((String)null,
                            (String)null,
                            (String)null,
                            (String)null,
                            (short)0,
                            (String) null,
                            0,
                            0,
                            (short)0,
                            (short)0,
                            (short)0,
                            (short)0,
                            (String) null,
                            (String) null,
                            (short) 0,
                            (short) 0,
                            (String) null);
   }

   //
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   //
   public void SetObjInfo( String      TableQualifier,
                           String      TableOwner,
                           String      TableName,
                           String      ColumnName,
                           short       DataType,
                           String      TypeName,
                           int         CharMaxLength,
                           int         NumericPrecision,
                           short       NumericPrecisionRadix,
                           short       NumericScale,
                           short       Nullable,
                           short       Scope,
                           String      UserData,
                           String      OperatorSupport,
                           short       PsuedoColumn,
                           short       ColumnType,
                           String      Remarks )
   {
      // This reuses the constructor's helper, so a SetObjInfo call replaces all seventeen values
      // at once; it does not merge them with the old ones.
      init_schemaobj_column(TableQualifier,
                            TableOwner,
                            TableName,
                            ColumnName,
                            DataType,
                            TypeName,
                            CharMaxLength,
                            NumericPrecision,
                            NumericPrecisionRadix,
                            NumericScale,
                            Nullable,
                            Scope,
                            UserData,
                            OperatorSupport,
                            PsuedoColumn,
                            ColumnType,
                            Remarks );
   }

   //
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   //
   public void GetObjInfo( StringBuffer      TableQualifier,
                           StringBuffer      TableOwner,
                           StringBuffer      TableName,
                           StringBuffer      ColumnName,
                           xo_short          DataType,
                           StringBuffer      TypeName,
                           xo_int            CharMaxLength,
                           xo_int            NumericPrecision,
                           xo_short          NumericPrecisionRadix,
                           xo_short          NumericScale,
                           xo_short          Nullable,
                           xo_short          Scope,
                           StringBuffer      UserData,
                           StringBuffer      OperatorSupport,
                           xo_short          PsuedoColumn,
                           xo_short          ColumnType,
                           StringBuffer      Remarks )
   {
      // Fields are copied in parameter order. Strings go to the matching StringBuffer through the
      // inherited Append, and numbers go to their holder through setVal. A null holder is skipped,
      // so a caller who only wants the column name can pass null for the other sixteen outputs.
      Append(TableQualifier,this.TableQualifier);
      Append(TableOwner,    this.TableOwner);
      Append(TableName,     this.TableName);
      Append(ColumnName,    this.ColumnName);
      // A numeric output is written only when its holder exists. Calling setVal on a null holder
      // would throw a NullPointerException.
      if (DataType != null)
      {
         DataType.setVal( this.DataType);
      }
      Append(TypeName,     this.TypeName);

      // The int fields CharMaxLength and NumericPrecision go to xo_int holders. The short fields
      // around them go to xo_short holders.
      if (CharMaxLength != null)
      {
         CharMaxLength.setVal ( this.CharMaxLength);
      }
      if (NumericPrecision != null)
      {
         NumericPrecision.setVal( this.NumericPrecision);
      }
      if (NumericPrecisionRadix != null)
      {
         NumericPrecisionRadix.setVal( this.NumericPrecisionRadix);
      }
      if (NumericScale != null)
      {
         NumericScale.setVal( this.NumericScale);
      }
      // Nullable, Scope, PsuedoColumn and ColumnType are handed over as the short values stored at
      // construction, with no mapping applied.
      if (Nullable != null)
      {
         Nullable.setVal( this.Nullable);
      }
      if (Scope != null)
      {
         Scope.setVal( this.Scope);
      }
      // The remaining string outputs follow the same Append path as the name strings above.
      Append(UserData, this.UserData);
      Append(OperatorSupport, this.OperatorSupport);
      if (PsuedoColumn != null)
      {
         PsuedoColumn.setVal( this.PsuedoColumn);
      }
      if (ColumnType != null)
      {
         ColumnType.setVal( this.ColumnType);
      }
      Append(Remarks, this.Remarks);
   }

   //
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   //
   public void GetObjInfoEx( StringBuffer      TableQualifier,
                             StringBuffer      TableOwner,
                             StringBuffer      TableName,
                             StringBuffer      ColumnName,
                             xo_short          DataType,
                             StringBuffer      TypeName,
                             xo_int            CharMaxLength,
                             xo_int            NumericPrecision,
                             xo_short          NumericPrecisionRadix,
                             xo_short          NumericScale,
                             xo_short          Nullable,
                             xo_short          Scope,
                             StringBuffer      UserData,
                             StringBuffer      OperatorSupport,
                             xo_short          PsuedoColumn,
                             xo_short          ColumnType,
                             StringBuffer      Remarks )
   {
      // This maps the same fields to the same outputs as GetObjInfo, in the same order. Only the
      // string helper differs: AppendEx is used instead of Append. The numeric outputs are
      // identical between the two methods.
      AppendEx(TableQualifier,this.TableQualifier);
      AppendEx(TableOwner,    this.TableOwner);
      AppendEx(TableName,     this.TableName);
      AppendEx(ColumnName,    this.ColumnName);
      if (DataType != null)
      {
         DataType.setVal( this.DataType);
      }
      AppendEx(TypeName,     this.TypeName);
      // The null checks on the holders match GetObjInfo, so callers can leave out any numeric
      // output here too.
      if (CharMaxLength != null)
      {
         CharMaxLength.setVal( this.CharMaxLength);
      }
      if (NumericPrecision != null)
      {
         NumericPrecision.setVal( this.NumericPrecision);
      }
      if (NumericPrecisionRadix != null)
      {
         NumericPrecisionRadix.setVal( this.NumericPrecisionRadix);
      }
      if (NumericScale != null)
      {
         NumericScale.setVal( this.NumericScale);
      }
      if (Nullable != null)
      {
         Nullable.setVal( this.Nullable);
      }
      if (Scope != null)
      {
         Scope.setVal( this.Scope);
      }
      // UserData, OperatorSupport and Remarks pass through AppendEx like the name strings.
      AppendEx(UserData, this.UserData);
      AppendEx(OperatorSupport,this.OperatorSupport);
      if (PsuedoColumn != null)
      {
         PsuedoColumn.setVal( this.PsuedoColumn);
      }
      if (ColumnType != null)
      {
         ColumnType.setVal( this.ColumnType);
      }
      AppendEx(Remarks, this.Remarks);
   }
   
   /**
    * Each getter returns the stored reference itself, which is null on a default-constructed
    * object.
    */
   public String getTableQualifier()
   {
      return this.TableQualifier;
   }
   public String getTableOwner()
   {
      return this.TableOwner;
   }
   public String getTableName()
   {
      return this.TableName;
   }
   public String getColumnName()
   {
      return this.ColumnName;
   }
}
