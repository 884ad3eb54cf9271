package com.garnetor.util;

import antlr.collections.AST;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.SecureClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class utilizes ANTLR srource parser to get java source information.
 *
 */
public final class JavaTool implements JavaTokenTypes {

   // Public methods ---------------------------------------------------------

   /**
    * Contruct ClassInfo instance for given <code>Class</code> object. It will
    * try to load .java file for this class using classloaders of given class.
    * If it cannot be loaded, method will return null.
    *
    * @param clazz Class to get source for
    *
    * @return ready classinfo containing class' source for this class
    */
   public static ClassInfo getClassInfo(Class clazz) {
      return getClassInfo(clazz, null);
   }

   /**
    * Contruct classInfo instance for given <code>Class</code> object. It will
    * try to load .java file for this class using classloader, if it is not
    * null, or classloaders of given class. If it cannot be loaded, method
    * will return null.
    *
    * @param clazz Class to get source for
    * @param classloader classloader used to load source
    *
    * @return ready classinfo containing class' source for this class
    */
   public static ClassInfo getClassInfo(Class clazz,
                                        ClassLoader classloader) {
      // use classloader specified in parameter if exists
      if (classloader == null) {
         classloader = clazz.getClassLoader();
      }

      if (classloader == null) {
         // bootstrap class, there is no classloader to load its source
         return null;
      }

      /*
       * Usage of Java inner classes introduces the biggest (and more or
       * less only) problem with obtaining class source - source for inner
       * class is not loaded automatically but only with it's outer class.
       * The following snippet extracts classname(s) of inner class(es), the
       * top-level classname is assigned to resourceName variable.
       */
      List    subClassList  = new ArrayList(2);
      String  clazzName     = clazz.getName();
      String  resourceName  = clazzName;
      int     ix;
      int     lastIx;

      // Nested class names are split on '$'. "a.b.Outer$In$Deep" gives resourceName "a.b.Outer"
      // and subClassList ["In", "Deep"], because only the top-level class has a .java file of its
      // own.
      if ((ix = clazzName.indexOf('$')) != -1) {
         resourceName = clazzName.substring(0, ix);
         lastIx       = ix;

         // Each segment between two '$' signs is one nesting level. The segments are kept in
         // outer-to-inner order for the descent below.
         while ((ix = clazzName.indexOf('$', lastIx + 1)) != -1) {
            subClassList.add(clazzName.substring(lastIx + 1, ix));
            lastIx = ix;
         }

         // The segment after the last '$' is the innermost class itself.
         subClassList.add(clazzName.substring(lastIx + 1));
      }

      // Looks up the source of the top-level class, e.g. "a/b/Outer.java", as a resource of the
      // chosen loader.
      URL resourceURL = classloader.getResource(
                           resourceName.replace('.', '/') + ".java"
                        );

      if (resourceURL == null) {
         // can't find resource
         return null;
      }

      // get AST from java source
      AST resourceAST = createAST(resourceURL);

      if (resourceAST == null) {
         // something went wrong during AST creation
         return null;
      }

      // determine java package name
      String packageName = "";
      AST    classAST    = resourceAST;

      // A package declaration, when present, is the first node of the compilation unit. Without
      // one, the package stays "" (the default package).
      if (resourceAST.getType() == PACKAGE_DEF) {
         packageName = getPackageName(resourceAST);
      }

      // The package declared in the source must equal the runtime package exactly. A .java file
      // with the same class name in another package is rejected.
      if (clazz.getPackage() != null) {
         if (!packageName.equals(clazz.getPackage().getName())) {
            // java package variable does not match one found in source
            return null;
         }
      } else if (packageName.length() > 0) {
         // class is in default java package, while default package derived
         // from source does not match this assumption
         return null;
      }

      // by default first type definition is taken
      if (   classAST.getType() != CLASS_DEF
          && classAST.getType() != INTERFACE_DEF) {
         // The root may be the package or an import, so skip to the first class or interface among
         // the top-level siblings. Only this first type is compared below, so a class declared
         // after another top-level type in the same file yields null.
         classAST = findSibling(resourceAST, CLASS_DEF, INTERFACE_DEF);

         if (classAST == null) {
            return null;
         }
      }

      // check class name
      String refClassFlatName;

      if (packageName.length() > 0) {
         int  packageNameLen  = packageName.length();

         // Strip the package and its dot: "a.b.Outer" with package "a.b" (length 3) gives
         // substring(4) = "Outer".
         refClassFlatName = resourceName.substring(packageNameLen + 1);
      } else {
         // don't need to strip package name
         refClassFlatName = resourceName;
      }

      // The first top-level type must carry the class name; otherwise the file is not taken as its
      // source.
      if (!refClassFlatName.equals(findChild(classAST, IDENT).getText())) {
         return null;
      }

      // inner class info from classname(s) obtained previously
      Iterator subClassItr  = subClassList.iterator();
      String   name         = null;

      // Descend one nesting level per name. Only the first class or interface in each body is
      // compared, so a nested type declared after another one yields null.
      while (subClassItr.hasNext()) {
         name = (String)subClassItr.next();

         AST temp = findChild(classAST, OBJBLOCK);

         if (temp == null) {
            return null;
         }

         classAST = findChild(temp, CLASS_DEF, INTERFACE_DEF);

         if (classAST == null || !name.equals(findChild(classAST, IDENT).getText())) {
            return null;
         }
      }

      // classAST now points at the declaration of clazz itself, whether top-level or innermost
      // nested.
      return new ClassInfo(clazz, classAST);
   }

