package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavProperty;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n(C) Copyright Sample Vendor 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n\n")
public class RelocateSelectedVSTargetNavNode extends UsmiMeNode {
	
	// this will be used to load the NLS enabled resources
	private final ClassLoader loader = Thread.currentThread().getContextClassLoader();
	private final String bundle = "com.ibm.director.im.console.nl.ImageConsoleResources"; //$NON-NLS-1$
	
	private Map<String, INavProperty> props = null;
	
	public RelocateSelectedVSTargetNavNode(IManageableElement host)
	{
		
		super( host);

		props = new HashMap<String, INavProperty>( 5 );
		
		// Each property id is also its map key, so getProperty must be called with these same
		// names.
		String propName = "DisplayName"; //$NON-NLS-1$
		
		// Values are read once, in the current image locale; later changes on the host are not
		// reflected in this node.
		props.put( propName, new NavProperty( 
				propName, host.getProperty(propName, ImageLocale.current()).getDisplayValue(), 
						31, loader,bundle ));
		
		propName = "ObjectType"; //$NON-NLS-1$
		
		props.put( propName, new NavProperty( 
				propName, host.getProperty(propName, ImageLocale.current()).getDisplayValue(), 
						0, loader,bundle ));
		
		propName = "Description"; //$NON-NLS-1$
		
		props.put( propName, new NavProperty( 
				propName, host.getProperty(propName, ImageLocale.current()).getDisplayValue(), 
						0, loader,bundle ));
		
	   		
	}

    /**
     * <pre>
     * Returns the display name, object type and description properties.
     * </pre>
     * @throws NavException
     *             Exceptions thrown.
     */
    @Override
    public List<INavProperty> getProperties() throws NavException {
        // Returns a fresh copy, in HashMap order.
        return new ArrayList<INavProperty>(this.props.values());
    }

    /**
     * <pre>
     * Returns the property with the given id, or null if there is none.
     * </pre>
     * @throws NavException
     *             Exceptions thrown.
     */
    @Override
    public INavProperty getProperty(String propertyId) throws NavException {
        return props.get(propertyId);
    }
}//end of class
