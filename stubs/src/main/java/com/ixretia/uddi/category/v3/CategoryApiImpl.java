package com.ixretia.uddi.category.v3;

import com.ixretia.uddi.standin.Store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ixretia.uddi.client.category.v3.CategoryApi;
import org.ixretia.uddi.client.category.v3.struct.*;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.struct.KeyedReference;

/**
 * Stands in for the registry server's in-process category API implementation: the categories of
 * each taxonomy (tModel) are kept as a tree in the shared {@link Store}, a category named by its
 * keyed reference (tModelKey and keyValue). The value set stand-ins read the kept categories as
 * the valid values of a taxonomy.
 */
public class CategoryApiImpl implements CategoryApi {

    /** errno of a category that is not kept */
    static final int E_INVALID_KEY_PASSED = 10210;

    private static final CategoryApiImpl instance = new CategoryApiImpl();

    /** category id to category */
    private final Map categories = Store.table("category");

    /** category id to the id of its parent, "" for a root category */
    private final Map parents = Store.table("category.parent");

    /**
     * Returns the API implementation.
     * @return the implementation
     */
    public static CategoryApi getApiInstance() {
        return instance;
    }

    /**
     * Returns the key values of the kept categories of a taxonomy.
     * @param tModelKey the taxonomy tModel
     * @return the key values, empty when the taxonomy has no category
     */
    public static List keyValues(String tModelKey) {
        List values = new ArrayList();
        for (Iterator it = instance.categories.values().iterator(); it.hasNext(); ) {
            KeyedReference reference = ((Category) it.next()).getKeyedReference();
            if (reference.getTModelKey().equals(tModelKey)) {
                values.add(reference.getKeyValue());
            }
        }
        return values;
    }

    /**
     * Tells whether a key value is valid in a taxonomy: any value is, when the taxonomy has no
     * category kept; otherwise it must be the key value of one of them.
     * @param tModelKey the taxonomy tModel
     * @param keyValue the key value
     * @return true when the value is valid
     */
    public static boolean isValid(String tModelKey, String keyValue) {
        List values = keyValues(tModelKey);
        return values.isEmpty() || values.contains(keyValue);
    }

    /**
     * Returns the categories of the taxonomy of the reference whose name matches its keyName
     * (all of them when it has none).
     */
    public CategoryList find_category(Find_category arg1) throws UDDIException {
        KeyedReference pattern = arg1.getKeyedReference();
        CategoryList list = new CategoryList();
        for (Iterator it = categories.values().iterator(); it.hasNext(); ) {
            Category category = (Category) it.next();
            KeyedReference reference = category.getKeyedReference();
            if (reference.getTModelKey().equals(pattern.getTModelKey()) && Store.matches(pattern.getKeyName(), reference.getKeyName())) {
                list.addCategory(category);
            }
        }
        return list;
    }

    /**
     * Returns the child or the sibling categories of a category, as the qualifier asks.
     */
    public CategoryList get_category(Get_category arg1) throws UDDIException {
        String id = id(arg1.getKeyedReference());
        category(id);
        String parent = GetQualifier.siblingCategories.equals(arg1.getGetQualifier()) ? (String) parents.get(id) : id;
        return children(parent, arg1.getKeyedReference().getTModelKey());
    }

    public CategoryList get_rootCategory(Get_rootCategory arg1) throws UDDIException {
        return children("", arg1.getTModelKey());
    }

    /**
     * Returns the categories from the root down to the given one.
     */
    public CategoryList get_rootPath(Get_rootPath arg1) throws UDDIException {
        List path = new ArrayList();
        for (String id = id(arg1.getKeyedReference()); id.length() > 0; id = (String) parents.get(id)) {
            path.add(0, category(id));
        }
        CategoryList list = new CategoryList();
        for (Iterator it = path.iterator(); it.hasNext(); ) {
            list.addCategory((Category) it.next());
        }
        return list;
    }

    /**
     * Replaces a category, which keeps its place in the tree.
     */
    public void set_category(Set_category arg1) throws UDDIException {
        String old = id(arg1.getOldKeyedReference());
        category(old);
        String parent = (String) parents.remove(old);
        categories.remove(old);
        String id = id(arg1.getCategory().getKeyedReference());
        categories.put(id, arg1.getCategory());
        parents.put(id, parent);
        for (Iterator it = parents.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry link = (Map.Entry) it.next();
            if (old.equals(link.getValue())) {
                link.setValue(id);
            }
        }
    }

    /**
     * Adds a category under the given parent, or as a root category when there is none.
     */
    public void add_category(Add_category arg1) throws UDDIException {
        String parent = "";
        if (arg1.getParentKeyedReference() != null) {
            parent = id(arg1.getParentKeyedReference());
            category(parent);
        }
        String id = id(arg1.getCategory().getKeyedReference());
        categories.put(id, arg1.getCategory());
        parents.put(id, parent);
    }

    /**
     * Deletes a category with all the categories under it.
     */
    public void delete_category(Delete_category arg1) throws UDDIException {
        String id = id(arg1.getKeyedReference());
        category(id);
        delete(id);
    }

    public void move_category(Move_category arg1) throws UDDIException {
        String id = id(arg1.getKeyedReference());
        category(id);
        String parent = "";
        if (arg1.getNewParentKeyedReference() != null) {
            parent = id(arg1.getNewParentKeyedReference());
            category(parent);
        }
        parents.put(id, parent);
    }

    private void delete(String id) {
        List children = new ArrayList();
        for (Iterator it = parents.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry link = (Map.Entry) it.next();
            if (id.equals(link.getValue())) {
                children.add(link.getKey());
            }
        }
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            delete((String) it.next());
        }
        categories.remove(id);
        parents.remove(id);
    }

    private CategoryList children(String parent, String tModelKey) {
        CategoryList list = new CategoryList();
        for (Iterator it = parents.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry link = (Map.Entry) it.next();
            Category category = (Category) categories.get(link.getKey());
            if (link.getValue().equals(parent) && category.getKeyedReference().getTModelKey().equals(tModelKey)) {
                list.addCategory(category);
            }
        }
        return list;
    }

    private Category category(String id) throws UDDIException {
        Category category = (Category) categories.get(id);
        if (category == null) {
            throw new UDDIException(E_INVALID_KEY_PASSED, "unknown category: " + id);
        }
        return category;
    }

    /**
     * Returns the id of the category of a keyed reference: its tModelKey and keyValue.
     */
    private static String id(KeyedReference reference) {
        return reference.getTModelKey() + " " + reference.getKeyValue();
    }
}
