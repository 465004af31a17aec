/*
 * Stand-in for the console framework's UsmiAbstractCustomGraphCollection (the host web console is not available here): a graph of nodes and relationships around origin nodes
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavRelationship;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.NavAbstractCollection;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import java.util.ArrayList;
import java.util.List;

public abstract class UsmiAbstractCustomGraphCollection extends NavAbstractCollection {

    private final List<INavNode> originNodes;
    private final INavCollectionAttributes attributes;
    private final ResourceCollectionCriteria criteria;
    private final List<INavRelationship> relationships = new ArrayList<INavRelationship>();
    private IGroup group;

    public UsmiAbstractCustomGraphCollection(List<INavNode> originNodes, INavigationHint hint,
            INavCollectionAttributes attributes, ResourceCollectionCriteria criteria) {
        this.originNodes = originNodes == null ? new ArrayList<INavNode>() : originNodes;
        this.attributes = attributes;
        this.criteria = criteria;
    }

    public INavCollectionAttributes getAttributes() {
        return attributes;
    }

    public ResourceCollectionCriteria getCriteria() {
        return criteria;
    }

    public List<INavNodeId> getOriginNodeIds() {
        List<INavNodeId> ids = new ArrayList<INavNodeId>();
        for (INavNode node : originNodes) {
            ids.add(node.getNodeId());
        }
        return ids;
    }

    public IGroup getGroup() {
        return group;
    }

    public void setGroup(IGroup group) {
        this.group = group;
    }

    public Object getFolderInfo() {
        return null;
    }

    public UsmiMeNode newMeNode(IManageableElement element) {
        return new UsmiMeNode(element);
    }

    /** Adds the nodes of the elements (kept in the given folder, if any) and tells the view. */
    public void populate(List<IManageableElement> elements, Object folderInfo) {
        for (IManageableElement element : elements) {
            addNode(newMeNode(element));
        }
        fireCollectionChanged();
    }

    /** An element joined the graph's resources: it becomes a node. */
    protected void handleManageableElementAdded(IManageableElement element) {
        addNode(newMeNode(element));
        fireCollectionChanged();
    }

    /** An element left the graph's resources: its node goes. */
    protected void handleManageableElementDeleted(long oid) {
        List<INavNode> gone = new ArrayList<INavNode>();
        for (INavNode node : getAllNodes()) {
            if (node instanceof UsmiMeNode && ((UsmiMeNode) node).getManageableElement().getObjectID() == oid) {
                gone.add(node);
            }
        }
        removeNodesAndNotify(gone);
    }

    public void addRelationship(INavRelationship relationship) {
        relationships.add(relationship);
    }

    public List<INavRelationship> getAllRelationships() {
        return new ArrayList<INavRelationship>(relationships);
    }

    /** The relationship from source to target, or null. */
    public INavRelationship getLink(INavNode source, INavNode target) {
        for (INavRelationship r : relationships) {
            if (r.getSource() == source && r.getTarget() == target) {
                return r;
            }
        }
        return null;
    }

    public boolean isNodeOID(long oid) {
        for (INavNode node : getAllNodes()) {
            if (node instanceof UsmiMeNode && ((UsmiMeNode) node).getManageableElement().getObjectID() == oid) {
                return true;
            }
        }
        return false;
    }

    public boolean isRelationshipOID(long oid) {
        return false;
    }

    public void removeNodesAndNotify(List<INavNode> nodes) {
        for (INavNode node : nodes) {
            removeNode(node);
        }
        fireCollectionChanged();
    }

    public void removeRelationshipsAndNotify(List<INavRelationship> removed) {
        relationships.removeAll(removed);
        fireCollectionChanged();
    }
}
