/*
 * Checks that JavaTool recovers method parameter names by parsing Java source that it finds
 * through a class loader. The sources helper builds a loader over the module's source folder.
 * Overloads are told apart by their parameter types, a nested class is reached through its binary
 * $ name, and a class whose source is not found gives null.
 */
package com.garnetor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import antlr.collections.AST;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class JavaToolTest {

   /** Reads the sources of this module (the working directory is the module folder). */
   private static ClassLoader sources() throws Exception {
      // With a null parent the loader delegates only to the bootstrap loader, so nothing comes
      // from the test classpath.
      return new URLClassLoader(new URL[] {new File("src/main/java").toURI().toURL()}, null);
   }

   @Test
   public void readsParameterNamesOfOverloadedMethodsFromSource() throws Exception {
      ClassInfo info = JavaTool.getClassInfo(JavaTool.class, sources());

      // getDeclaredMethod also finds non-public methods, which getMethod does not. The two
      // getClass overloads differ only in taking String or byte[].
      assertArrayEquals(new String[] {"node", "type1", "type2"},
         info.getMethodInfo(JavaTool.class.getDeclaredMethod(
            "findSibling", new Class[] {AST.class, int.class, int.class})).getParameterNames());
      assertArrayEquals(new String[] {"path"},
         info.getMethodInfo(JavaTool.class.getMethod(
            "getClass", new Class[] {String.class})).getParameterNames());
      assertArrayEquals(new String[] {"bytes"},
         info.getMethodInfo(JavaTool.class.getMethod(
            "getClass", new Class[] {byte[].class})).getParameterNames());
   }

   @Test
   public void descendsToNestedClass() throws Exception {
      Class inner = Class.forName("com.garnetor.util.JavaTool$InternalCL");

      assertArrayEquals(new String[] {"buf"},
         JavaTool.getClassInfo(inner, sources()).getMethodInfo(
            inner.getMethod("getClass", new Class[] {byte[].class})).getParameterNames());
   }

   @Test
   public void givesNullWithoutSource() throws Exception {
      // Neither class has source where the lookup searches, and both calls give null.
      assertNull(JavaTool.getClassInfo(String.class));
      assertNull(JavaTool.getClassInfo(JavaToolTest.class, sources()));
   }
}
