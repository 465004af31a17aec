package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipList;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to handle relationships between power LPAR resources
 * 
 */
public class Relationship
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
    
    private static final String CLASSNAME = Relationship.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * Method to create relationships between two resource instances.
     * 
     * @param src   the source resource's instance
     * @param rel   the name of the relationship
     * @param tgt   the target resource's instance
     * @return  the relationship between the two resource instances
     */
    public static RelationshipInstance create(ResourceInstance src, String rel, ResourceInstance tgt)
    {
        // Both single-pair overloads build the relationship the same way and differ only in
        // whether the source is a full instance or a reference, so keep their bodies in step.
        String METHODNAME = "create(src, rel, tgt)";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        
        // The relationship type is the rel string as given; it is not checked against the types of
        // the two resources.
        RelationshipInstance relInst = new RelationshipInstance(null, rel);
        
        if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
            "Creating "+src.getResourceType()+"->"+rel+"->"+tgt.getResourceType()+" between "+src.getResourceName()+
            " and "+tgt.getResourceName()+".");
        
        // Note order is important!
        relInst.setSourceReference(src);
        relInst.setTargetReference(tgt);

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        return relInst;
    }
    
    /**
     * Method to create relationships between two resource instances.
     * 
     * @param src   the source resource's reference
     * @param rel   the name of the relationship
     * @param tgt   the target resource's instance
     * @return  the relationship between the two resource instances
     */
    public static RelationshipInstance create(ResourceReference src, String rel, ResourceInstance tgt)
    {
        String METHODNAME = "create(src, rel, tgt)";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        
        RelationshipInstance relInst = new RelationshipInstance(null, rel);
        
        if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
            "Creating "+src.getResourceType()+"->"+rel+"->"+tgt.getResourceType()+" between "+src.getResourceName()+
            " and "+tgt.getResourceName()+".");
        
        // Note order is important!
        relInst.setSourceReference(src);
        relInst.setTargetReference(tgt);

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        return relInst;
    }
    
    /**
     * Method to create an array of relationships between multiple resource instances and one specific resource.
     * 
     * @param src   the source resource's instances
     * @param rel   the relationship to make with the target resource
     * @param tgt   the target resource's instance to create the relationships
     * @return  the collection fo created relationships with the specified target resource
     */
    public static ArrayList<RelationshipInstance> create(ArrayList<ResourceInstance> src, String rel, ResourceInstance tgt)
    {
        String METHODNAME = "create(src[], rel, tgt)";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        
        ArrayList<RelationshipInstance> relInstList = new ArrayList<RelationshipInstance>();
        
        for (ResourceInstance rsc : src)
        {
            // Each source element gets its own new relationship with the same tgt and rel. An
            // empty list yields an empty result, and a null list throws NullPointerException.
            relInstList.add(create(rsc, rel, tgt));
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        return relInstList;
    }
    
    /**
     * Method to create an array of relationships between one specific resource and multiple resource instances.
     * 
     * @param src   the source resource's instance to create the relationships
     * @param rel   the relationship to make with the target resources
     * @param tgt   the target resources' instances
     * @return  the collection fo created relationships with the specified source resource
     */
    public static ArrayList<RelationshipInstance> create(ResourceInstance src, String rel, ArrayList<ResourceInstance> tgt)
    {
        String METHODNAME = "create(src, rel, tgt[])";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        
        ArrayList<RelationshipInstance> relInstList = new ArrayList<RelationshipInstance>();
        
        for (ResourceInstance rsc : tgt)
        {
            // Same as the many-to-one form with the roles swapped: one new relationship per
            // target, all sharing src.
            relInstList.add(create(src, rel, rsc));
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        return relInstList;
    }
    
    /**
     * Method to compare all relationships of a given type with the target.
     * 
     * @param newRelList        The new relationships found on the target.
     * @param existingRelList   The currently existing relationship list in the database.
     * @return  An ArrayList of relationships, identifying the new and removed relationships.
     */
    public static ArrayList<RelationshipInstance> compareRelationshipList(
        RelationshipList newRelList, RelationshipList existingRelList)
    {
        String METHODNAME = "compareRelationshipList";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        ArrayList<RelationshipInstance> updatedList = new ArrayList<RelationshipInstance>();

        ArrayList<RelationshipInstance> newRels = new ArrayList<RelationshipInstance>();
        newRels.addAll(Arrays.asList(newRelList.getRelationships()));

        ArrayList<RelationshipInstance> existingRels = new ArrayList<RelationshipInstance>();
        // Both lists are copied into ArrayLists because isExistingRel removes matched entries from
        // existingRels. Removing from the fixed-size list that Arrays.asList returns would throw
        // UnsupportedOperationException.
        existingRels.addAll(Arrays.asList(existingRelList.getRelationships()));

        // Loop through the new relationships and compare with database
        for (RelationshipInstance newRI : newRels)
        {
            // Relationship already exists?
            if (!isExistingRel(newRI, existingRels))
            {
                // Relationship does not already exist
                //  Add it to our updated relationships collection
                if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                    "Adding relationship "+newRI+" to our updated collection.");
                // Only unmatched new relationships are returned as additions; matched ones are
                // dropped because nothing changed. Server-to-port "contains" relationships always
                // land here, since isExistingRel never reports them as existing.
                updatedList.add(newRI);
            }
        }
        
        // Loop over all other entries in the database (we've removed all 'known' entries in isExistingRel()).
        // Mark any remaining entries as stale so they are removed.
        markRelationshipForDeletion(existingRels, existingRelList.getRelationshipType());
        
        // Add the stale relationships to the list
        updatedList.addAll(existingRels);

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        // The result mixes additions and deletions. Deletions are the leftover database entries,
        // whose existence flag was set to false; additions keep whatever existence they were
        // created with. If both lists agree, the result is empty.
        return updatedList;
    }

    /**
     * Method to query whether a relationship exists in the database 
     * already based on source and target relationships.
     * 
     * @param newRI         The relationship to check.
     * @param existingRels  The existing relationships in the database.
     * @return  true    If the relationship exists.
     *          false   If the relationship does not exist.
     */
    private static boolean isExistingRel(RelationshipInstance newRI, ArrayList<RelationshipInstance>existingRels)
    {
        String METHODNAME = "isExistingRel";
        // Side effect: a database entry that matches newRI is removed from existingRels, whether
        // or not this returns true. compareRelationshipList relies on that to find stale entries,
        // so the removal must stay.
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, newRI.getRelationshipType());
        
        boolean exists = false;
        boolean save = false;

        ResourceReference newSrc = newRI.getSourceReference();
        ResourceReference newTgt = newRI.getTargetReference();
        // A "contains" relationship from a Server to an EthernetPort, PhysicalPort or SPIPort is
        // always treated as not existing. It is re-added every cycle, but a matching database
        // entry is still removed below, so it is never marked stale. The relationship, source and
        // target types must all be non-null to reach these equals calls.
        if ((newRI.getRelationshipType().equals("contains")) &&
            (newSrc.getResourceType().equals("Server")) &&
                ((newTgt.getResourceType().equals("EthernetPort")) ||
                 (newTgt.getResourceType().equals("PhysicalPort")) ||
                 (newTgt.getResourceType().equals("SPIPort")))) {
            
            // This relationship will exist on the target, but may not exist in the database.
            // Log and save the record (to prevent potentially deleting this new entry 
            //  once it is created after this cycle).
            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                "Relationship "+newRI+" may already exist in the database, but will not be removed from the collection. " +
                "This is to prevent deleting new relationships we mistakenly believe already exist.");
            save = true;
        }

        // Check database already exists?
        for (RelationshipInstance dbRI : existingRels)
        {
            ResourceReference dbSrc = dbRI.getSourceReference();
            ResourceReference dbTgt = dbRI.getTargetReference();

            // Only the two ends are compared, not the relationship type. Both lists must therefore
            // hold one relationship type, as compareRelationshipList's callers pass them.
            if (Resource.compareReference(newSrc, dbSrc) && Resource.compareReference(newTgt, dbTgt))
            {
                // Already a relationship in the database
                if (!save) 
                {
                    if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                        "Relationship "+newRI+" already exists in the database.");
                    exists = true;
                }
                // Remove the match so it is not marked for deletion in markRelationshipForDeletion()
                existingRels.remove(dbRI);
                // The break is required because existingRels is modified during its own for-each
                // loop; continuing would throw ConcurrentModificationException. Only the first
                // matching database entry is consumed, so any duplicate of it stays behind and is
                // marked for deletion.
                break;
            }
        }

        if ((!exists) && 
            (!save) &&
            (logger.isLoggable(Level.FINEST))) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
            "Relationship "+newRI+" does not exist in the database.");

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, exists);
        return exists;
    }

    /**
     * Method to identify relationships in the database that should be removed.
     * 
     * @param db    The database's relationship list for a given relationship type
     * @param type  The relationship name we are working with. Note:
     *                  Since we only removed 'current' relationships from the existing list as we matched them
     *                  with newly discovered relationships, any leftover relationships here are 'stale' and 
     *                  need to be removed from the database.
     */
    private static void markRelationshipForDeletion(ArrayList<RelationshipInstance> db, String type)
    {
        String METHODNAME = "markRelationshipForDeletion";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        
        for (RelationshipInstance ri : db)
        {
            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                "Relationship "+ri+" will be removed from the database.");
            // The flag is set on the instances in place, and those same objects are then appended
            // to the result.
            ri.setExistence(false);
        }
        
        if ((db.isEmpty()) && (logger.isLoggable(Level.FINEST))) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
            "No relationships of type "+type+" will be removed from the database.");

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Method to return an ArrayList of consolodated relationships.
     * 
     * @param relLists  the relationship lists to consolodate by relationship type
     * @return  one relationship list per relationship type
     */
    public static ArrayList<RelationshipList> getRelationshipLists(RelationshipList[] relLists)
    {
        String METHODNAME = "getRelationshipLists";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        
        // Array to store consolodated relationship list
        ArrayList<RelationshipList> relListsArrayList = new ArrayList<RelationshipList>();
        // found must be reset after every outer pass, which the end of the loop does. Otherwise
        // one hit would suppress every later new type.
        boolean found = false;

        for (RelationshipList relList : relLists)
        {
            // Look through relationship list array
            for (RelationshipList relListArrayList : relListsArrayList)
            {
                // Found relationship in array?
                if (relList.getRelationshipType().equals(relListArrayList.getRelationshipType()))
                {
                    // yes found the relationship
                    found = true;
                    if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                        "Found existing relationship type "+relList.getRelationshipType()+". " +
                        "Consolodating with existing type.");
                    // Merging appends into the first list seen for that type, so the caller's
                    // first RelationshipList of each type is modified. The result keeps the order
                    // in which each type first appears. An empty array yields an empty list.
                    relListArrayList.addRelationships(relList.getRelationships());
                    break;
                }
            }
            
            if (!found)
            {
                // No relationship found, add new instance to collection
                if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                    "Found new relationship type "+relList.getRelationshipType()+".");
                relListsArrayList.add(relList);
            }
            found = false;
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        return relListsArrayList;
    }
}
