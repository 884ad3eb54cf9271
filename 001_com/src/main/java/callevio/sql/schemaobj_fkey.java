/*
 * Holds one foreign-key link: the qualifier, owner, table and column name on the primary-key side
 * and on the foreign-key side, plus a key sequence number, update and delete rule codes, and the
 * names of both keys. Every constructor and SetObjInfo store values through init_schemaobj_fkey,
 * which overwrites all thirteen fields together. GetObjInfo and GetObjInfoEx copy the same fields,
 * in the same order, into caller-supplied StringBuffers and xo_short holders, and skip null
 * holders. They differ only in whether strings go through the inherited Append or AppendEx. The
 * getters expose the eight table and column name strings.
 */
package callevio.sql;

public class schemaobj_fkey extends base_schemaobj
{
   /**
    * The four PK fields name the referenced side of the link. They have the same shape as the
    * first four fields in schemaobj_pkey.
    */
   private String             PKTableQualifier;
   private String             PKTableOwner;
   private String             PKTableName;
   private String             PKColumnName;
   /**
    * The four FK fields name the referencing side of the link, and come in the same qualifier,
    * owner, table, column order as the PK fields.
    */
   private String             FKTableQualifier;
   private String             FKTableOwner;
   private String             FKTableName;
   private String             FKColumnName;
   /**
    * KeySeq, UpdateRule and DeleteRule are stored as given, with no range check. They reach
    * callers only through GetObjInfo or GetObjInfoEx.
    */
   private short              KeySeq;
   private short              UpdateRule;
   private short              DeleteRule;
   /**
    * FKName and PKName have no getters and are read only through the two GetObjInfo methods.
    */
   private String             FKName;
   private String             PKName;
   
   /**
    * All constructors and SetObjInfo funnel through here. It assigns every field from the
    * arguments, so changing one value means passing back all the others.
    */
   private void   init_schemaobj_fkey(  String          PKTableQualifier,
                                        String          PKTableOwner,
                                        String          PKTableName,
                                        String          PKColumnName,
                                        String          FKTableQualifier,
                                        String          FKTableOwner,
                                        String          FKTableName,
                                        String          FKColumnName,
                                        short           KeySeq,
                                        short           UpdateRule,
                                        short           DeleteRule,
                                        String          FKName,
                                        String          PKName )
   {
      this.PKTableQualifier   = PKTableQualifier;
      this.PKTableOwner       = PKTableOwner;
      this.PKTableName        = PKTableName;
      this.PKColumnName       = PKColumnName;
      this.FKTableQualifier   = FKTableQualifier;
      this.FKTableOwner       = FKTableOwner;
      this.FKTableName        = FKTableName;
      this.FKColumnName       = FKColumnName;
      this.KeySeq             = KeySeq;
      this.UpdateRule         = UpdateRule;
      this.DeleteRule         = DeleteRule;
      this.FKName             = FKName;
      this.PKName             = PKName;
   }
   
   /**
    * The trailing base argument goes to base_schemaobj's constructor. Java requires that call to
    * run before the key fields are assigned.
    */
   public         schemaobj_fkey(   String         PKTableQualifier,
                                    String         PKTableOwner,
                                    String         PKTableName,
                                    String         PKColumnName,
                                    String         FKTableQualifier,
                                    String         FKTableOwner,
                                    String         FKTableName,
                                    String         FKColumnName,
                                    short          KeySeq,
                                    short          UpdateRule,
                                    short          DeleteRule,
                                    String         FKName,
                                    String         PKName,
                                    int            base )
   {
      super(base);
      
      init_schemaobj_fkey( PKTableQualifier,
                           PKTableOwner,
                           PKTableName,
                           PKColumnName,
                           FKTableQualifier,
                           FKTableOwner,
                           FKTableName,
                           FKColumnName,
                           KeySeq,
                           UpdateRule,
                           DeleteRule,
                           FKName,
                           PKName);
   }
   
   /**
    * Without a base argument, Java implicitly runs base_schemaobj's no-argument constructor before
    * the fields are filled.
    */
   public         schemaobj_fkey(   String         PKTableQualifier,
                                    String         PKTableOwner,
                                    String         PKTableName,
                                    String         PKColumnName,
                                    String         FKTableQualifier,
                                    String         FKTableOwner,
                                    String         FKTableName,
                                    String         FKColumnName,
                                    short          KeySeq,
                                    short          UpdateRule,
                                    short          DeleteRule,
                                    String         FKName,
                                    String         PKName)
   {
      init_schemaobj_fkey( PKTableQualifier,
                           PKTableOwner,
                           PKTableName,
                           PKColumnName,
                           FKTableQualifier,
                           FKTableOwner,
                           FKTableName,
                           FKColumnName,
                           KeySeq,
                           UpdateRule,
                           DeleteRule,
                           FKName,
                           PKName);
   }
   
   /**
    * All ten strings start null and all three rule and sequence values start at 0. The casts tell
    * the helper which parameter each bare null or 0 fills.
    */
   public         schemaobj_fkey()
   {
      init_schemaobj_fkey( (String) null,
                           (String) null,
                           (String) null,
                           (String) null,
                           (String) null,
                           (String) null,
                           (String) null,
                           (String) null,
                           (short)  0,
                           (short)  0,
                           (short)  0,
                           (String) null,
                           (String) null);
   }
   
