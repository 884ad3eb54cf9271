package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.io.Serializable;

import org.garnetor.util.WrappedException;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.base.UDDIList;
import org.ixretia.uddi.client.base.UDDIObject;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;

/**
 * represents the UDDI <i>Validation</i> data type.
 */
public class Validation extends UDDIObject implements Cloneable, Serializable {

	/**
	 * default constructor
	 */
	public Validation() {
		// Leaves both lists null; check() rejects such an object until at least a binding template
		// list is set.
		super();
	}

	/**
	 * constructor for list elements "categoryArrayList" and "bindingTemplateArrayList"
	 * @param categoryArrayList the list of categories.
	 * @param bindingTemplateArrayList the list of binding templates.
	 *
	 * @throws InvalidParameterException if the parameter is <i>invalid</i>.
	 */
	public Validation(CategoryArrayList categoryArrayList, BindingTemplateArrayList bindingTemplateArrayList)
		 throws
			InvalidParameterException {
		super();

		// Categories are set before binding templates. clearChoice resets nothing, so the second
		// setter keeps the first list.
		setCategoryArrayList(categoryArrayList);
		setBindingTemplateArrayList(bindingTemplateArrayList);
	}

	/**
	 * constructor for list element "bindingTemplateArrayList"
	 * @param bindingTemplateArrayList the list of binding templates.
	 *
	 * @throws InvalidParameterException if the parameter is <i>invalid</i>.
	 */
	public Validation(BindingTemplateArrayList bindingTemplateArrayList)
		 throws
			InvalidParameterException {
		super();

		setBindingTemplateArrayList(bindingTemplateArrayList);
	}

	/**
	 * May be null. The setter, normalize() and the default constructor all leave it null, and
	 * check() then requires the binding template list.
	 */
	protected CategoryArrayList categoryArrayList;

	/**
	 * adds a category to the "categoryArrayList" list element.
	 *
	 * @see #getCategoryArrayList
	 * @see #setCategoryArrayList
	 *
	 * @param item the category which is added to the category list.
	 */
	public void addCategory(Category item) {
		// The list is created on the first add, so adding to a null field never fails.
		if (categoryArrayList == null) {
			categoryArrayList = new CategoryArrayList();
		}
		{
			// The list is held in a local across clearChoice, so the list being added to survives
			// whatever clearChoice resets.
			CategoryArrayList temp = categoryArrayList;

			clearChoice();

			categoryArrayList = temp;
		}
		categoryArrayList.add(item);
	}

	/**
	 * gets the "categoryArrayList" list element field.
	 *
	 * @return the list of categories.
	 */
	public CategoryArrayList getCategoryArrayList() {
		return categoryArrayList;
	}

	/**
	 * sets the "categoryArrayList" list element.
	 *
	 * @param categoryArrayList the list of categories.
	 *
	 * @throws InvalidParameterException if the parameter is <i>invalid</i>.
	 */
	public void setCategoryArrayList(CategoryArrayList categoryArrayList)
		 throws
			InvalidParameterException {
		// clearChoice runs before the assignment. Because it resets nothing, both lists can be
		// non-null together.
		clearChoice();

		this.categoryArrayList = categoryArrayList;
	}

	protected BindingTemplateArrayList bindingTemplateArrayList;

	/**
	 * adds a binding template to the "bindingTemplateArrayList" list element.
	 *
	 * @see #getBindingTemplateArrayList
	 * @see #setBindingTemplateArrayList
	 *
	 * @param item the binding template.
	 */
	public void addBindingTemplate(BindingTemplate item) {
		// The list is created on the first add, so adding to a null field never fails.
		if (bindingTemplateArrayList == null) {
			bindingTemplateArrayList = new BindingTemplateArrayList();
		}
		{
			// The list is held in a local across clearChoice, so the list being added to survives
			// whatever clearChoice resets.
			BindingTemplateArrayList temp = bindingTemplateArrayList;

			clearChoice();

			bindingTemplateArrayList = temp;
		}
		bindingTemplateArrayList.add(item);
	}

