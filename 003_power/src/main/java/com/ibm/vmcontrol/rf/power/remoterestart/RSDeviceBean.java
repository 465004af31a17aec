/*
 * Describes one device for the remote-restart pool: its name and size, the LPAR and host it
 * belongs to, a primary and an optional secondary VIOS, a physical volume UUID, and whether the
 * device was chosen automatically. convertBeanListToPropertyList turns a list of beans into
 * RSDPOOL properties. Along the way it fills any missing UUID through getPhysicalVolumeUuid, which
 * looks the volume up in the resource cache and caches the result in the bean. equals and hashCode
 * cover all eleven fields, so a bean's hash code changes once its UUID or secondary VIOS is set.
 */
package com.ibm.vmcontrol.rf.power.remoterestart;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright( "" +
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class RSDeviceBean {

	private static String CLASSNAME = RSDeviceBean.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), 
			"Power");

	private final String deviceName;
	private final String deviceSize;
	private final String primaryViosName;
	private final String primaryViosId;
	/**
	 * Not final: the secondary VIOS is filled in after construction through setSecondarViosId and
	 * setSecondaryViosName.
	 */
	private String secondaryViosName;
	private String secondaryViosId;
	private final String lparName;
	private final String lparId;
	private final String hostName;
	/**
	 * Null until it is passed in, set through setUuid, or found by getPhysicalVolumeUuid.
	 */
	private String pvUuid;
	private boolean isAuto;

	/**
	 * The argument order differs from the field order: the primary VIOS name comes second and its
	 * id seventh. Swapping two string arguments still compiles.
	 */
	public RSDeviceBean(
			String deviceName,
			String primaryViosName,
			String deviceSize,
			String lparName,
			String lparId,
			String hostName,
			String primaryViosId,
			String pvUuid,
			boolean isAuto){
		this.deviceName = deviceName;
		this.primaryViosName = primaryViosName;
		this.deviceSize = deviceSize;
		this.lparName = lparName;
		this.lparId = lparId;
		this.hostName = hostName;
		this.primaryViosId = primaryViosId;
		this.pvUuid = pvUuid;
		this.isAuto = isAuto;
	}

	@Override
	public String toString(){
		// Uses the raw pvUuid field, so printing a bean never starts a UUID lookup and shows null
		// when no UUID is known yet.
		String string = 
				"RSD Device Name:" + this.getDeviceName() + 
				"|Device Size:" + this.getDeviceSize() + 
				"|Primary VIOS ID:" + this.getPrimaryViosId() + 
				"|Primary VIOS Name:" + this.getPrimaryViosName() +
				"|Secondary VIOS ID:" + this.getSecondaryViosId() + 
				"|Secondary VIOS Name:" + this.getSecondaryViosName() +
				"|LPAR Name:" + this.getLparName() +
				"|LPAR ID:" + this.getLparId() +
				"|Host Name:" + this.getHostName() + 
				"|Device Selection Type:" + this.isAuto +
				"|UUID:" + this.pvUuid;
		return string;
	}

	public static List<Property> convertBeanListToPropertyList( List<RSDeviceBean> rsdList ) throws VSMException 
	{
		List<Property> returnList = new ArrayList<Property>();
		for ( RSDeviceBean bean : rsdList )
		{
			// Each bean becomes its own RSDPOOL property of type 20 holding ten strings in a fixed
			// order: device name, primary VIOS name, secondary VIOS name, size, LPAR name, host
			// name, primary VIOS id, secondary VIOS id, UUID, LPAR id.
			Property property = new Property( "RSDPOOL" );
			property.setType( 20 );

			try
			{				
				// getPhysicalVolumeUuid may query the resource cache here. A VSMException from it
				// propagates out of the method and ends the whole conversion. A
				// ResourceCollectionException only drops this bean's property after being logged.
				property.setValueObject( new String[] {
						checkNull( bean.getDeviceName() ),
						checkNull( bean.getPrimaryViosName() ),
						checkNull( bean.getSecondaryViosName() ),
						checkNull( bean.getDeviceSize() ),
						checkNull( bean.getLparName() ),
						checkNull( bean.getHostName() ),
						checkNull( bean.getPrimaryViosId() ),
						checkNull( bean.getSecondaryViosId() ),
						checkNull( bean.getPhysicalVolumeUuid() ),
						checkNull( bean.getLparId() ) });
				returnList.add( property );
			} 
			catch ( ResourceCollectionException e )
			{
				logger.logp( Level.SEVERE, CLASSNAME, "convertBeanListToPropertyList",
						"ResourceCollectionException: Could not set value on RSDPOOL Property.\n", e );
			}
		}
		return returnList;
	}

	/**
	 * Maps null, and the text "null" in any case such as "NULL", to an empty string. Every other
	 * value passes through unchanged.
	 */
	private static String checkNull( String entry )
	{
		String returnValue = "";
		if( entry == null )
		{
			return returnValue;
		}
		else 
		{
			if( entry.equalsIgnoreCase( "null" ) )
			{
				return returnValue;
			}
			else
			{
				return entry;
			}
		}
	}

	public String getSecondaryViosId() {
		return secondaryViosId;
	}

	public String getPrimaryViosId() {
		return primaryViosId;
	}

	public String getHostName() {
		return hostName;
	}

	public String getLparName() {
		// A null name is reported as an empty string here, though equals and hashCode still see
		// the raw null.
		return this.lparName == null ? "" : lparName;
	}

	public String getLparId() {
		return this.lparId == null ? "" : lparId;
	}

	public String getDeviceSize() {
		return deviceSize;
	}

	public String getSecondaryViosName() {
		return secondaryViosName;
	}

	public String getPrimaryViosName() {
		return primaryViosName;
	}

	public String getDeviceName(){
		return this.deviceName;
	}

	/**
	 * Resolves the UUID lazily. It finds the primary VIOS by name, lists that VIOS's physical
	 * volumes, and takes the ExternalUniqueID of the first volume whose name matches the device
	 * name, ignoring case. The value is cached in pvUuid. If no volume matches, pvUuid stays null
	 * and the lookup runs again on the next call.
	 */
	public String getPhysicalVolumeUuid() throws VSMException{
		if( pvUuid == null ){
			ResourceCachingService rcs = Services.getRCS();
			IManageableEndpoint viosMep = MEUtils.getLparByName( this.getPrimaryViosName() );
			List<ResourceReference> volumes = ResourceUtils.getPhysicalVolumeRefsForVIOS( rcs, viosMep );
			for( ResourceReference volume : volumes ){
				if( volume.getResourceName().equalsIgnoreCase( this.getDeviceName() ) ){
					pvUuid = ResourceUtils.getResource( rcs, volume ).getProperty( "ExternalUniqueID" ).getValue();
					break;
				}
			}
		}
		return pvUuid;
	}

	public void setSecondarViosId( String secondaryViosId ) {
		this.secondaryViosId = secondaryViosId;
	}

	public void setSecondaryViosName( String secondaryViosName ) {
		this.secondaryViosName = secondaryViosName;
	}

	/**
	 * True only when both VIOS ids are non-null and non-empty. The names are not checked, so a
	 * bean with a secondary name but no secondary id counts as single-VIOS.
	 */
	public boolean hasTwoVios(){
		if( this.primaryViosId != null && this.secondaryViosId != null &&
				!this.primaryViosId.equalsIgnoreCase( "" ) && !this.secondaryViosId.equalsIgnoreCase( "" ) ){
			return true;
		}
		return false;
	}

	public void setUuid( String pvUuid ){
		this.pvUuid = pvUuid;
	}

	public boolean isAuto() {
		return isAuto;
	}

	/**
	 * Null and empty lists give fixed messages. Null entries are skipped without using up a
	 * number, so [a, null, b] prints entries 1 and 2, each followed by a newline.
	 */
	public static String toString( List<RSDeviceBean> theList)
	{
		if (null == theList)
		{
			return ("Null RSDeviceBean list");
		}
		else
		{
			if (0 == theList.size())
			{
				return ("Empty RSDeviceBean list");
			}
		}
		int count = 1;
		StringBuffer buffer = new StringBuffer();

		for (RSDeviceBean theBean: theList)
		{
			if (null != theBean)
			{
				buffer.append("RSDeviceBean list entry ");
				buffer.append(count);
				buffer.append(": ");
				buffer.append(theBean.toString());
				buffer.append("\n");
				count++;
			}
		}
		return (buffer.toString());
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((deviceName == null) ? 0 : deviceName.hashCode());
		result = prime * result + ((deviceSize == null) ? 0 : deviceSize.hashCode());
		result = prime * result + ((hostName == null) ? 0 : hostName.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (isAuto ? 1231 : 1237);
		result = prime * result + ((lparId == null) ? 0 : lparId.hashCode());
		result = prime * result + ((lparName == null) ? 0 : lparName.hashCode());
		result = prime * result + ((primaryViosId == null) ? 0 : primaryViosId.hashCode());
		result = prime * result + ((primaryViosName == null) ? 0 : primaryViosName.hashCode());
		result = prime * result + ((pvUuid == null) ? 0 : pvUuid.hashCode());
		result = prime * result + ((secondaryViosId == null) ? 0 : secondaryViosId.hashCode());
		result = prime * result + ((secondaryViosName == null) ? 0 : secondaryViosName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		// Compares all eleven fields by exact, case-sensitive equality, using the raw fields
		// rather than the getters. So a null LPAR name and an empty one differ here, even though
		// getLparName returns "" for both.
		RSDeviceBean other = (RSDeviceBean) obj;
		if (deviceName == null)
		{
			if (other.deviceName != null)
			{
				return false;
			}
		}
		else if (!deviceName.equals(other.deviceName))
		{
			return false;
		}
		if (deviceSize == null)
		{
			if (other.deviceSize != null)
			{
				return false;
			}
		}
		else if (!deviceSize.equals(other.deviceSize))
		{
			return false;
		}
		if (hostName == null)
		{
			if (other.hostName != null)
			{
				return false;
			}
		}
		else if (!hostName.equals(other.hostName))
		{
			return false;
		}
		if (isAuto != other.isAuto)
		{
			return false;
		}
		if (lparId == null)
		{
			if (other.lparId != null)
			{
				return false;
			}
		}
		else if (!lparId.equals(other.lparId))
		{
			return false;
		}
		if (lparName == null)
		{
			if (other.lparName != null)
			{
				return false;
			}
		}
		else if (!lparName.equals(other.lparName))
		{
			return false;
		}
		if (primaryViosId == null)
		{
			if (other.primaryViosId != null)
			{
				return false;
			}
		}
		else if (!primaryViosId.equals(other.primaryViosId))
		{
			return false;
		}
		if (primaryViosName == null)
		{
			if (other.primaryViosName != null)
			{
				return false;
			}
		}
		else if (!primaryViosName.equals(other.primaryViosName))
		{
			return false;
		}
		if (pvUuid == null)
		{
			if (other.pvUuid != null)
			{
				return false;
			}
		}
		else if (!pvUuid.equals(other.pvUuid))
		{
			return false;
		}
		if (secondaryViosId == null)
		{
			if (other.secondaryViosId != null)
			{
				return false;
			}
		}
		else if (!secondaryViosId.equals(other.secondaryViosId))
		{
			return false;
		}
		if (secondaryViosName == null)
		{
			if (other.secondaryViosName != null)
			{
				return false;
			}
		}
		else if (!secondaryViosName.equals(other.secondaryViosName))
		{
			return false;
		}
		return true;
	}
}
