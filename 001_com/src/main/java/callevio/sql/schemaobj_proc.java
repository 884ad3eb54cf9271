/*
 * Holds one stored procedure's catalog entry: qualifier, owner and procedure name, counts of input
 * parameters, output parameters and result sets, a procedure type code, user data and remarks.
 * Both constructors, the default constructor and SetObjInfo store values through
 * init_schemaobj_proc, which overwrites all nine fields. GetObjInfo and GetObjInfoEx copy every
 * field into caller-supplied StringBuffers and xo_int/xo_short holders, and skip null holders. The
 * two differ only in whether strings go through the inherited Append or AppendEx. The getters
 * cover the three name strings.
 */
package callevio.sql;

public class schemaobj_proc extends base_schemaobj
{
   private String          Qualifier;
   private String          Owner;
   private String          ProcName;
   /**
    * The three counts are stored as given. Nothing here keeps them non-negative or checks them
    * against each other.
    */
   private int         NumInputParams;
   private int         NumOutputParams;
   private int         NumResultSets;
   /**
    * ProcType is the only short field, so it is the only value handed to an xo_short holder.
    */
   private short          ProcType;
   private String          UserData;
   private String          Remarks;
   
   /**
    * Every setting path ends here and all nine fields are replaced together, so a caller changing
    * one value must pass the rest back in.
    */
   private void   init_schemaobj_proc( String          Qualifier,
                                       String          Owner,
                                       String          ProcName,
                                       int         NumInputParams,
                                       int         NumOutputParams,
                                       int         NumResultSets,
                                       short          ProcType,
                                       String          UserData,
                                       String          Remarks )
   {
      this.Qualifier        = Qualifier;
      this.Owner            = Owner;
      this.ProcName         = ProcName;
      this.NumInputParams   = NumInputParams;
      this.NumOutputParams  = NumOutputParams;
      this.NumResultSets    = NumResultSets;
      this.ProcType         = ProcType;
      this.UserData         = UserData;
      this.Remarks          = Remarks;
   }

   /**
    * The base argument is passed on to base_schemaobj's constructor, which Java requires to run
    * before this class assigns its own fields.
    */
   public         schemaobj_proc(   String        Qualifier,
                                    String        Owner,
                                    String        ProcName,
                                    int           NumInputParams,
                                    int           NumOutputParams,
                                    int           NumResultSets,
                                    short         ProcType,
                                    String        UserData,
                                    String        Remarks,
                                    int           base
                              )
   {
      super(base);
      
      init_schemaobj_proc( Qualifier,
                           Owner,
                           ProcName,
                           NumInputParams,
                           NumOutputParams,
                           NumResultSets,
                           ProcType,
                           UserData,
                           Remarks );
   }

   /**
    * This overload leaves the base part to base_schemaobj's no-argument constructor, which Java
    * calls implicitly.
    */
   public         schemaobj_proc(   String        Qualifier,
                                    String        Owner,
                                    String        ProcName,
                                    int           NumInputParams,
                                    int           NumOutputParams,
                                    int           NumResultSets,
                                    short         ProcType,
                                    String        UserData,
                                    String        Remarks )
   {
      init_schemaobj_proc( Qualifier,
                           Owner,
                           ProcName,
                           NumInputParams,
                           NumOutputParams,
                           NumResultSets,
                           ProcType,
                           UserData,
                           Remarks );
   }

   /**
    * The default entry has null strings and zero counts. GetObjInfo on it writes 0 into every
    * numeric holder.
    */
   public         schemaobj_proc()
   {
      init_schemaobj_proc( (String)null,
                           (String)null,
                           (String)null,
                           0,
                           0,
                           0,
                           (short)0,
                           (String)null,
                           (String)null );
   }
   //
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   //
   public void    SetObjInfo( String      Qualifier,
                              String      Owner,
                              String      ProcName,
                              int         NumInputParams,
                              int         NumOutputParams,
                              int         NumResultSets,
                              short       ProcType,
                              String      UserData,
                              String      Remarks)
   {
      // This replaces the whole entry. No earlier value survives a SetObjInfo call.
      init_schemaobj_proc( Qualifier,
                           Owner,
                           ProcName,
                           NumInputParams,
                           NumOutputParams,
                           NumResultSets,
                           ProcType,
                           UserData,
                           Remarks );
   }
   //
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   //
   public void    GetObjInfo( StringBuffer      Qualifier,
                              StringBuffer      Owner,
                              StringBuffer      ProcName,
                              xo_int            NumInputParams,
                              xo_int            NumOutputParams,
                              xo_int            NumResultSets,
                              xo_short          ProcType,
                              StringBuffer      UserData,
                              StringBuffer      Remarks )
   {
      // The three name strings are copied first through the inherited Append, each into the buffer
      // at the matching position.
      Append(Qualifier, this.Qualifier);
      Append(Owner,     this.Owner);
      Append(ProcName,this.ProcName);
      
      // Each count is written only when its holder is non-null. A caller that needs only the
      // output count can pass null for the input count and the result set count.
      if (NumInputParams != null)
      {
         NumInputParams.setVal( this.NumInputParams);
      }
      if (NumOutputParams != null)
      {
         NumOutputParams.setVal( this.NumOutputParams);
      }
      if (NumResultSets != null)
      {
         NumResultSets.setVal( this.NumResultSets);
      }
      if (ProcType != null)
      {
         ProcType.setVal( this.ProcType);
      }
      // UserData and Remarks come last and use the same Append path as the names.
      Append(UserData, this.UserData);
      Append(Remarks, this.Remarks);
   }
   //
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   //
   public void    GetObjInfoEx( StringBuffer      Qualifier,
                                StringBuffer      Owner,
                                StringBuffer      ProcName,
                                xo_int            NumInputParams,
                                xo_int            NumOutputParams,
                                xo_int            NumResultSets,
                                xo_short          ProcType,
                                StringBuffer      UserData,
                                StringBuffer      Remarks                                
                              )
   {
      // This maps fields to outputs in the same order as GetObjInfo. AppendEx replaces Append for
      // the strings, and the numeric outputs are the same.
      AppendEx(Qualifier, this.Qualifier);
      AppendEx(Owner,     this.Owner);
      AppendEx(ProcName,this.ProcName);
      
      // The null checks keep the numeric outputs optional here too, avoiding a
      // NullPointerException.
      if (NumInputParams != null)
      {
         NumInputParams.setVal( this.NumInputParams);
      }
      if (NumOutputParams != null)
      {
         NumOutputParams.setVal(this.NumOutputParams);
      }
      if (NumResultSets != null)
      {
         NumResultSets.setVal( this.NumResultSets);
      }
      if (ProcType != null)
      {
         ProcType.setVal( this.ProcType);
      }
      // UserData and Remarks go through AppendEx like the other strings in this method.
      AppendEx(UserData, this.UserData);
      AppendEx(Remarks, this.Remarks);
   }
   
   /**
    * The getters return the stored references, which are null on a default-constructed entry.
    */
   public String  getQualifier()
   {
      return this.Qualifier;
   }
   public String  getOwner()
   {
      return this.Owner;
   }
   public String    getProcName()
   {
      return this.ProcName;
   }
}