	/**
	 * gets the "bindingTemplateArrayList" list element field.
	 *
	 * @return the list of binding templates.
	 */
	public BindingTemplateArrayList getBindingTemplateArrayList() {
		return bindingTemplateArrayList;
	}

	/**
	 * sets the "bindingTemplateArrayList" list element.
	 *
	 * @param bindingTemplateArrayList the list of binding templates.
	 *
	 * @throws InvalidParameterException if the parameter is <i>invalid</i>.
	 */
	public void setBindingTemplateArrayList(BindingTemplateArrayList bindingTemplateArrayList)
		 throws
			InvalidParameterException {
		// clearChoice runs before the assignment. Because it resets nothing, both lists can be
		// non-null together.
		clearChoice();

		this.bindingTemplateArrayList = bindingTemplateArrayList;
	}

	/**
	 * Called before every field change. With an empty body it clears neither list.
	 */
	private void clearChoice() {
	}

	// utility methods

	/**
	 * returns the default XML representation.
	 *
	 * @return the <i>XML</i> representation of this object
	 */
	public String toXML() {
		// This namespace and local name must match the ones fromXML passes, or a round trip fails
		// with "Unexpected input element".
		return org.ixretia.uddi.client.taxonomy.v3.util.Helper.serialize(
			this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "validation", org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationSerializer.getInstance());
	}

	/**
	 * append XML representation to String Buffer.
	 *
	 * @param stringBuffer the string buffer.
	 */
	public void toXML(StringBuffer stringBuffer) {
		// The whole document is built as a string before anything is appended, so the buffer is
		// only changed once serialization has succeeded.
		org.ixretia.uddi.client.taxonomy.v3.util.Helper.serialize(
			this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "validation", org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationSerializer.getInstance(), stringBuffer);
	}

	/**
	 * get XML representation for this object as <code>org.w3c.dom.Element</code>.
	 *
	 * @param document the parent document which is used as a factory for the elements.
	 * @return the <i>XML</i> representation of this object
	 */
	public org.w3c.dom.Element toXML(org.w3c.dom.Document document) {
		return org.ixretia.uddi.client.taxonomy.v3.util.Helper.serialize(
			this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "validation", org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationSerializer.getInstance(), document);
	}

	/**
	 * write XML representation to <code>Writer</code>.
	 *
	 * @param writer the writer.
	 */
	public void toXML(java.io.Writer writer) {
		org.ixretia.uddi.client.taxonomy.v3.util.Helper.serialize(
			this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "validation", org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationSerializer.getInstance(), writer);
	}

	/**
	 * write XML representation to <code>TokenWriter</code>
	 *
	 * @param dataWriter the writer.
	 */
	public void toXML(TokenWriter dataWriter) {
		org.ixretia.uddi.client.taxonomy.v3.util.Helper.serialize(
			this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "validation", org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationSerializer.getInstance(), dataWriter);
	}

	/**
	 * write XML representation to <code>TokenWriter</code> using namespace mapping
	 *
	 * @param dataWriter the writer.
	 * @param mapping the serialization mapping
	 */
	public void toXML(TokenWriter dataWriter, java.util.Map mapping) {
		org.ixretia.uddi.client.taxonomy.v3.util.Helper.serialize(
			this, "http://ixretia.com/uddi/taxonomy/v3/5.0", "validation", org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationSerializer.getInstance(), dataWriter, mapping);
	}

	/**
	 * parses a <i>XML</i> <code>java.lang.String</code> and returns an object.
	 *
	 * @param inputXML the <i>XML</i> <code>java.lang.String</code> representation of the
	 *        object to be created.
	 * @return the corresponding object
	 *
	 * @throws InvalidParameterException if the parameter is <i>invalid</i>.
	 * @throws WrappedException if another exception occurs.
	 */
	public static Validation fromXML(String inputXML)
				throws
					InvalidParameterException,
					WrappedException {
		// Errors other than InvalidParameterException reach the caller wrapped in
		// WrappedException.
		return (Validation) org.ixretia.uddi.client.taxonomy.v3.util.Helper.deserialize(
				"http://ixretia.com/uddi/taxonomy/v3/5.0",
				"validation",
				org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationDeserializer.getInstance(),
				inputXML);
	}

