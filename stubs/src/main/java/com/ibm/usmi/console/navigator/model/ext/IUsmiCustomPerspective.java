/*
 * Stand-in for the console framework's IUsmiCustomPerspective (the host web console is not available here): a custom perspective (a graph view) of a resource
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.NavException;
import java.util.List;
import java.util.Locale;

public interface IUsmiCustomPerspective {

    String getId();

    String getLabel(Locale locale);

    INavCollection getCustomCollection(List<INavNode> originNodes, INavigationHint hint,
            INavCollectionAttributes collectionAttributes) throws NavException;
}
