/*
 * Stand-in for the console framework's UsmiCriteriaCollection (the host web console is not available here): the collection of the manageable elements that its criteria select
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.manageableelement.IManageableElementService;

public class UsmiCriteriaCollection extends UsmiAbstractCollection {

    private ResourceCollectionCriteria criteria;
    private INavigationHint hint;
    private IGroup group;
    private String columnPersistenceKey;

    public UsmiCriteriaCollection(String label) {
        setLabel(label);
    }

    public UsmiCriteriaCollection(String label, INavigationHint hint, INavCollectionAttributes attributes) {
        this(label);
        this.hint = hint;
    }

    public UsmiCriteriaCollection(INavigationHint hint) {
        this("");
        this.hint = hint;
    }

    public ResourceCollectionCriteria getCriteria() {
        return criteria;
    }

    /** Sets the criteria and fills the collection with the elements they select. */
    public void setCriteria(ResourceCollectionCriteria criteria) {
        this.criteria = criteria;
        fill(); // not refresh(): a collection's own refresh may set new criteria
    }

    /** Asks the manageable element service again for the elements of the criteria. */
    @Override
    public void refresh() {
        fill();
    }

    private void fill() {
        IManageableElementService service = UsmiService.ManageableElement;
        try {
            populate(criteria == null || service == null ? null : service.getByCriteria(criteria));
        } catch (MessageException e) {
            populate(null);
        }
    }

    public INavigationHint getNavigationHint() {
        return hint;
    }

    protected void setGroup(IGroup group) {
        this.group = group;
    }

    public IGroup getGroup() {
        return group;
    }

    public void setColumnPersistenceKey(String key) {
        columnPersistenceKey = key;
    }

    public String getColumnPersistenceKey() {
        return columnPersistenceKey;
    }
}