	/**
	 * parses a <code>org.w3c.dom.Element</code> and returns an object.
	 *
	 * @param element the XML DOM element.
	 * @return the corresponding object
	 *
	 * @throws InvalidParameterException if the parameter is <i>invalid</i>.
	 * @throws WrappedException if another exception occurs.
	 */
	public static Validation fromXML(org.w3c.dom.Element element)
				throws
					InvalidParameterException,
					WrappedException {
		return (Validation) org.ixretia.uddi.client.taxonomy.v3.util.Helper.deserialize(
				"http://ixretia.com/uddi/taxonomy/v3/5.0",
				"validation",
				org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationDeserializer.getInstance(),
				element);
	}

	/**
	 * parses a <code>java.io.Reader</code> and returns an object.
	 *
	 * @param reader the character stream
	 * @return the corresponding object
	 *
	 * @throws InvalidParameterException if the parameter is <i>invalid</i>.
	 * @throws WrappedException if another exception occurs.
	 */
	public static Validation fromXML(java.io.Reader reader)
				throws
					InvalidParameterException,
					WrappedException {
		return (Validation) org.ixretia.uddi.client.taxonomy.v3.util.Helper.deserialize(
				"http://ixretia.com/uddi/taxonomy/v3/5.0",
				"validation",
				org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationDeserializer.getInstance(),
				reader);
	}

	/**
	 * parses a <code>Tokenizer</code> and returns an object.
	 *
	 * @param tokenizer input stream tokenizer.
	 * @return the corresponding object
	 *
	 * @throws InvalidParameterException if the parameter is <i>invalid</i>.
	 * @throws WrappedException if another exception occurs.
	 */
	public static Validation fromXML(Tokenizer tokenizer)
				throws
					InvalidParameterException,
					WrappedException {
		return (Validation) org.ixretia.uddi.client.taxonomy.v3.util.Helper.deserialize(
				"http://ixretia.com/uddi/taxonomy/v3/5.0",
				"validation",
				org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationDeserializer.getInstance(),
				tokenizer);
	}

	/**
	 * parses a <code>Tokenizer</code> and returns an object.
	 *
	 * @param tokenizer input stream tokenizer.
	 * @param mapping namespace mapping, if null use default mapping.
	 * @return the corresponding object.
	 *
	 * @throws InvalidParameterException if the parameter is <i>invalid</i>.
	 * @throws WrappedException if another exception occurs.
	 */
	public static Validation fromXML(Tokenizer tokenizer, java.util.Map mapping)
				throws
					InvalidParameterException,
					WrappedException {
		return (Validation) org.ixretia.uddi.client.taxonomy.v3.util.Helper.deserialize(
				"http://ixretia.com/uddi/taxonomy/v3/5.0",
				"validation",
				org.ixretia.uddi.client.taxonomy.v3.serialization.ValidationDeserializer.getInstance(),
				tokenizer, mapping);
	}