   // Private methods --------------------------------------------------------

   /**
    * Extracts package name from package definition.
    *
    * @param packageDef tree of package definition
    *
    * @return package name
    */
   private static String getPackageName(AST packageDef) {
      StringBuffer ret = new StringBuffer("");

      // The first child of PACKAGE_DEF holds the dotted name.
      getPackageName(packageDef.getFirstChild(), ret);
      return ret.toString();
   }

   /**
    * Recursively appends package name information present in package
    * definition.
    *
    * @param node node found by parser
    * @param pkgName package name buffer
    */
   private static void getPackageName(AST node, StringBuffer pkgName) {
      // Dotted names nest to the left: "a.b.c" is DOT(DOT(a, b), c). The left side is written
      // first, then the dot, then the right identifier. Any other node type is rejected with a
      // RuntimeException.
      if (node.getType() == IDENT) {
         pkgName.append(node.getText());
      } else if (node.getType() == DOT) {
         AST child = node.getFirstChild();

         getPackageName(child, pkgName);
         pkgName.append(".");
         getPackageName(child.getNextSibling(), pkgName);
      } else {
         throw new RuntimeException("Bad AST (type=" + node.getType() + ")");
      }
   }

   /**
    * Create ANTLR AST using java parser.
    *
    * @param fileURL URL of .java file to parse
    *
    * @return root node of created AST
    */
   private static AST createAST(URL fileURL) {
      InputStream fileIS = null;

      try {
         String     fileName  = fileURL.toExternalForm();

         fileIS = fileURL.openStream();

         final JavaLexer     lexer  = new JavaLexer(fileIS);

         lexer.setFilename(fileName);

         final JavaParser  parser = new JavaParser(lexer);

         parser.setFilename(fileName);
         // Parses the whole file. The resulting AST is the first top-level node (package, import
         // or type), and the others follow as its siblings.
         parser.compilationUnit();
         fileIS.close();
         return parser.getAST();
      } catch (Exception e) {
         // Any lexing, parsing or I/O failure gives null. The stream is closed here too, because
         // the close on the success path was not reached.
         if (fileIS != null) {
            try {
               fileIS.close();
            } catch (Exception ioe) {
               // nothing to do
            }
         }

         return null;
      }
   }

   /**
    * Search given <code>type</code> child in given AST.
    *
    * @param node node to find child for
    * @param type AST needed node type
    *
    * @return found node
    */
   static AST findChild(AST node, int type) {
      // Returns null when no direct child has the type; deeper descendants are not searched.
      AST child = node.getFirstChild();

      while (child != null && child.getType() != type) {
         child = child.getNextSibling();
      }

      return child;
   }

   /**
    * Search first child of given <code>type1</code> or <code>type2</code>
    * in given AST.
    *
    * @param node node to find child for
    * @param type1 first possible child's AST type 
    * @param type2 second possible child's AST type 
    *
    * @return found node
    */
   static AST findChild(AST node, int type1, int type2) {
      AST child = node.getFirstChild();

      while (   child != null
             && child.getType() != type1
             && child.getType() != type2) {
         child = child.getNextSibling();
      }

      return child;
   }

