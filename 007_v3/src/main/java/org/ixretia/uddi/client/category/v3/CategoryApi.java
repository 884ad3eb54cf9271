/*
 * Declares the remote operations of a category service: find_category, get_category,
 * get_rootCategory and get_rootPath return a CategoryList, while set, add, delete and move return
 * nothing. Each takes one request struct and reports failures as the v3 UDDIException;
 * CategoryStub implements it through a dynamic proxy.
 */
package org.ixretia.uddi.client.category.v3;

public interface CategoryApi
    {
    public org.ixretia.uddi.client.category.v3.struct.CategoryList find_category(org.ixretia.uddi.client.category.v3.struct.Find_category arg1) throws org.ixretia.uddi.client.v3.UDDIException;
    public org.ixretia.uddi.client.category.v3.struct.CategoryList get_category(org.ixretia.uddi.client.category.v3.struct.Get_category arg1) throws org.ixretia.uddi.client.v3.UDDIException;
    public org.ixretia.uddi.client.category.v3.struct.CategoryList get_rootCategory(org.ixretia.uddi.client.category.v3.struct.Get_rootCategory arg1) throws org.ixretia.uddi.client.v3.UDDIException;
    public org.ixretia.uddi.client.category.v3.struct.CategoryList get_rootPath(org.ixretia.uddi.client.category.v3.struct.Get_rootPath arg1) throws org.ixretia.uddi.client.v3.UDDIException;
    /**
     * The four update operations report success only by returning normally; any failure arrives as
     * an exception.
     */
    public void set_category(org.ixretia.uddi.client.category.v3.struct.Set_category arg1) throws org.ixretia.uddi.client.v3.UDDIException;
    public void add_category(org.ixretia.uddi.client.category.v3.struct.Add_category arg1) throws org.ixretia.uddi.client.v3.UDDIException;
    public void delete_category(org.ixretia.uddi.client.category.v3.struct.Delete_category arg1) throws org.ixretia.uddi.client.v3.UDDIException;
    public void move_category(org.ixretia.uddi.client.category.v3.struct.Move_category arg1) throws org.ixretia.uddi.client.v3.UDDIException;
    } // interface CategoryApi