	/**
	 * checks if this object obeys the <i>UDDI</i> specification.
	 *
	 * @throws InvalidParameterException if this object doesn't obey the <i>UDDI</i>
	 *         specification.
	 */
	public void check()
				throws
					InvalidParameterException {
		// Rules: with categories present, the binding template list is optional; without
		// categories it is required. Neither list present fails with E_UNSUPPORTED. Each present
		// list is also checked itself.
		super.check();

		if (categoryArrayList != null) {
			categoryArrayList.check();
			if (bindingTemplateArrayList != null) {
				bindingTemplateArrayList.check();
			}
		} else {
			if (bindingTemplateArrayList == null) {
				throw new InvalidParameterException(
					InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1",
					"Validation"));
			}
			bindingTemplateArrayList.check();

			if (categoryArrayList != null) {
				throw new InvalidParameterException(
					InvalidParameterErrorCodes.E_UNSUPPORTED, ResourceBundle.getString("EXC_CheckMethod_P1",
					"Validation"));
			}

		}
	}

	/**
	 * normalizes this object (e.g. trimming strings, removing empty elements etc.).
	 *
	 * @see org.ixretia.uddi.client.base.UDDIList#normalize()
	 * @return true if this object should be removed, false otherwise.
	 */
	public boolean normalize() {
		// Returns true, meaning the whole object can be removed, only when no list survives
		// normalization. Example: categories normalize away and binding templates stay, so
		// categoryArrayList becomes null and the result is false. Both lists null gives true.
		boolean removeFlag;
		boolean result = true;

		if (categoryArrayList != null) {
			removeFlag = ((UDDIList) categoryArrayList).normalize();
			if (removeFlag) {
				// A list that asks to be removed is dropped to null rather than kept empty.
				categoryArrayList = null;
			} else {
				result = false;
			}
		}

		if (bindingTemplateArrayList != null) {
			removeFlag = ((UDDIList) bindingTemplateArrayList).normalize();
			if (removeFlag) {
				bindingTemplateArrayList = null;
			} else {
				result = false;
			}
		}

		if (bindingTemplateArrayList != null) {
			removeFlag = ((UDDIList) bindingTemplateArrayList).normalize();
			if (removeFlag) {
				bindingTemplateArrayList = null;
			} else {
				result = false;
			}
		}

		return result;
	}

	/**
	 * clones the current object.
	 *
	 * @return the cloned object.
	 *
	 * @exception CloneNotSupportedException if the object's class does not support
	 *            the <code>Cloneable</code> interface. Subclasses that override the
	 *            <code>clone</code> method can also throw this exception to indicate
	 *            that an instance cannot be cloned.
	 */
	public Object clone()
					 throws
						CloneNotSupportedException {

		// super.clone copies the field references. The lists are cloned below so that changing the
		// clone's lists leaves this object's lists unchanged.
		Validation theClone = (Validation) super.clone();

		if (categoryArrayList != null) {
			theClone.categoryArrayList =
				(CategoryArrayList) ((UDDIList) categoryArrayList).clone();
		}

		if (bindingTemplateArrayList != null) {
			theClone.bindingTemplateArrayList =
				(BindingTemplateArrayList) ((UDDIList) bindingTemplateArrayList).clone();
		}

		if (bindingTemplateArrayList != null) {
			theClone.bindingTemplateArrayList =
				(BindingTemplateArrayList) ((UDDIList) bindingTemplateArrayList).clone();
		}

		return theClone;
	}

	/**
	 * indicates whether some other object is "equal to" this one.
	 *
	 * @param o the other object
	 * @return <code>true</code> if this object is the same as the obj argument;
	 *         <code>false</code> otherwise.
	 */
	public boolean equals(Object o) {
		// Nulls are compared safely: two null lists are equal, and a null list never equals a
		// non-null one.
		if (this == o) {
			return true;
		}
		if (!(o instanceof Validation)) {
			return false;
		}
		Validation other = (Validation) o;

		if ((categoryArrayList != null)
			 ? !categoryArrayList.equals(other.categoryArrayList)
			 : other.categoryArrayList != null) {
			return false;
		}
		if ((bindingTemplateArrayList != null)
			 ? !bindingTemplateArrayList.equals(other.bindingTemplateArrayList)
			 : other.bindingTemplateArrayList != null) {
			return false;
		}

		return true;
	}

	/**
	 * returns the hash code.
	 *
	 * @return returns a hash code value for the object.
	 */
	public int hashCode() {
		// Each null list adds 0, so two objects whose lists are both null differ only by the
		// superclass hash.
		int result = super.hashCode();
		result = 29 * result + (categoryArrayList != null
			 ? ((UDDIList) categoryArrayList).hashCode()
			 : 0);
		result = 29 * result + (bindingTemplateArrayList != null
			 ? ((UDDIList) bindingTemplateArrayList).hashCode()
			 : 0);

		return result;
	}
}