   //
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   //
   public void    SetObjInfo( String       PKTableQualifier,
                              String       PKTableOwner,
                              String       PKTableName,
                              String       PKColumnName,
                              String       FKTableQualifier,
                              String       FKTableOwner,
                              String       FKTableName,
                              String       FKColumnName,
                              short        KeySeq,
                              short        UpdateRule,
                              short        DeleteRule,
                              String       FKName,
                              String       PKName )
   {
      // This replaces all thirteen values at once. Nothing from the earlier state is kept.
      init_schemaobj_fkey( PKTableQualifier,
                           PKTableOwner,
                           PKTableName,
                           PKColumnName,
                           FKTableQualifier,
                           FKTableOwner,
                           FKTableName,
                           FKColumnName,
                           KeySeq,
                           UpdateRule,
                           DeleteRule,
                           FKName,
                           PKName);
   }

   //
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   //
   public void    GetObjInfo( StringBuffer PKTableQualifier,
                              StringBuffer PKTableOwner,
                              StringBuffer PKTableName,
                              StringBuffer PKColumnName,
                              StringBuffer FKTableQualifier,
                              StringBuffer FKTableOwner,
                              StringBuffer FKTableName,
                              StringBuffer FKColumnName,
                              xo_short     KeySeq,
                              xo_short     UpdateRule,
                              xo_short     DeleteRule,
                              StringBuffer FKName,
                              StringBuffer PKName)
   {
      // The PK strings are copied first and the FK strings after, each to the buffer at the same
      // position in the argument list. A caller who mixes up that order gets the two sides swapped
      // with no error.
      Append(PKTableQualifier,this.PKTableQualifier);
      Append(PKTableOwner,    this.PKTableOwner);
      Append(PKTableName,     this.PKTableName);
      Append(PKColumnName,    this.PKColumnName);
      Append(FKTableQualifier,this.FKTableQualifier);
      Append(FKTableOwner,    this.FKTableOwner);
      Append(FKTableName,     this.FKTableName);
      Append(FKColumnName,    this.FKColumnName);
      // Each short value is written only when its xo_short holder is non-null, so callers can
      // leave out any of the three.
      if (KeySeq != null)
      {
         KeySeq.setVal( this.KeySeq);
      }
      if (UpdateRule != null)
      {
         UpdateRule.setVal( this.UpdateRule);
      }
      if (DeleteRule != null)
      {
         DeleteRule.setVal( this.DeleteRule);
      }
      // The two key names come last and use the same inherited Append as the table and column
      // strings.
      Append(FKName, this.FKName);
      Append(PKName, this.PKName);
   }

   //
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   //
   public void    GetObjInfoEx( StringBuffer    PKTableQualifier,
                                StringBuffer    PKTableOwner,
                                StringBuffer    PKTableName,
                                StringBuffer    PKColumnName,
                                StringBuffer    FKTableQualifier,
                                StringBuffer    FKTableOwner,
                                StringBuffer    FKTableName,
                                StringBuffer    FKColumnName,
                                xo_short        KeySeq,
                                xo_short        UpdateRule,
                                xo_short        DeleteRule,
                                StringBuffer    FKName,
                                StringBuffer    PKName )
   {
      // This has the same field-to-output mapping and order as GetObjInfo. Only the string helper
      // differs, AppendEx instead of Append, so the numeric outputs match exactly.
      AppendEx(PKTableQualifier,this.PKTableQualifier);
      AppendEx(PKTableOwner,    this.PKTableOwner);
      AppendEx(PKTableName,     this.PKTableName);
      AppendEx(PKColumnName,    this.PKColumnName);
      AppendEx(FKTableQualifier,this.FKTableQualifier);
      AppendEx(FKTableOwner,    this.FKTableOwner);
      AppendEx(FKTableName,     this.FKTableName);
      AppendEx(FKColumnName,    this.FKColumnName);
      // As in GetObjInfo, a null holder is skipped rather than dereferenced, which avoids a
      // NullPointerException.
      if (KeySeq != null)
      {
         KeySeq.setVal( this.KeySeq);
      }
      if (UpdateRule != null)
      {
         UpdateRule.setVal(this.UpdateRule);
      }
      if (DeleteRule != null)
      {
         DeleteRule.setVal(this.DeleteRule);
      }
      // FKName and PKName go through AppendEx the same way as the table and column strings above.
      AppendEx(FKName, this.FKName);
      AppendEx(PKName, this.PKName);
   }

   /**
    * Each getter returns the stored reference itself. On a default-constructed object the result
    * is null.
    */
   public String  getPKTableQualifier()
   {
      return this.PKTableQualifier;
   }
   public String  getPKTableOwner()
   {
      return this.PKTableOwner;
   }
   public String  getPKTableName()
   {
      return this.PKTableName;
   }
   public String  getPKColumnName()
   {
      return this.PKColumnName;
   }
   /**
    * The FK-side getters mirror the PK-side ones above, field for field.
    */
   public String  getFKTableQualifier()
   {
      return this.FKTableQualifier;
   }
   public String  getFKTableOwner()
   {
      return this.FKTableOwner;
   }
   public String  getFKTableName()
   {
      return this.FKTableName;
   }
   public String  getFKColumnName()
   {
      return this.FKColumnName;
   }
}
