/*
 * Chooses how to write a type from its kind. Any kind with bit 0x10 set goes to SimpleTypeParser,
 * kind 39 goes to AnyParser, and every other kind goes to ComplexTypeParser, the only one that
 * receives topLevel.
 */
package com.garnetor.xml.schema.parser;

import java.io.IOException;
import java.util.Set;

import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.schema.SchemaException;
import org.garnetor.xml.schema.Type;

public class TypeParser {

    public static void write(TokenWriter writer, Type type, Set importedNamespaces, boolean topLevel) throws IOException, SchemaException {
        if ((type.getKind() & 0x10) != 0) {
            SimpleTypeParser.write(writer, type, importedNamespaces);
        } else if (type.getKind() == 39) {
            AnyParser.write(writer, type, importedNamespaces);
        } else {
            ComplexTypeParser.write(writer, type, importedNamespaces, topLevel);
        }
    }
}