   /**
    * Search given <code>type</code> sibling in given AST.
    *
    * @param node node to find sibling for
    * @param type AST needed node type
    *
    * @return found node
    */
   static AST findSibling(AST node, int type) {
      // Starts at the next sibling, so node itself is never returned even if it has the type.
      AST sibling = node.getNextSibling();

      while (sibling != null && sibling.getType() != type) {
         sibling = sibling.getNextSibling();
      }

      return sibling;
   }

   /**
    * Search first sibling of given <code>type1</code> or <code>type2</code>
    * in given AST.
    *
    * @param node node to find sibling for
    * @param type1 first possible child's AST type 
    * @param type2 second possible child's AST type 
    *
    * @return found node
    */
   static AST findSibling(AST node, int type1, int type2) {
      AST sibling = node.getNextSibling();

      while (   sibling != null
             && sibling.getType() != type1
             && sibling.getType() != type2) {
         sibling = sibling.getNextSibling();
      }

      return sibling;
   }

   /**
    * Gets type name. Actually extracts type from argument's child and returns
    * it as a string.
    *
    * @param typeNode node with TYPE value type which node has single child
    *        with type name and optional array specifiers as siblings
    *
    * @returns type name with array specifiers
    */
   static String getTypeName(AST typeNode) {
      StringBuffer sBuf = new StringBuffer();

      getTypeName(typeNode.getFirstChild(), sBuf);
      return sBuf.toString();
   }

   /**
    * Handler for getTypeName() method. It appends type name and array
    * specifier of given <code>typeNode</code> to the buffer <code>ret</code>.
    * Containing recursive next sibling handling this method handles array
    * specfiers on one level.
    *
    * @param typeNode AST node containing TYPE information
    * @param ret StringBuffer to append string information to
    */
   private static void getTypeName(AST typeNode, StringBuffer ret) {
      if (typeNode == null){
         return;
      }

      // In-order walk: first child, then the node's own text, then the first child's next sibling.
      // For DOT(DOT(java, lang), String) this yields "java" "." "lang" "." "String".
      AST fChild = typeNode.getFirstChild();

      if (fChild != null) {
         getTypeName(fChild, ret);
      }

      ret.append(typeNode.getText());

      if (fChild != null) {
         getTypeName(fChild.getNextSibling(), ret);
      }
   }

   /**
    * Gets array type name for given class as it is used in source, i.e. most
    * inner type with array level dimension. The method is different
    * getName method in <CODE>Class</CODE> object only in array handling.
    * GetName method returns array types using object classes representation,
    * while this method simply returns class name followed by one "[" for
    * each array dimension as ie. <CODE>java.lang.String[</CODE>.
    *
    * @param clazz class to get name for
    *
    * @return array type name
    */
   static String getTypeName(Class clazz) {
      StringBuffer  sbRet  = new StringBuffer("");

      // Each dimension adds one "[" after the element name: String[][] gives "java.lang.String[[",
      // and int[] gives "int[".
      while (clazz.isArray()) {
         clazz = clazz.getComponentType();
         sbRet.append("[");
      }

      return clazz.getName() + sbRet.toString();
   }

   /**
    * Gets array package for given class. This method returns package of the
    * most inner type in array.
    *
    * @param clazz class to get package for
    *
    * @return package of the most inner type
    */
   static Package getPackage(Class clazz) {
      while (clazz.isArray()) {
         clazz = clazz.getComponentType();
      }

      return clazz.getPackage();
   }

   /**
    * Loads class from given compiled class file using a new internal
    * classloader.
    *
    * @param path full path to compiled java class
    *
    * @return <code>Class</code> instance for loaded class or null
    */
   public static Class getClass(String path) {
      // A fresh loader per call, so the same bytes can be defined again; each call gives a
      // distinct Class.
      InternalCL iCL = new InternalCL();

      return iCL.getClass(path);
   }

   /**
    * Loads class contained in byte array using a new internal classloader.
    *
    * @param bytes bytecode of compiled java class
    *
    * @return <code>Class</code> instance for loaded class or null
    */
   public static Class getClass(byte[] bytes) {
      InternalCL iCL = new InternalCL();

      return iCL.getClass(bytes);
   }

