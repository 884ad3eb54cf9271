/*
 * Holds an in-memory tree of attribute data: a list of classes, each with key/value attributes
 * plus lists of fields and methods, with methods also holding parameters. Every level keeps its
 * children in a list, hands them out as fresh typed arrays, and takes them one at a time or as a
 * whole replacement array. Class, field, method and attribute objects are inner-class instances
 * built by their parent's newX factory, which does not attach them, so callers follow newX with
 * addX. A DOM element can be stored alongside the tree.
 */
package com.ixretia.wasp.dd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ixretia.wasp.dd.Attributes;
import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.w3c.dom.Element;

public class AttributesImpl extends DeploymentPartDImpl implements Attributes {

    /**
     * Raw list of Class entries in insertion order; getClasses copies it out as an array.
     */
    List classes = new ArrayList();
    Element element;


    /**
     * The descriptor goes straight to the superclass constructor and nothing else is set, so the
     * element stays null until setElement is called.
     */
    public AttributesImpl(DeploymentDescriptor dd) {
        super(dd);
    }

    /**
     * toArray with a zero-length array returns a new array sized to the list, so an empty list
     * gives an empty array, not null, and writes to the result leave the list unchanged.
     */
    public Class[] getClasses() {
        return (Class[]) classes.toArray(new Class[0]);
    }

    /**
     * Replaces the whole list with a view over the given array, so later writes to that array show
     * up in getClasses.
     */
    public void setClasses(Class[] classes) {
        this.classes = Arrays.asList(classes);
    }

    public void addClass(Class clazz) {
        classes.add(clazz);
    }

    /**
     * Returns a ClassImpl bound to this instance without storing it; addClass must be called to
     * keep it.
     */
    public Class newClass() {
        return new ClassImpl();
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing AttributesImpl, which newClass
     * supplies.
     */
    public class ClassImpl implements Class {
        List attributes = new ArrayList();
        List methods = new ArrayList();
        List fields = new ArrayList();

        String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Attribute[] getAttributes() {
            return (Attribute[]) attributes.toArray(new Attribute[0]);
        }

        public void setAttributes(Attribute[] attributes) {
            this.attributes = Arrays.asList(attributes);
        }

        public void addAttribute(Attribute attribute) {
            attributes.add(attribute);
        }

        /**
         * The new attribute is bound to this ClassImpl and is not added to its list until
         * addAttribute is called.
         */
        public Attribute newAttribute() {
            return new AttributeImpl();
        }

        public Field[] getFields() {
            return (Field[]) fields.toArray(new Field[0]);
        }

        public void setFields(Field[] fields) {
            this.fields = Arrays.asList(fields);
        }

        public void addField(Field field) {
            fields.add(field);
        }

        public Field newField() {
            return new FieldImpl();
        }

        public Method[] getMethods() {
            return (Method[]) methods.toArray(new Method[0]);
        }

        public void setMethods(Method[] methods) {
            this.methods = Arrays.asList(methods);
        }

        public void addMethod(Method method) {
            methods.add(method);
        }

        public Method newMethod() {
            return new MethodImpl();
        }

        /**
         * Plain key/value pair; neither part is checked, so either may be null.
         */
        public class AttributeImpl implements Attribute {
            String key;
            String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Follows the same list-and-array pattern as ClassImpl but holds only a name and
         * attributes.
         */
        public class FieldImpl implements Field {
            List attributes = new ArrayList();

            String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Attribute[] getAttributes() {
                return (Attribute[]) attributes.toArray(new Attribute[0]);
            }

            public void setAttributes(Attribute[] attributes) {
                this.attributes = Arrays.asList(attributes);
            }

            public void addAttribute(Attribute attribute) {
                attributes.add(attribute);
            }

            /**
             * Builds ClassImpl's AttributeImpl, whose enclosing instance is the ClassImpl that
             * owns this field.
             */
            public Attribute newAttribute() {
                return new AttributeImpl();
            }
        }

        /**
         * Adds an ordered parameter list to the attribute pattern that fields use.
         */
        public class MethodImpl implements Method {
            List attributes = new ArrayList();
            List parameters = new ArrayList();

            String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Attribute[] getAttributes() {
                return (Attribute[]) attributes.toArray(new Attribute[0]);
            }

            public void setAttributes(Attribute[] attributes) {
                this.attributes = Arrays.asList(attributes);
            }

            public void addAttribute(Attribute attribute) {
                attributes.add(attribute);
            }

            public Attribute newAttribute() {
                return new AttributeImpl();
            }

            public Parameter[] getParameters() {
                return (Parameter[]) parameters.toArray(new Parameter[0]);
            }

            public void setParameters(Parameter[] parameters) {
                this.parameters = Arrays.asList(parameters);
            }

            public void addParameter(Parameter parameter) {
                parameters.add(parameter);
            }

            public Parameter newParameter() {
                return null;
            }

            /**
             * Identified by an int position rather than a name; the position is 0 until setNumber
             * is called.
             */
            public class ParameterImpl implements Parameter {
                List attributes = new ArrayList();

                int number;

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public Attribute[] getAttributes() {
                    return (Attribute[]) attributes.toArray(new Attribute[0]);
                }

                public void setAttributes(Attribute[] attributes) {
                    this.attributes = Arrays.asList(attributes);
                }

                public void addAttribute(Attribute attribute) {
                    attributes.add(attribute);
                }

                public Attribute newAttribute() {
                    return null;
                }
            }
        }

    }
}
