package com.garnetor.util;

import antlr.collections.AST;

import java.lang.reflect.Method;

/**
 * Source information of one method, as found by <code>ClassInfo</code>. It
 * gives the parameter names written in the method's source, which reflection
 * does not provide.
 *
 */
public final class MethodInfo implements JavaTokenTypes {

   private Method  method;
   private AST     methodAST;

   /**
    * Creates method information from the parsed declaration of the method.
    *
    * @param method method the source belongs to
    * @param methodAST METHOD_DEF node of the method
    */
   MethodInfo(Method method, AST methodAST) {
      this.method     = method;
      this.methodAST  = methodAST;
   }

   // Public methods ---------------------------------------------------------

   /**
    * Gets names of method's parameters as written in source, in their order.
    *
    * @return parameter names; an empty array for a method without parameters
    */
   public String[] getParameterNames() {
      AST      params  = JavaTool.findChild(methodAST, PARAMETERS);
      // Sized from the runtime count; ClassInfo only pairs a declaration with a method of the same
      // parameter count, so the loop fits.
      String[] ret     = new String[method.getParameterTypes().length];
      int      i       = 0;

      for (AST param = params.getFirstChild(); param != null;
           param = param.getNextSibling()) {
         // Takes the IDENT child of each parameter node, in declaration order.
         ret[i++] = JavaTool.findChild(param, IDENT).getText();
      }

      return ret;
   }
}
