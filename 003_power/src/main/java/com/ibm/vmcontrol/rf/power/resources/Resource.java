package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipList;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that compare live and stored collections. The result holds new or changed
 * instances, stored instances with existence false, and relationships together with their endpoint
 * resources.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n"
         + "(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\n"
         + "US Government Users Restricted Rights - Use, duplication or\n"
         + "disclosure restricted by GSA ADP Schedule Contract with\n"
         + "Example Corp.\n\n\n")

/**
 * Base class for different resource representations
 */
public class Resource
{

	// Class name to use with tracing and logging
	private static final String     CLASSNAME = Resource.class.getName();
	
	// Common logger object
	private static final CommonLogger logger  = new CommonLogger( Logger.getLogger( CLASSNAME ) ,
	                                                              "Power" );
	
	// Query to return all RSE objects that have the IBM-DPSM source token
	public static final String      IBM_DPSM_QUERY       = "(SourceTokens array-contains 'IBM-DPSM')";
	
	// Enum for comparing live data to persisted data
	protected enum Compare
	{
		/**
		 * CHANGED means the same resource with different values, UNCHANGED means the same resource
		 * with equal values, and NOMATCH means the two are not the same resource.
		 */
		CHANGED,
		UNCHANGED,
		NOMATCH
	};

	/**
	 * Creates a new resource instance for use during resource setup
	 * 
	 * @param name Name for the instance
	 * @param type Type of the instance
	 * @param props Properties for the instance
	 * 
	 * @return Newly created resource instance
	 * 
	 * @throws ResourceCollectionException
	 */
	public static ResourceInstance createInstance( String name , String type , List< Property > props )
	                                                                                                          throws ResourceCollectionException
	{
		final String METHODNAME = "createInstance";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , new Object[]
			{
			                        type , props.toString()
			} );
		}

		// The instance is created with a null id.
		ResourceInstance ri = new ResourceInstance( name , null , type );
		// props must not be null; an empty list gives an instance with no properties beyond
		// SourceTokens.
		ri.setProperties( props.toArray( new Property[props.size()] ) );
		// This stamps the IBM-DPSM token that IBM_DPSM_QUERY selects on.
		updateSourceTokens( ri );

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME , ri );
		}
		return ri;
	}

	/**
	 * Creates a new Property to be set in a ResourceInstance
	 * 
	 * @param name Name of the property
	 * @param value Value for the property
	 * @param defaultValue Default value for the property
	 * @param type Type of the property
	 * 
	 * @return Newly created property for use in a ResourceInstance
	 * 
	 * @throws ResourceCollectionException
	 */
	public static Property setRequiredProperty( String name , Object value , Object defaultValue , int type )
	                                                                                                         throws ResourceCollectionException
	{
		final String METHODNAME = "setRequiredPropery";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , new Object[]
			{
			                        name , value , defaultValue
			} );
		}

		// Gives the same result as setProperty; nothing here rejects a property that ends up with
		// no value.
		Property prop = setProperty( name , value , defaultValue , type );

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME , prop );
		}
		return prop;
	}

	/**
	 * Creates a new Property to be set in a ResourceInstance
	 * 
	 * @param name Name of the property
	 * @param value Value for the property
	 * @param defaultValue Default value for the property
	 * @param type Type of the property
	 * 
	 * @return Newly created property for use in a ResourceInstance
	 * 
	 * @throws ResourceCollectionException
	 */
	public static Property setProperty( String name , Object value , Object defaultValue , int type )
	                                                                                                 throws ResourceCollectionException
	{
		final String METHODNAME = "setProperty";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , new Object[]
			{
			                        name , value , defaultValue
			} );
		}

		Property prop = new Property( name , null , type );

		// A non-null value takes precedence over the default. If both are null, the property is
		// returned with no value.
		if( null != value )
		{
			prop.setValueObject( value );
		}
		else if( null != defaultValue )
		{
			prop.setValueObject( defaultValue );
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME , prop );
		}
		return prop;
	}

	/**
	 * Compares a newly collected resource collection to what is already in the database and returns an updated collection if anything has changed.
	 * 
	 * @param newColl Newly collected resource collection
	 * @param existingColl Resources in the database
	 * 
	 * @return Updated collection
	 * 
	 * @throws VSMException
	 * @throws ResourceCollectionException
	 */
	public static ResourceCollection compareCollection( ResourceCollection newColl , ResourceCollection existingColl )
	                                                                                                                 throws VSMException ,
	                                                                                                                 ResourceCollectionException
	{
		final String METHODNAME = "compareCollection";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME );
		}

		ResourceCollection updatedCollection = new ResourceCollection();

		RelationshipList[] newRelationshipList = newColl.getRelationshipLists();
		ArrayList< RelationshipList > existingRelationshipList = Relationship.getRelationshipLists( existingColl.getRelationshipLists() );

		ResourceList[] newResourceList = newColl.getResourceLists();
		ResourceList[] existingResourceList = existingColl.getResourceLists();
		boolean newType = true;
		boolean collected = false;

		/* Updated resource list */
		ArrayList< ResourceInstance > rscToUpdate = new ArrayList< ResourceInstance >();

		// Compare resources
		for( ResourceList newResources : newResourceList )
		{
			for( ResourceList existingResources : existingResourceList )
			{
				if( newResources.getResourceType().equals( existingResources.getResourceType() ) )
				{
					// The returned list replaces the working list. It holds changed new instances
					// plus database records flagged for deletion.
					rscToUpdate = compareResourceList( newResources , existingResources );
					newType = false;
					break;
				}
			}

			// A type the database lacks is added with all of its new instances unchanged. An empty
			// list is skipped, so no empty entry is added for it.
			if( newType )
			{
				ResourceInstance[] resources = newResources.getResources();
				if( 0 != resources.length )
				{
					if( logger.isLoggable( Level.FINEST ) )
					{
						logger.logp( Level.FINEST , CLASSNAME , METHODNAME , "The resource type " + newResources.getResourceType()
						        + " does not exist in the database. Adding all resources of this type to the updated collection." );
					}
					rscToUpdate.addAll( Arrays.asList( resources ) );
				}
			}

			// Reset for each type. The relationship loop below relies on newType being true when
			// it starts.
			newType = true;
			if( ! rscToUpdate.isEmpty() )
			{
				updatedCollection.addResources( newResources.getResourceType() ,
				                                rscToUpdate.toArray( new ResourceInstance[rscToUpdate.size()] ) );
				// Clearing happens after toArray has copied the contents, so the next type starts
				// with an empty list.
				rscToUpdate.clear();
			}
		}

		// Check for any resources in the existingResourceList not in newResourceList.
		for( ResourceList existingResources : existingResourceList )
		{
			for( ResourceList newResources : newResourceList )
			{
				if( existingResources.getResourceType().equals( newResources.getResourceType() ) )
				{
					collected = true;
					break;
				}
			}

			// A stored type that was not collected at all has every stored instance flagged for
			// deletion. For NetworkVLAN an empty array is added instead.
			if( ! collected )
			{
				ArrayList< ResourceInstance > existingRIs = new ArrayList< ResourceInstance >();
				existingRIs.addAll( Arrays.asList( existingResources.getResources() ) );

				if( ! existingRIs.isEmpty() )
				{
					if( logger.isLoggable( Level.FINEST ) )
					{
						logger.logp( Level.FINEST , CLASSNAME , METHODNAME , new StringBuilder().append( "The resource type " )
						        .append( existingResources.getResourceType() )
						        .append( " exists in the database, but was not collected as part of inventory." )
						        .append( " All resources of this type will be added to the updated collection for deletion." )
						        .toString() );
					}
					markResourceForDeletion( existingRIs , existingResources.getResourceType() );
					updatedCollection.addResources( existingResources.getResourceType() ,
					                                existingRIs.toArray( new ResourceInstance[existingRIs.size()] ) );
				}
			}
			
			// Reset for each existing type, so one match does not carry over to the next type.
			collected = false;
		}

		/* Updated relationship list */
		ArrayList< RelationshipInstance > relsToUpdate = new ArrayList< RelationshipInstance >();

		// Compare relationships
		for( RelationshipList newRelationships : newRelationshipList )
		{
			for( RelationshipList existingRelationships : existingRelationshipList )
			{

				if( newRelationships.getRelationshipType().equals( existingRelationships.getRelationshipType() ) )
				{
					relsToUpdate = Relationship.compareRelationshipList( newRelationships , existingRelationships );
					newType = false;
					break;
				}
			}
			if( newType )
			{
				if( logger.isLoggable( Level.FINEST ) )
				{
					logger.logp( Level.FINEST ,
					             CLASSNAME ,
					             METHODNAME ,
					             "The relationship type " + newRelationships.getRelationshipType()
					                     + " does not exist in the database. Adding all relationships of this type to the updated collection." );
				}
				// A relationship type the database lacks is added with all of its relationships.
				// An empty list never reaches addRelationships because of the isEmpty check below.
				relsToUpdate.addAll( Arrays.asList( newRelationships.getRelationships() ) );
			}

			newType = true;
			if( ! relsToUpdate.isEmpty() )
			{
				// This must run before the array is built. addSrcTgt removes relationships with a
				// null endpoint from relsToUpdate and adds their endpoint resources to
				// updatedCollection. It also removes instances from newColl and existingColl, and
				// the resource comparison above has already finished with both.
				addSrcTgt( relsToUpdate , updatedCollection , newColl , existingColl );
				updatedCollection.addRelationships( newRelationships.getRelationshipType() ,
				                                    relsToUpdate.toArray( new RelationshipInstance[relsToUpdate.size()] ) );
				relsToUpdate.clear();
			}
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.logp( Level.FINEST , CLASSNAME , METHODNAME , "Updated resource collection: " + updatedCollection );
			logger.exiting( CLASSNAME , METHODNAME );
		}
		return updatedCollection;
	}

	/**
	 * Adds resource references to the updated collection
	 * 
	 * @param relsToUpdate Updated relationship list
	 * @param updatedCollection Updated resource collection to be saved to the database
	 * @param newColl New data collected
	 * @param existingColl Existing records in the database
	 * 
	 * @throws VSMException
	 */
	private static void addSrcTgt( ArrayList< RelationshipInstance > relsToUpdate , ResourceCollection updatedCollection ,
	                               ResourceCollection newColl , ResourceCollection existingColl )
	                                                                                             throws VSMException
	{
		final String METHODNAME = "addSrcTgt";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME );
		}
		ArrayList< ResourceReference > rrArray = new ArrayList< ResourceReference >();
		ArrayList< RelationshipInstance > badRels = new ArrayList< RelationshipInstance >();

		// Get the resource references from the updated relationship list
		for( RelationshipInstance ri : relsToUpdate )
		{
			ResourceReference srcRef = ri.getSourceReference();
			ResourceReference tgtRef = ri.getTargetReference();
			// Each reference is collected only once; contains depends on the equality of
			// ResourceReference.
			if( null != srcRef && ! rrArray.contains( srcRef ) )
			{
				rrArray.add( srcRef );
			}

			if( null != tgtRef && ! rrArray.contains( tgtRef ) )
			{
				rrArray.add( tgtRef );
			}

			// A relationship with one null endpoint is dropped, but its non-null endpoint was
			// already collected above and may still be pulled in.
			if( null == srcRef || null == tgtRef )
			{
				if( logger.isLoggable( Level.WARNING ) )
				{
					logger.logp( Level.WARNING , CLASSNAME , METHODNAME , "Removing bad relationship: " + ri );
				}
				badRels.add( ri );
			}
		}

		if( ! badRels.isEmpty() )
		{
			// This changes the caller's list, so compareCollection saves only the relationships
			// that remain after this step.
			relsToUpdate.removeAll( badRels );
		}

		// For each resource reference, find the corresponding resource in the newly collected resources
		for( ResourceReference rr : rrArray )
		{
			// An instance already in the updated collection is skipped, so it is never added
			// twice.
			if( getInstanceFromCollection( rr , updatedCollection ) != null )
			{
				if( logger.isLoggable( Level.FINEST ) )
				{
					logger.logp( Level.FINEST , CLASSNAME , METHODNAME , rr.getResourceName() + ":" + rr.getResourceId()
					        + " is already part of our updated collection." );
				}
				// Resource is already part of our updated collection
				continue;
			}

			// A referenced endpoint is taken from the newly collected data even if it was
			// unchanged, so each saved relationship goes with its endpoint resources. References
			// that newColl does not hold are not added.
			ResourceInstance newRI = getInstanceFromCollection( rr , newColl );
			if( newRI != null )
			{
				if( logger.isLoggable( Level.FINEST ) )
				{
					logger.logp( Level.FINEST , CLASSNAME , METHODNAME , "Adding " + newRI.getResourceName() + ":" + rr.getResourceId()
					        + " to our updated collection." );
				}
				// We have found the corresponding resource. Add to the updated collection and remove from both the newly collected data and the
				// resources in the database
				updatedCollection.addResourceInstance( newRI.getResourceType() , newRI );
				// The instance is removed from both the new data and the database data, so later
				// lookups for this reference find it only in updatedCollection.
				newColl.removeResourceInstance( newRI.getResourceType() , newRI.getResourceId() );

				ResourceInstance existingRI = getInstanceFromCollection( rr , existingColl );
				if( existingRI != null )
				{
					existingColl.removeResourceInstance( existingRI.getResourceType() , existingRI.getResourceId() );
				}
			}
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME );
		}
	}

	/**
	 * Searches through the collection and returns a resource instance based on the resource reference passed in
	 * 
	 * @param rr Resource Reference
	 * @param collection Collection to search thorugh
	 * 
	 * @return Resource instance from the provided collection
	 */
	private static ResourceInstance getInstanceFromCollection( ResourceReference rr , ResourceCollection collection )
	{
		final String METHODNAME = "getInstanceFromCollection";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , rr.getResourceName() );
		}
		ResourceInstance result = null;

		ResourceInstance[] rArray = collection.getResources( rr.getResourceType() );
		if( rArray != null && rArray.length > 0 )
		{
			for( ResourceInstance ri : rArray )
			{
				// The first instance whose type and name match the reference is returned.
				if( compareReference( rr , ri.getResourceReference() ) )
				{
					result = ri;
					if( logger.isLoggable( Level.FINEST ) )
					{
						logger.logp( Level.FINEST , CLASSNAME , METHODNAME , ri.getResourceName() + ":" + ri.getResourceId()
						        + " found in collection." );
					}
					break;
				}
			}
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME );
		}
		return result;
	}

	/**
	 * Compares two resource reference objects and indicates if they are equivalent
	 * 
	 * @param newRef New resource reference
	 * @param existingRef Resource reference in the database
	 * 
	 * @return True if the references are equivalent
	 */
	public static boolean compareReference( ResourceReference newRef , ResourceReference existingRef )
	{

		boolean result = false;

		String newType = newRef.getResourceType();
		String existingType = existingRef.getResourceType();

		// Identity here is type plus name only; resource ids are not compared. A null new type
		// never matches.
		if( null != newType && newType.equals( existingType ) )
		{
			String newName = newRef.getResourceName();
			String existingName = existingRef.getResourceName();

			// FC port names are compared against the uppercase form of the existing name
			if( "FCPort".equals( newRef.getResourceType() ) )
			{
				// Only the existing side is uppercased, so a new FCPort name matches only if it is
				// already uppercase: new "AB" matches existing "ab", but new "ab" matches neither.
				// For FCPort the existing name must not be null.
				existingName = existingName.toUpperCase();
			}

			if( null != newName && newName.equals( existingName ) )
			{
				result = true;
			}
		}

		return result;
	}

	/**
	 * Compares a new list of resources to the list of resources previously collected from the machine
	 * 
	 * @param newRscList Resources collected from the machine
	 * @param existingRscList Resources previously collected from the machine
	 * 
	 * @return ArrayList of updated resources
	 * 
	 * @throws VSMException
	 * @throws ResourceCollectionException
	 */
	private static ArrayList< ResourceInstance > compareResourceList( ResourceList newRscList , ResourceList existingRscList )
	                                                                                                                           throws VSMException ,
	                                                                                                                           ResourceCollectionException
	{
		final String METHODNAME = "compareResourceList";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME );
		}

		ArrayList< ResourceInstance > updatedList = new ArrayList< ResourceInstance >();

		ArrayList< ResourceInstance > newRIs = new ArrayList< ResourceInstance >();
		boolean changed = false;

		newRIs.addAll( Arrays.asList( newRscList.getResources() ) );

		ArrayList< ResourceInstance > existingRIs = new ArrayList< ResourceInstance >();
		existingRIs.addAll( Arrays.asList( existingRscList.getResources() ) );

		// For each newly collected resource
		for( ResourceInstance newInst : newRIs )
		{
			changed = isChangedRsc( newInst , existingRIs );

			if( changed )
			{
				if( logger.isLoggable( Level.FINEST ) )
				{
					logger.logp( Level.FINEST , CLASSNAME , METHODNAME , "Adding resource " + newInst.getResourceName()
					        + " to our updated collection." );
				}
				// This resource should be saved to the database
				updatedList.add( newInst );
			}
		}

		// For any resource in the existing list wasn't matched, mark as deleted
		markResourceForDeletion( existingRIs , existingRscList.getResourceType() );
		// The remaining database records are flagged with existence false and returned in the same
		// list as the changed new instances. For NetworkVLAN the list was emptied, so nothing is
		// added.
		updatedList.addAll( existingRIs );

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME );
		}
		return updatedList;
	}

	/**
	 * Compares a new resource instance against those currently in the database
	 * 
	 * @param newRI New resource instance
	 * @param existingRsc Existing resources in the database of the same type
	 * 
	 * @return True if the newly collected resource does not match anything in the database
	 * 
	 * @throws VSMException
	 * @throws ResourceCollectionException
	 */
	private static boolean isChangedRsc( ResourceInstance newRI , ArrayList< ResourceInstance > existingRsc )
	                                                                                                         throws VSMException ,
	                                                                                                         ResourceCollectionException
	{
		final String METHODNAME = "isChangedRsc";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , newRI.getResourceName() );
		}

		// Starts as true and only an UNCHANGED match sets it to false, so a modified match and no
		// match at all both count as changed.
		boolean changed = true;
		Compare state = Compare.NOMATCH;

		// For each resource instance of the same type
		for( ResourceInstance dbRI : existingRsc )
		{
			// If this is the same instance
			if( matches( newRI , dbRI ) )
			{
				// See what changed
				state = compareInstance( newRI , dbRI );

				// A NOMATCH result from compareInstance leaves the record in the list, and the
				// scan moves on to the next database record.
				if( Compare.CHANGED == state )
				{
					if( logger.isLoggable( Level.FINEST ) )
					{
						logger.logp( Level.FINEST , CLASSNAME , METHODNAME , new StringBuilder().append( "Resource " )
						        .append( newRI.getResourceName() ).append( " exists " ).append( "in the database, but has been modified." )
						        .toString() );
					}

					// The break must stay directly after this remove, because the for-each over
					// existingRsc must never continue once the list has changed. Taking the
					// claimed record out also means a second new instance cannot claim it, and
					// only unclaimed records are left for compareResourceList to mark for
					// deletion.
					existingRsc.remove( dbRI );

					// Save the database resource id
					newRI.setProperty( RscUtils.getProperty( "" , dbRI , "GUID" ) );

					// No need to continue. This resource is changed.
					break;
				}
				else if( Compare.UNCHANGED == state )
				{
					if( logger.isLoggable( Level.FINEST ) )
					{
						logger.logp( Level.FINEST , CLASSNAME , METHODNAME , new StringBuilder().append( "Resource " )
						        .append( newRI.getResourceName() ).append( " already exists " ).append( "in the database." ).toString() );
					}
					existingRsc.remove( dbRI );

					changed = false;

					// Save the database resource id
					newRI.setProperty( RscUtils.getProperty( "" , dbRI , "GUID" ) );

					break;
				}
			}
		}

		if( Compare.NOMATCH == state )
		{
			if( logger.isLoggable( Level.FINEST ) )
			{
				logger.logp( Level.FINEST , CLASSNAME , METHODNAME , new StringBuilder().append( "Resource " ).append( newRI.getResourceName() )
				        .append( " does not " ).append( "exist in the database." ).toString() );
			}
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME , changed );
		}
		return changed;
	}

	/**
	 * Sets the existence of the resources of the given type in the database to false to mark them for deletion
	 * 
	 * @param db List of resources of the given type
	 * @param type Resource type
	 */
	private static void markResourceForDeletion( ArrayList< ResourceInstance > db , String type )
	{
		final String METHODNAME = "markResourceForDeletion";
		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME );
		}

		// NetworkVLAN records are removed from the list rather than flagged, so a VLAN that was
		// not collected is never sent for deletion. The caller's list is empty afterwards.
		if( type.equals( "NetworkVLAN" ) )
		{
			db.clear();
		}
		else
		{
			for( ResourceInstance ri : db )
			{
				// Existence false is the only deletion marker here; the instances stay in the list
				// and are saved with the update.
				ri.setExistence( false );
			}
		}

		if( db.isEmpty() && logger.isLoggable( Level.FINEST ) )
		{
			logger.logp( Level.FINEST , CLASSNAME , METHODNAME , "No resources of type " + type + " will be removed from the database." );
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME );
		}
	}

	/**
	 * Compares the given property between two resource instances
	 * 
	 * @param propName Property to compare
	 * @param newRI New resource to compare
	 * @param existingRI Existing resource to compare
	 * 
	 * @return True if the property values are the same
	 */
	public static boolean compareProperty( String propName , ResourceInstance newRI , ResourceInstance existingRI )
	{
		final String METHODNAME = "compareProperty";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , propName );
		}

		boolean result = false;
		Property newProp = newRI.getProperty( propName );
		Property existingProp = existingRI.getProperty( propName );

		// These empty defaults only appear in the change log message.
		String liveValue = "";
		String existingValue = "";

		if( null != newProp )
		{
			liveValue = newProp.getValue();
			if( null != existingProp )
			{
				existingValue = existingProp.getValue();

				// For array properties
				if( newProp.getType() == 20 || newProp.getType() == 21 )
				{
					boolean source = false;
					// For an array property, a null value on either side leaves the result false.
					if( liveValue != null )
					{
						liveValue = liveValue.replace( "{" , "" );
						liveValue = liveValue.replace( "}" , "" );
						// Braces are stripped, the value is split on commas, and each element is
						// trimmed, so "{a, b}" and "{b,a}" compare as equal.
						String[] newStrs = liveValue.split( "," );
						String existValue = existingProp.getValue();

						if( existValue != null )
						{
							existValue = existValue.replace( "{" , "" );
							existValue = existValue.replace( "}" , "" );
							String[] existStrs = existValue.split( "," );

							// For each element in the new array
							for( String newStr : newStrs )
							{
								source = false;
								// Trim any spaces bewteen the values
								newStr = newStr.trim();
								// For each elemnt in the existing array
								for( String existStr : existStrs )
								{
									existStr = existStr.trim();
									// Check to see if the values are the same
									if( newStr.equals( existStr ) )
									{
										source = true;
										break;
									}
								}
								if( ! source )
								{
									result = false;
									break;
								}
							}

							// Every existing element must also appear in the new array
							if( source )
							{
								for( String existStr : existStrs )
								{
									source = false;
									existStr = existStr.trim();
									for( String newStr : newStrs )
									{
										if( existStr.equals( newStr.trim() ) )
										{
											source = true;
											break;
										}
									}
									if( ! source )
									{
										break;
									}
								}
							}

							// With the break on a miss, source is true only when every element
							// was found on the other side. A new "{}" splits into one empty
							// element, which must match an empty element on the existing side.
							if( source )
							{
								result = true;
							}
						}
					}
				}
				else
				{
					// For a non-array property, two null values count as the same.
					if( null == liveValue ? null == existingValue : liveValue.equals( existingValue ) )
					{
						result = true;
					}
				}
			}
			else
			{
				// If only the new side has the property, it counts as the same when its value is
				// null or the literal text "null".
				if( null == liveValue || "null".equals( liveValue ) )
				{
					result = true;
				}
			}
		}
		else
		{
			// A property missing from both sides counts as the same.
			if( null == existingProp )
			{
				result = true;
			}
		}

		if( logger.isLoggable( Level.FINER ) && ! result )
		{
			logger.logp( Level.FINEST , CLASSNAME , METHODNAME , "Property " + propName + " changed from " + existingValue + " to " + liveValue
			        + "." );
		}

		logger.exiting( CLASSNAME , METHODNAME , result );
		return result;
	}

	/**
	 * Adds the IBM-DPSM source token to the resource
	 * 
	 * @param ri Resource to add the source token to
	 * 
	 * @throws ResourceCollectionException
	 */
	private static void updateSourceTokens( ResourceInstance ri ) throws ResourceCollectionException
	{
		final String METHODNAME = "updateSourceTokens";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME );
		}

		// Get the source tokens from the resource
		Property srcTokProp = ri.getProperty( "SourceTokens" );
		if( srcTokProp == null )
		{
			// Didnt find it, so lets create it
			if( logger.isLoggable( Level.FINEST ) )
			{
				logger.logp( Level.FINEST , CLASSNAME , METHODNAME , "Creating new SourceTokens property for resource instance." );
			}
			// A new property is created with type 20, which compareProperty treats as an array.
			srcTokProp = new Property( "SourceTokens" , 20 );
		}
		ArrayList< String > srcTokens = new ArrayList< String >();

		if( srcTokProp.getValueObject() != null )
		{
			// An existing SourceTokens value must be a String[] for this cast.
			srcTokens.addAll( Arrays.asList( (String[]) srcTokProp.getValueObject() ) );
		}

		// If the source token array is empty or doesn't contain the source token we should add
		if( srcTokens.isEmpty() || ! srcTokens.contains( "IBM-DPSM" ) )
		{
			if( logger.isLoggable( Level.FINEST ) )
			{
				logger.logp( Level.FINEST , CLASSNAME , METHODNAME , "Adding IBM-DPSM to the source tokens." );
			}

			// Add the source token to the list
			srcTokens.add( "IBM-DPSM" );

			// Set the Source Token on the resource
			srcTokProp.setValueObject( srcTokens.toArray() );
			// The property is set back only when the token was added; otherwise the instance is
			// left untouched.
			ri.setProperty( srcTokProp );
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME , srcTokProp );
		}
	}

	/**
	 * Compare the values of a resource from the system with the same resource currently persisted in the database
	 * 
	 * @param newRI the new resource to check against
	 * @param existingRI the existing resource to check
	 * @return CHANGED if any value is different from original, UNCHANGED no value is different, NOMATCH if there is no match
	 * @throws VSMException
	 */
	private static Compare compareInstance( ResourceInstance newRI , ResourceInstance existingRI ) throws VSMException
	{
		// PhysicalPort, NetworkVLAN and Server always count as changed once matched, so they are
		// written back on every pass. Any type without a branch throws VSMException.
		final String METHODNAME = "compareInstance";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME );
		}

		Compare state = Compare.NOMATCH;

		String type = newRI.getResourceType();

		if( null != type && type.equals( existingRI.getResourceType() ) )
		{
			// Always changing, so we should update the lastchanged value
			if( "Server".equals( newRI.getResourceType() ) )
			{
				state = Compare.CHANGED;
			}
			else if( "ResourcePool".equals( type ) )
			{
				state = ResourcePool.compare( newRI , existingRI );
			}
			else if( "Capability".equals( type ) )
			{
				state = Capability.compare( newRI , existingRI );
			}
			else if( "ResourceAllocationSettings".equals( type ) )
			{
				state = ResourceAllocationSettings.compare( newRI , existingRI );
			}
			else if( "Slot".equals( type ) )
			{
				state = Slot.compare( newRI , existingRI );
			}
			else if( "VirtualSystemSettings".equals( type ) )
			{
				state = VirtualSystemSettings.compare( newRI , existingRI );
			}
			else if( "LogicalVolume".equals( type ) )
			{
				state = LogicalVolume.compare( newRI , existingRI );
			}
			else if( "PhysicalPort".equals( type ) )
			{
				state = Compare.CHANGED;
			}
			else if( "PhysicalVolume".equals( type ) )
			{
				state = PhysicalVolume.compare( newRI , existingRI );
			}
			else if( "ParallelController".equals( type ) )
			{
				state = ParallelController.compare( newRI , existingRI );
			}
			else if( "PortController".equals( type ) )
			{
				state = PortController.compare( newRI , existingRI );
			}
			else if( "SPIPort".equals( type ) )
			{
				state = SPIPort.compare( newRI , existingRI );
			}
			else if( "FCPort".equals( type ) )
			{
				state = FCPort.compare( newRI , existingRI );
			}
			else if( "SCSIProtocolEndpoint".equals( type ) )
			{
				state = SCSIProtocolEndpoint.compare( newRI , existingRI );
			}
			else if( "StoragePool".equals( type ) )
			{
				state = StoragePool.compare( newRI , existingRI );
			}
			else if( "StorageVolume".equals( type ) )
			{
				state = StorageVolume.compare( newRI , existingRI );
			}
			else if( "EthernetPort".equals( type ) )
			{
				state = EthernetPort.compare( newRI , existingRI );
			}
			else if( "LANEndpoint".equals( type ) )
			{
				state = LANEndpoint.compare( newRI , existingRI );
			}
			else if( "NetworkVLAN".equals( type ) )
			{
				state = Compare.CHANGED;
			}
			else if( "VLANEndpoint".equals( type ) )
			{
				state = VLANEndpoint.compare( newRI , existingRI );
			}
			else if( "Service".equals( type ) )
			{
				state = Service.compare( newRI , existingRI );
			}
			else if( "VLANEndpointSettings".equals( type ) )
			{
				state = VLANEndpointSettings.compare( newRI , existingRI );
			}
			else
			{
				// Unknown resource type
				throw new VSMException( "Unable to compare resource instance " + newRI + " with resource instance " + existingRI );
			}
		}
		else
		{
			// ResourceInstance type is null or the two instances are of different types
			state = Compare.NOMATCH;
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME , state );
		}
		return state;
	}

	/**
	 * Compare the names of a resource from the system with the same resource currently persisted in the database
	 * 
	 * @param newRI the new resource to check against
	 * @param existingRI the existing resource to check
	 * @return true of the names match, false if not
	 * @throws VSMException
	 */
	private static boolean matches( ResourceInstance newRI , ResourceInstance existingRI ) throws VSMException
	{
		boolean matches = false;

			// figure out what type of resource this is and compare names
			String type = newRI.getResourceType();
			if( null != type && type.equals( existingRI.getResourceType() ) )
			{
				// Servers of the same type always match
				if( "Server".equals( newRI.getResourceType() ) )
				{
					// Any database Server matches any new Server, so the first Server in the
					// database list is the one claimed.
					matches = true;
				}
				else if( "ResourcePool".equals( type ) )
				{
					matches = ResourcePool.matches( newRI , existingRI );
				}
				else if( "Capability".equals( type ) )
				{
					matches = Capability.matches( newRI , existingRI );
				}
				else if( "ResourceAllocationSettings".equals( type ) )
				{
					matches = ResourceAllocationSettings.matches( newRI , existingRI );
				}
				else if( "Slot".equals( type ) )
				{
					matches = Slot.matches( newRI , existingRI );
				}
				else if( "VirtualSystemSettings".equals( type ) )
				{
					matches = VirtualSystemSettings.matches( newRI , existingRI );
				}
				else if( "LogicalVolume".equals( type ) )
				{
					matches = LogicalVolume.matches( newRI , existingRI );
				}
				else if( "PhysicalPort".equals( type ) )
				{
					matches = PhysicalPort.matches( newRI , existingRI );
				}
				else if( "PhysicalVolume".equals( type ) )
				{
					matches = PhysicalVolume.matches( newRI , existingRI );
				}
				else if( "ParallelController".equals( type ) )
				{
					matches = ParallelController.matches( newRI , existingRI );
				}
				else if( "PortController".equals( type ) )
				{
					matches = PortController.matches( newRI , existingRI );
				}
				else if( "SPIPort".equals( type ) )
				{
					matches = SPIPort.matches( newRI , existingRI );
				}
				else if( "FCPort".equals( type ) )
				{
					matches = FCPort.matches( newRI , existingRI );
				}
				else if( "SCSIProtocolEndpoint".equals( type ) )
				{
					matches = SCSIProtocolEndpoint.matches( newRI , existingRI );
				}
				else if( "StoragePool".equals( type ) )
				{
					matches = StoragePool.matches( newRI , existingRI );
				}
				else if( "StorageVolume".equals( type ) )
				{
					matches = StorageVolume.matches( newRI , existingRI );
				}
				else if( "EthernetPort".equals( type ) )
				{
					matches = EthernetPort.matches( newRI , existingRI );
				}
				else if( "LANEndpoint".equals( type ) )
				{
					matches = LANEndpoint.matches( newRI , existingRI );
				}
				else if( "NetworkVLAN".equals( type ) )
				{
					matches = NetworkVLAN.matches( newRI , existingRI );
				}
				else if( "VLANEndpoint".equals( type ) )
				{
					matches = VLANEndpoint.matches( newRI , existingRI );
				}
				else if( "Service".equals( type ) )
				{
					matches = Service.matches( newRI , existingRI );
				}
				else if( "VLANEndpointSettings".equals( type ) )
				{
					matches = VLANEndpointSettings.matches( newRI , existingRI );
				}
				else
				{
					// Any type not listed here aborts compareCollection. A new type needs a branch
					// in both matches and compareInstance, and matches is checked first.
					throw new VSMException( "Unable to match resource instance " + newRI + " with resource instance " + existingRI );
				}
			}
			else
			{
				// ResourceInstance type is null or the two instances are of different types
				matches = false;
			}

		return matches;
	}

	/**
	 * Convert a long value to a String value
	 * 
	 * @param value The long value
	 * @return The String value
	 */
	public static String toString( Long value )
	{
		String result = null;

		// A null input returns null, not the text "null".
		if( null != value )
		{
			result = Long.toString( value );
		}

		return result;
	}

	/**
	 * Convert a integer value to a String value
	 * 
	 * @param value The integer value
	 * @return The String value
	 */
	public static String toString( Integer value )
	{
		String result = null;

		if( null != value )
		{
			result = Integer.toString( value );
		}

		return result;
	}

	/**
	 * Convert an integer array to a String array
	 * 
	 * @param values The integer array
	 * @return The String array
	 */
	public static String[] toString( Integer[] values )
	{
		ArrayList< String > result = new ArrayList< String >();

		// A null or empty input gives an empty array, never null.
		if( null != values && values.length > 0 )
		{
			for( Integer val : values )
			{
				result.add( Integer.toString( val ) );
			}
		}

		return result.toArray( new String[result.size()] );
	}

	/**
	 * Convert a String array to an Integer array
	 * 
	 * @param values The String array
	 * @return The integer array
	 */
	public static Integer[] toInteger( String[] values )
	{
		ArrayList< Integer > result = new ArrayList< Integer >();

		if( null != values )
		{
			for( String val : values )
			{
				// A non-numeric entry throws NumberFormatException. A null input gives an empty
				// array.
				result.add( Integer.parseInt( val ) );
			}
		}

		return result.toArray( new Integer[result.size()] );
	}

	/**
	 * Convert a short value to a String value
	 * 
	 * @param value The short value
	 * @return The String value
	 */
	public static String toString( Short value )
	{
		String result = null;

		if( null != value )
		{
			result = Short.toString( value );
		}

		return result;
	}

	/**
	 * Convert a boolean value to a String value
	 * 
	 * @param value The boolean value
	 * @return The String value
	 */
	public static String toString( Boolean value )
	{
		String result = null;

		if( null != value )
		{
			result = Boolean.toString( value );
		}

		return result;
	}

	/**
	 * Get a resource from a collection based on its resource type.
	 * 
	 * @param resourceType Type of resource to search for
	 * @param collection Collection that is going to be searched
	 * 
	 * @return ResourceInstance from the provided collection
	 */
	public static ResourceInstance getInstanceFromCollection( String resourceType , ResourceCollection collection )
	{
		final String METHODNAME = "getInstanceFromCollection";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , resourceType );
		}
		ResourceInstance result = null;

		ResourceInstance[] rArray = collection.getResources( resourceType );
		if( null != rArray && rArray.length > 0 )
		{
			// Only the first instance of the type is returned; any others are ignored.
			result = rArray[0];

			if( logger.isLoggable( Level.FINEST ) )
			{
				logger.logp( Level.FINEST , CLASSNAME , METHODNAME , result.getResourceName() + " found in collection." );
			}
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME );
		}
		return result;
	}

	/**
	 * Get a resource from a collection based on its property
	 * 
	 * @param resourceType Type of resource to search for
	 * @param property Property of the resource to match
	 * @param value Value the property must have
	 * @param collection Collection that is going to be searched
	 * 
	 * @return ResourceInstance from the provided collection
	 */
	public static ResourceInstance getInstanceFromCollection( String resourceType , String property , String value , ResourceCollection collection )
	{
		final String METHODNAME = "getInstanceFromCollection";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , new Object[]
			{
			                        resourceType , property , value
			} );
		}
		ResourceInstance result = null;

		ResourceInstance[] rArray = collection.getResources( resourceType );

		if( logger.isLoggable( Level.FINEST ) )
		{
			logger.logp( Level.FINEST , CLASSNAME , METHODNAME , "All instances of type " + resourceType + " in the collection: "
			        + Arrays.toString( rArray ) );
		}

		// A null value returns null without scanning.
		if( null != value && null != rArray && rArray.length > 0 )
		{
			for( ResourceInstance ri : rArray )
			{
				// Every instance of the type must carry the property, since the lookup result is
				// dereferenced. The first match wins.
				if( value.equals( ri.getProperty( property ).getValue() ) )
				{
					result = ri;

					if( logger.isLoggable( Level.FINEST ) )
					{
						logger.logp( Level.FINEST , CLASSNAME , METHODNAME , ri.getResourceName() + " found in collection." );
					}
					break;
				}
			}
		}

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME );
		}
		return result;
	}
	
	/**
	 * Given a comma delimited property list, extract the value for the given property
	 * 
	 * @param token Comma delimited property list (name=value,...)
	 * @param property Property to parse out
	 * 
	 * @return Property value
	 */
	public static String getValueForToken( String token , String property )
	{
		// Example: token name="vm 1",id=5 with property name gives "vm 1". The quotes become
		// spaces and are trimmed, leaving vm 1.
		StringTokenizer entries = new StringTokenizer( token , "," );
		// Returns "" when the property is absent or has nothing after '='.
		String propName , propValue = "";
		while( entries.hasMoreTokens() )
		{
			String entry = entries.nextToken();
			StringTokenizer nameValue = new StringTokenizer( entry , "=" );
			if( nameValue.hasMoreTokens() )
			{
				propName = nameValue.nextToken();
				if( propName.equals( property ) )
				{
					if( nameValue.hasMoreTokens() )
					{
						// Only the text up to the next '=' is taken, and a comma inside a value
						// splits the entry, so values cannot contain either character.
						propValue = nameValue.nextToken();
						propValue = propValue.replace( '"' , ' ' );
						propValue = propValue.trim();
					}
					break;
				}
			}
		}
		
		return propValue;
	}
	
	/**
	 * Get the target resource instance related to the source resource with the given display name
	 * 
	 * @param srcType Source resource type
	 * @param srcProp Source property
	 * @param srcValue Display name of the source resource
	 * @param relType Relationship type
	 * @param tgtType Target resource type
	 * @param tgtProp Target property
	 * @param tgtValue Display name of the target resource
	 * @param rc Collection to search through
	 * @return The target resource instance
	 * @throws VSMException
	 */
	public static ResourceInstance getTargetRefernceFromCollection(String srcType, String srcProp, String srcValue, String relType, String tgtType, String tgtProp, String tgtValue, ResourceCollection rc) throws VSMException
	{
		final String METHODNAME = "getTargetRefernceFromCollection";

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME );
		}
		
		ResourceInstance serverRI = null;
		ResourceInstance bdRI = null;
		boolean done = false;
		
		// Get the ResourceInstance of the source resource type
        ResourceList srcList = rc.getResourceList( srcType );
        if( null != srcList )
        {
        	// Look through all of the resources of the given type
        	ResourceInstance[] ris = srcList.getResources();
        	for( ResourceInstance ri : ris )
        	{
        		// Get the name by which to compare against the given value
        		String srcName = RscUtils.getPropertyString( null, ri, "DisplayName" );
        		// srcValue must not be null. The first source whose DisplayName equals it is used.
        		if( srcValue.equals( srcName ) )
        		{
        			serverRI = ri;
        			break;
        		}
        	}
        }

        RelationshipList rl = rc.getRelationshipList( relType, srcType, tgtType);
        if (null != rl && null != serverRI)
        {
            RelationshipInstance[] relis = rl.getRelationships();
            for( RelationshipInstance reli : relis )
            {
            	// Is this relationship associated with the source type resource we found above?
            	ResourceReference srcRR = reli.getSourceReference();
            	// Only relationships whose source reference equals the chosen source are followed.
            	if (srcRR.equals(serverRI.getResourceReference()))
            	{
            		// We have a relationship, now get the resource associated with the target reference associated with the relationship
            		ResourceReference tgtRR = reli.getTargetReference();
            		ResourceList tgtList = rc.getResourceList( tgtType );
            		if( null != tgtList )
            		{
            			// Look through all of the resources of the given type
                    	ResourceInstance[] ris = tgtList.getResources();
                    	for( ResourceInstance ri : ris )
                    	{
                    		if (tgtRR.equals(ri.getResourceReference()))
                    		{
	                    		// Get the name by which to compare against the given value
	                    		String tgtName = RscUtils.getPropertyString( null, ri, "DisplayName" );
	                    		// tgtValue must not be null. A target must match both the
	                    		// reference and the DisplayName.
	                    		if( tgtValue.equals( tgtName ) )
	                    		{
	                    			bdRI = ri;
	                    			done = true;
	                    			break;
	                    		}
                    		}
                    	}
                    	// Ends the relationship loop after the first hit, so the first qualifying
                    	// target is returned.
                    	if (done)
                    	{
                    		break;
                    	}
            		}
            	}
            }
        }

		if( logger.isLoggable( Level.FINER ) )
		{
			logger.exiting( CLASSNAME , METHODNAME );
		}
		// Null when no source, relationship list or matching target is found.
		return bdRI;	
	}
}
