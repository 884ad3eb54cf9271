header {
package com.garnetor.util;
}

/**
 * Java source parser used by <code>JavaTool</code>. It reads the structure
 * of a compilation unit (package, imports, class, interface, enum and
 * annotation type declarations with their members) and builds an AST with
 * the node types of <code>JavaTokenTypes</code>. Method bodies, initializers,
 * field initial values, annotations and type arguments are skipped, so the
 * tree holds only what is needed to find a method and its parameter names:
 * <pre>
 * [PACKAGE_DEF] IMPORT* (CLASS_DEF | INTERFACE_DEF | ENUM_DEF | ANNOTATION_DEF)*
 * CLASS_DEF:     MODIFIERS IDENT EXTENDS_CLAUSE IMPLEMENTS_CLAUSE OBJBLOCK
 * INTERFACE_DEF: MODIFIERS IDENT EXTENDS_CLAUSE OBJBLOCK
 * METHOD_DEF:    MODIFIERS TYPE IDENT PARAMETERS ["throws"]
 * PARAMETER_DEF: MODIFIERS TYPE IDENT
 * TYPE:          IDENT | DOT tree | builtin type, wrapped in one
 *                ARRAY_DECLARATOR "[" per dimension
 * </pre>
 * A varargs parameter <code>T... x</code> gets the type <code>T[]</code>.
 */
class JavaParser extends Parser;
options {
   k = 2;
   exportVocab = Java;
   buildAST = true;
   defaultErrorHandler = false;
}

tokens {
   PACKAGE_DEF; IMPORT; CLASS_DEF; INTERFACE_DEF; ENUM_DEF; ANNOTATION_DEF;
   OBJBLOCK; MODIFIERS; EXTENDS_CLAUSE; IMPLEMENTS_CLAUSE; METHOD_DEF;
   CTOR_DEF; VARIABLE_DEF; STATIC_INIT; INSTANCE_INIT; PARAMETERS;
   PARAMETER_DEF; TYPE; ARRAY_DECLARATOR;
}

// A compilation unit: optional package, imports, type declarations. Annotations
// before the package clause (package-info.java) are dropped.
compilationUnit
   :  (  ( ( annotation )* "package" ) => packageDefinition
      |  /* no package */
      )
   ( importDefinition )*
   ( typeDefinition )*
   EOF!
   ;

