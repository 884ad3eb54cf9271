/*
 * Holds the QNames of the schema built-ins anyType and anySimpleType and of the element, group,
 * choice, sequence and any tags, each in three schema namespaces: 2001, 2000/10 and 1999. The
 * parsers compare resolved QNames against them. For example, ComplexRestrictionParser treats
 * anyType from any of the three namespaces as "no base", and the simpleContent parsers use
 * ANY_SIMPLE_TYPE as their default base.
 */
package com.garnetor.xml.schema.parser;

import javax.xml.namespace.QName;

public class Constants {
	/**
	 * This is the 2001 namespace set. ANY_SIMPLE_TYPE is the base that
	 * ComplexSimpleExtensionParser and ComplexSimpleRestrictionParser look up when neither base
	 * nor simpleType is given.
	 */
	public static QName ANY_SIMPLE_TYPE = new QName("http://www.w3.org/2001/XMLSchema", "anySimpleType");
	public static QName ANY_TYPE        = new QName("http://www.w3.org/2001/XMLSchema", "anyType"       );
	public static QName ELEMENT         = new QName("http://www.w3.org/2001/XMLSchema", "element"       );
	public static QName GROUP           = new QName("http://www.w3.org/2001/XMLSchema", "group"         );
	public static QName CHOICE          = new QName("http://www.w3.org/2001/XMLSchema", "choice"        );
	public static QName SEQUENCE        = new QName("http://www.w3.org/2001/XMLSchema", "sequence"      );
	public static QName ANY             = new QName("http://www.w3.org/2001/XMLSchema", "any"           );

	/**
	 * This is the 2000/10 namespace set. ANY_TYPE2000 is checked next to ANY_TYPE when a
	 * restriction's base is resolved.
	 */
	public static QName ANY_SIMPLE_TYPE2000 = new QName("http://www.w3.org/2000/10/XMLSchema", "anySimpleType");
	public static QName ANY_TYPE2000        = new QName("http://www.w3.org/2000/10/XMLSchema", "anyType"       );
	public static QName ELEMENT2000         = new QName("http://www.w3.org/2000/10/XMLSchema", "element"       );
	public static QName GROUP2000           = new QName("http://www.w3.org/2000/10/XMLSchema", "group"         );
	public static QName CHOICE2000          = new QName("http://www.w3.org/2000/10/XMLSchema", "choice"        );
	public static QName SEQUENCE2000        = new QName("http://www.w3.org/2000/10/XMLSchema", "sequence"      );
	public static QName ANY2000             = new QName("http://www.w3.org/2000/10/XMLSchema", "any"           );

	/**
	 * This is the 1999 namespace set. ANY_TYPE1999 is the third anyType name that
	 * ComplexRestrictionParser treats as no base.
	 */
	public static QName ANY_SIMPLE_TYPE1999 = new QName("http://www.w3.org/1999/XMLSchema", "anySimpleType");
	public static QName ANY_TYPE1999        = new QName("http://www.w3.org/1999/XMLSchema", "anyType"       );
	public static QName ELEMENT1999         = new QName("http://www.w3.org/1999/XMLSchema", "element"       );
	public static QName GROUP1999           = new QName("http://www.w3.org/1999/XMLSchema", "group"         );
	public static QName CHOICE1999          = new QName("http://www.w3.org/1999/XMLSchema", "choice"        );
	public static QName SEQUENCE1999        = new QName("http://www.w3.org/1999/XMLSchema", "sequence"      );
	public static QName ANY1999             = new QName("http://www.w3.org/1999/XMLSchema", "any"           );
}