   private static Map      constMap;
   static Class            tokenTypesClass;

   static {
      try {
         // Reads the public int fields of JavaTokenTypes by reflection. On any failure constMap
         // stays null, and getConstName then returns null.
         Field[]  fieldA  = (tokenTypesClass == null
                             ? (tokenTypesClass = 
                                JavaTool.classForName("com.garnetor.util.JavaTokenTypes"))
                             : tokenTypesClass).getFields();

         // Sized so that all token constants fit under the default 0.75 load factor without
         // rehashing.
         constMap = new HashMap((int)(fieldA.length / 0.75));

         for (int i = 0; i < fieldA.length; i++) {
            // Maps each token value to its constant name; if two constants share a value, the
            // later field wins.
            constMap.put(new Integer(fieldA[i].getInt(null)),
                         fieldA[i].getName());
         }
      } catch (Exception e) {
         // some reflection problem occured
         // constMap will be null
      }
   }

   private static String getConstName(int constVal) {
      if (constMap == null) {
         return null;
      }

      return (String)constMap.get(new Integer(constVal));
   }

   // *** DEBUG ***
   private static void printAST(AST ast) {
      printAST(ast, "");
   }

   /**
    * Depth first: children are printed three spaces deeper, siblings at the same indent.
    */
   private static void printAST(AST ast, String prefix) {
      if (ast == null) {
         return;
      }

      System.out.println(prefix +
                         getConstName(ast.getType()) +
                         " \"" + ast.getText() + "\"");
      printAST(ast.getFirstChild(), prefix + "   ");
      printAST(ast.getNextSibling(), prefix);
   }

   // Test code
   public static void main(String[] args) throws Exception {
      if (args.length != 1) {
         throw new Exception("Usage: com.garnetor.util.JavaTool <class>");
      }

      printAST(createAST(ClassLoader.getSystemResource(
                            args[0].replace('.', '/') + ".java")));
      System.out.println("printed");
      Class clazz = Class.forName(args[0]);
      ClassInfo cInfo = getClassInfo(clazz);
      if (cInfo == null) {
         throw new Exception("Source for class " + args[0] + " not found!");
      }

      Method[] methodA = clazz.getDeclaredMethods();

      for (int i = 0; i < methodA.length; i++) {
         MethodInfo mInfo = cInfo.getMethodInfo(methodA[i]);

         if (mInfo == null) {
            System.err.println("Cannot find source for method "
                               + methodA[i] + "!");
         } else {
            System.out.println("Method: " + methodA[i].getName());

            String[] paramNames = mInfo.getParameterNames();

            if (paramNames != null) {
               for (int j = 0; j < paramNames.length; j++) {
                  System.out.println(">>> " + paramNames[j]);
               }
            }
         }
      }
   }

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // NoClassDefFoundError is an Error, so the catch (Exception) in the static initializer
         // does not absorb it.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Inner classes ----------------------------------------------------------

   /**
    * Inner classloader has for loading classes from class bytecode.
    */
   private static class InternalCL extends SecureClassLoader {
      public Class getClass(byte[] buf) {
         try {
            // A null name lets the class name be taken from the bytecode itself.
            Class ret = super.defineClass(null, buf, 0, buf.length);

            return ret;
         } catch (Exception e) {
            return null;
         }
      }

      public Class getClass(String path) {
         File cFile = new File(path);

         try {
            // A missing, non-regular or unreadable file yields null without an exception.
            if (!cFile.isFile() || !cFile.canRead()) {
               return null;
            }

            FileInputStream   fileIS   = new FileInputStream(cFile);
            int               index    = 0;
            int               read;
            // The whole file is read into one buffer sized by its length.
            byte[]            buf      =
               new byte[new Long(cFile.length()).intValue()];

            // read bytecode of given class
            try {
               // read may return fewer bytes than asked for, so loop until the buffer is full or
               // the stream ends.
               while (index != buf.length &&
                  -1 != (read =
                         fileIS.read(buf, index, buf.length - index))) {
                  index += read;
               }
            } finally {
               fileIS.close();
            }

            Class ret = super.defineClass(null, buf, 0, buf.length);

            return ret;
         } catch (Exception e) {
            return null;
         }
      }
   }
}