packageDefinition
   :  ( annotation )* p:"package"^ {#p.setType(PACKAGE_DEF);} identifier SEMI!
   ;

importDefinition
   :  i:"import"^ {#i.setType(IMPORT);} ( "static"! )? identifierStar SEMI!
   ;

typeDefinition
   :  m:modifiers!
      (  classDefinition[#m]
      |  interfaceDefinition[#m]
      |  enumDefinition[#m]
      |  annotationDefinition[#m]
      )
   |  SEMI!
   ;

// Dotted name, nested to the left: a.b.c is DOT(DOT(a, b), c).
identifier
   :  IDENT ( DOT^ IDENT )*
   ;

identifierStar
   :  IDENT ( DOT^ IDENT )* ( DOT^ STAR )?
   ;

modifiers
   :  (  options { warnWhenFollowAmbig = false; }
      :  modifier
      |  annotation
      )*
      {#modifiers = #([MODIFIERS, "MODIFIERS"], #modifiers);}
   ;

modifier
   :  "private" | "public" | "protected" | "static" | "abstract" | "final"
   |  "native" | "synchronized" | "transient" | "volatile" | "strictfp"
   |  "default"
   ;

// An annotation use; its arguments are skipped.
annotation!
   :  AT identifier ( LPAREN ( balancedParens )* RPAREN )?
   ;

classDefinition[AST modifiers]
   :  "class"! IDENT ( typeArguments )?
      superClassClause implementsClause classBlock
      {#classDefinition = #(#[CLASS_DEF, "CLASS_DEF"], modifiers, #classDefinition);}
   ;

interfaceDefinition[AST modifiers]
   :  "interface"! IDENT ( typeArguments )?
      interfaceExtends classBlock
      {#interfaceDefinition = #(#[INTERFACE_DEF, "INTERFACE_DEF"], modifiers, #interfaceDefinition);}
   ;

enumDefinition[AST modifiers]
   :  "enum"! IDENT implementsClause enumBlock
      {#enumDefinition = #(#[ENUM_DEF, "ENUM_DEF"], modifiers, #enumDefinition);}
   ;

annotationDefinition[AST modifiers]
   :  AT! "interface"! IDENT classBlock
      {#annotationDefinition = #(#[ANNOTATION_DEF, "ANNOTATION_DEF"], modifiers, #annotationDefinition);}
   ;

superClassClause
   :  ( "extends"! classOrInterfaceType )?
      {#superClassClause = #(#[EXTENDS_CLAUSE, "EXTENDS_CLAUSE"], #superClassClause);}
   ;

interfaceExtends
   :  ( "extends"! classOrInterfaceType ( COMMA! classOrInterfaceType )* )?
      {#interfaceExtends = #(#[EXTENDS_CLAUSE, "EXTENDS_CLAUSE"], #interfaceExtends);}
   ;

implementsClause
   :  ( "implements"! classOrInterfaceType ( COMMA! classOrInterfaceType )* )?
      {#implementsClause = #(#[IMPLEMENTS_CLAUSE, "IMPLEMENTS_CLAUSE"], #implementsClause);}
   ;

// Type arguments and type parameters are skipped by matching angle brackets.
typeArguments!
   :  LT ( typeArguments | ~( LT | GT ) )* GT
   ;

classOrInterfaceType
   :  IDENT ( typeArguments )? ( DOT^ IDENT ( typeArguments )? )*
   ;

builtInType
   :  "void" | "boolean" | "byte" | "char" | "short" | "int" | "float"
   |  "long" | "double"
   ;

// A type with one ARRAY_DECLARATOR "[" wrapped around it per dimension.
typeSpec
   :  ( classOrInterfaceType | builtInType )
      ( lb:LBRACK^ {#lb.setType(ARRAY_DECLARATOR);} RBRACK! )*
   ;

// Wraps typ in one more ARRAY_DECLARATOR per "[]" written after a name.
declaratorBrackets[AST typ]
   :  {#declaratorBrackets = typ;}
      ( lb:LBRACK^ {#lb.setType(ARRAY_DECLARATOR);} RBRACK! )*
   ;

classBlock
   :  LCURLY! ( member )* RCURLY!
      {#classBlock = #([OBJBLOCK, "OBJBLOCK"], #classBlock);}
   ;

// Enum constants are skipped; the members after them are kept.
enumBlock
   :  LCURLY!
      (  enumConstant
         (  options { warnWhenFollowAmbig = false; }
         :  COMMA! enumConstant
         )*
      )?
      ( COMMA! )?
      ( SEMI! ( member )* )?
      RCURLY!
      {#enumBlock = #([OBJBLOCK, "OBJBLOCK"], #enumBlock);}
   ;

enumConstant!
   :  ( annotation )* IDENT ( LPAREN ( balancedParens )* RPAREN )? ( block )?
   ;

member
   :  m:modifiers!
      (  classDefinition[#m]
      |  interfaceDefinition[#m]
      |  enumDefinition[#m]
      |  annotationDefinition[#m]
      |  block
         {
            int init = #m.getFirstChild() == null ? INSTANCE_INIT : STATIC_INIT;
            #member = #(#[init, "INIT"], #member);
         }
      |  ( typeArguments )?
         (  IDENT LPAREN! parameterList RPAREN! ( throwsClause )? block
            {#member = #(#[CTOR_DEF, "CTOR_DEF"], #m, #member);}
         |  t:typeSpec! IDENT
            (  LPAREN! parameterList RPAREN! rb:declaratorBrackets[#t]!
               ( throwsClause )?
               (  "default"! ( balancedUntilSemi )* SEMI!
               |  block
               |  SEMI!
               )
               {#member = #(#[METHOD_DEF, "METHOD_DEF"], #m, #(#[TYPE, "TYPE"], #rb), #member);}
            |  ( ~( LPAREN | SEMI | LCURLY | RCURLY ) ( balancedUntilSemi )* )? SEMI!
               {#member = #(#[VARIABLE_DEF, "VARIABLE_DEF"], #m, #(#[TYPE, "TYPE"], #t), #member);}
            )
         )
      )
   |  SEMI!
   ;

parameterList
   :  ( parameter ( COMMA! parameter )* )?
      {#parameterList = #(#[PARAMETERS, "PARAMETERS"], #parameterList);}
   ;

// A parameter: modifiers, type, name. Brackets after the name and a varargs
// ellipsis both add an array dimension to the type.
parameter!
   :  m:modifiers t:typeSpec ( e:ELLIPSIS )? id:IDENT d:declaratorBrackets[#t]
      {
         AST typ = #d;
         if (e != null) {
            typ = #(#[ARRAY_DECLARATOR, "["], typ);
         }
         #parameter = #(#[PARAMETER_DEF, "PARAMETER_DEF"], #m, #(#[TYPE, "TYPE"], typ), #id);
      }
   ;

throwsClause
   :  "throws"^ classOrInterfaceType ( COMMA! classOrInterfaceType )*
   ;

// A brace block whose contents are skipped.
block!
   :  LCURLY ( block | ~( LCURLY | RCURLY ) )* RCURLY
   ;

balancedParens!
   :  LPAREN ( balancedParens )* RPAREN
   |  ~( LPAREN | RPAREN )
   ;

balancedUntilSemi!
   :  block
   |  ~( SEMI | LCURLY | RCURLY )
   ;


/**
 * Java lexer for <code>JavaParser</code>. Comments and white space are
 * skipped; literals are read whole so that braces inside them are not
 * counted; operators other than the few the parser needs come as OTHER.
 */
class JavaLexer extends Lexer;
options {
   k = 3;
   exportVocab = Java;
   testLiterals = false;
   charVocabulary = '\u0003'..'\uFFFE';
}

LPAREN   : '(' ;
RPAREN   : ')' ;
LBRACK   : '[' ;
RBRACK   : ']' ;
LCURLY   : '{' ;
RCURLY   : '}' ;
SEMI     : ';' ;
COMMA    : ',' ;
AT       : '@' ;
LT       : '<' ;
GT       : '>' ;
STAR     : '*' ;

DOT
   :  '.' ( ".." {$setType(ELLIPSIS);} )?
   ;

OTHER
   :  '=' | '!' | '~' | '?' | ':' | '+' | '-' | '/' | '%' | '&' | '|' | '^'
   |  '#' | '\\'
   ;

WS
   :  (  ' ' | '\t' | '\f' | '\u001a'
      |  (  options { generateAmbigWarnings = false; }
         :  "\r\n" | '\r' | '\n'
         )
         {newline();}
      )+
      {$setType(Token.SKIP);}
   ;

SL_COMMENT
   :  "//" ( ~( '\n' | '\r' ) )* {$setType(Token.SKIP);}
   ;

ML_COMMENT
   :  "/*"
      (  options { generateAmbigWarnings = false; }
      :  { LA(2) != '/' }? '*'
      |  "\r\n" {newline();}
      |  '\r' {newline();}
      |  '\n' {newline();}
      |  ~( '*' | '\n' | '\r' )
      )*
      "*/"
      {$setType(Token.SKIP);}
   ;

CHAR_LITERAL
   :  '\'' ( ESC | ~( '\'' | '\\' | '\n' | '\r' ) )* '\''
   ;

STRING_LITERAL
   :  '"' ( ESC | ~( '"' | '\\' | '\n' | '\r' ) )* '"'
   ;

protected
ESC
   :  '\\' ~( '\n' | '\r' )
   ;

IDENT
   options { testLiterals = true; }
   :  ( 'a'..'z' | 'A'..'Z' | '_' | '$' | '\u0080'..'\uFFFE' )
      ( 'a'..'z' | 'A'..'Z' | '_' | '$' | '0'..'9' | '\u0080'..'\uFFFE' )*
   ;

// Numbers are read loosely: digits, then letters, digits, dots, underscores.
NUM
   :  '0'..'9' ( 'a'..'z' | 'A'..'Z' | '_' | '0'..'9' | '.' )*
   ;
