package com.garnetor.util;

import antlr.collections.AST;

import java.lang.reflect.Method;

/**
 * Source information of one class, read by <code>JavaTool</code> from the
 * class' .java file. It finds the source declaration of the class' methods.
 *
 */
public final class ClassInfo implements JavaTokenTypes {

   private Class  clazz;
   private AST    classAST;

   /**
    * Creates class information from the parsed declaration of the class.
    *
    * @param clazz class the source belongs to
    * @param classAST CLASS_DEF or INTERFACE_DEF node of the class
    */
   ClassInfo(Class clazz, AST classAST) {
      this.clazz     = clazz;
      this.classAST  = classAST;
   }

   // Public methods ---------------------------------------------------------

   /**
    * Finds source information for given method declared in this class. The
    * method is searched among the methods declared directly in the class'
    * body, by its name, parameter count and parameter types. Where the types
    * cannot be compared (type variables of generic code) and only one method
    * of that name and parameter count is declared, that one is taken.
    *
    * @param method method to get source information for
    *
    * @return method information or null if the method is not found in source
    */
   public MethodInfo getMethodInfo(Method method) {
      AST objBlock = JavaTool.findChild(classAST, OBJBLOCK);

      // Also null when the class body has no OBJBLOCK node.
      if (objBlock == null || method.getDeclaringClass() != clazz) {
         // only methods declared in this class are in its source
         return null;
      }

      Class[]  paramTypes  = method.getParameterTypes();
      AST      candidate   = null;
      int      candidates  = 0;

      // Only direct members are scanned, so methods of nested or anonymous classes are never
      // matched.
      for (AST member = objBlock.getFirstChild(); member != null;
           member = member.getNextSibling()) {
         if (member.getType() != METHOD_DEF
             || !method.getName().equals(
                   JavaTool.findChild(member, IDENT).getText())) {
            continue;
         }

         AST   params      = JavaTool.findChild(member, PARAMETERS);
         AST   param       = params.getFirstChild();
         int   i           = 0;
         boolean typesMatch = true;

         // Compare the source parameters with the runtime ones in order.
         while (param != null && i < paramTypes.length) {
            // A mismatch does not stop the walk, so i still reaches the full parameter count for
            // the count check below.
            if (!typeMatches(JavaTool.findChild(param, TYPE), paramTypes[i])) {
               typesMatch = false;
            }
            param = param.getNextSibling();
            i++;
         }

         if (param != null || i != paramTypes.length) {
            // other parameter count
            continue;
         }

         if (typesMatch) {
            return new MethodInfo(method, member);
         }

         // Right count but unmatched types, as for a type variable T seen at runtime as its bound;
         // remembered in case it is the only one.
         candidate = member;
         candidates++;
      }

      // Two or more such candidates are ambiguous, so null is returned rather than a guess.
      if (candidates == 1) {
         return new MethodInfo(method, candidate);
      }

      return null;
   }

   // Private methods --------------------------------------------------------

   /**
    * Checks whether type written in source denotes given class. The source
    * name may be fully qualified or written without the package; a nested
    * class may be written by its outer class' name and its own, or by its own
    * name only.
    *
    * @param typeNode TYPE node of the parameter
    * @param paramType runtime parameter type
    *
    * @return true if the source type names the class
    */
   private static boolean typeMatches(AST typeNode, Class paramType) {
      String   srcName  = JavaTool.getTypeName(typeNode);
      // '$' becomes '.' so a nested class compares as written in source: Outer$Inner gives
      // Outer.Inner.
      String   clsName  = JavaTool.getTypeName(paramType).replace('$', '.');

      if (srcName.equals(clsName)) {
         return true;
      }

      Package  pkg      = JavaTool.getPackage(paramType);

      // The default package has an empty name; nothing is stripped then.
      if (pkg != null && pkg.getName().length() > 0
          && clsName.startsWith(pkg.getName() + ".")) {
         // strip package name
         clsName = clsName.substring(pkg.getName().length() + 1);
      }

      // After stripping, "Outer.Inner" matches source "Outer.Inner" exactly and "Inner" by suffix;
      // the leading dot keeps "Inner" from matching "XInner".
      return clsName.equals(srcName) || clsName.endsWith("." + srcName);
   }
}
