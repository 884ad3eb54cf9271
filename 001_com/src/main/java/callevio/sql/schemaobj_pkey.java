/*
 * Holds one primary-key column entry: the qualifier, owner, table and column name, the column's
 * key sequence number, and the key's name. Every constructor and SetObjInfo store values through
 * init_schemaobj_pkey, which replaces all six fields. GetObjInfo and GetObjInfoEx copy them out
 * into caller-supplied StringBuffers and an xo_short holder, and differ only in whether strings go
 * through the inherited Append or AppendEx. The getters expose the four name strings.
 */
package callevio.sql;

public class schemaobj_pkey extends base_schemaobj
{
   private String             PKTableQualifier;
   private String             PKTableOwner;
   private String             PKTableName;
   private String             PKColumnName;
   private short              KeySeq;
   private String             PKName;
   
   /**
    * Each of the three setting paths (two constructors and SetObjInfo) ends up here, and all six
    * fields are overwritten together.
    */
   private void   init_schemaobj_pkey(  String           PKTableQualifier,
                                        String           PKTableOwner,
                                        String           PKTableName,
                                        String           PKColumnName,
                                        short            KeySeq,
                                        String           PKName)
   {
      this.PKTableQualifier = PKTableQualifier;
      this.PKTableOwner     = PKTableOwner;
      this.PKTableName      = PKTableName;
      this.PKColumnName     = PKColumnName;
      this.KeySeq           = KeySeq;
      this.PKName           = PKName;
   }

   /**
    * The base argument goes to base_schemaobj's constructor. Java requires that call to run before
    * the key fields are set.
    */
   public         schemaobj_pkey(   String        PKTableQualifier,
                                    String        PKTableOwner,
                                    String        PKTableName,
                                    String        PKColumnName,
                                    short         KeySeq,
                                    String        PKName,
                                    int           base )
   {
      super(base);
      
      init_schemaobj_pkey( PKTableQualifier,
                           PKTableOwner,
                           PKTableName,
                           PKColumnName,
                           KeySeq,
                           PKName);
   }

   /**
    * With no base argument, Java implicitly runs base_schemaobj's no-argument constructor first.
    */
   public         schemaobj_pkey(   String        PKTableQualifier,
                                    String        PKTableOwner,
                                    String        PKTableName,
                                    String        PKColumnName,
                                    short         KeySeq,
                                    String        PKName)
   {
      init_schemaobj_pkey( PKTableQualifier,
                           PKTableOwner,
                           PKTableName,
                           PKColumnName,
                           KeySeq,
                           PKName);
   }
   
   /**
    * The default entry has null strings and a KeySeq of 0. The casts only tell the helper which
    * parameter each literal fills.
    */
   public         schemaobj_pkey()
   {
      init_schemaobj_pkey( (String) null,
                           (String) null,
                           (String) null,
                           (String) null,
                           (short)  0,
                           (String) null);
   }

   //
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   // SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo() SetObjInfo()
   //
   public void    SetObjInfo( String      PKTableQualifier,
                              String      PKTableOwner,
                              String      PKTableName,
                              String      PKColumnName,
                              short      KeySeq,
                              String      PKName )
   {
      // This replaces all six values at once, exactly as construction does.
      init_schemaobj_pkey( PKTableQualifier,
                           PKTableOwner,
                           PKTableName,
                           PKColumnName,
                           KeySeq,
                           PKName);
   }
   
   //
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   // GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo() GetObjInfo()
   //
   public void    GetObjInfo( StringBuffer   PKTableQualifier,
                              StringBuffer   PKTableOwner,
                              StringBuffer   PKTableName,
                              StringBuffer   PKColumnName,
                              xo_short       KeySeq,
                              StringBuffer   PKName )
   {
      // Each string field goes to the buffer at the matching position through the inherited
      // Append. KeySeq is written only when a holder is supplied.
      Append(PKTableQualifier, this.PKTableQualifier);
      Append(PKTableOwner,     this.PKTableOwner);
      Append(PKTableName,      this.PKTableName);
      Append(PKColumnName,     this.PKColumnName);
      if (KeySeq != null)
      {
         KeySeq.setVal( this.KeySeq);
      }
      Append(PKName, this.PKName);
   }
   //
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   // GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx() GetObjInfoEx()
   //
   public void    GetObjInfoEx( StringBuffer  PKTableQualifier,
                                StringBuffer  PKTableOwner,
                                StringBuffer  PKTableName,
                                StringBuffer  PKColumnName,
                                xo_short      KeySeq,
                                StringBuffer  PKName )
   {
      // This follows the same order and null-holder rule as GetObjInfo, with AppendEx in place of
      // Append for the strings.
      AppendEx(PKTableQualifier,this.PKTableQualifier);
      AppendEx(PKTableOwner,    this.PKTableOwner);
      AppendEx(PKTableName,     this.PKTableName);
      AppendEx(PKColumnName,    this.PKColumnName);
      if (KeySeq != null)
      {
         KeySeq.setVal( this.KeySeq);
      }
      AppendEx(PKName, this.PKName);
   }
   
   /**
    * The getters return the stored references, which are null on a default-constructed object.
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
}
