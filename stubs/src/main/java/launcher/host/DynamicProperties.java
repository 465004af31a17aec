/*
 * Stand-in for the host program's dynamic property service: a dynamic property of an element is its
 * resource's property of that id; a provider keeps the targets registered for an id.
 */
package launcher.host;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.dynamicproperty.DynamicProperty;
import com.ibm.usmi.services.dynamicproperty.DynamicPropertyTarget;
import com.ibm.usmi.services.dynamicproperty.IDynamicPropertyProvider;
import com.ibm.usmi.services.dynamicproperty.IDynamicPropertyService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public class DynamicProperties implements IDynamicPropertyService {

    private final Map<String, Set<DynamicPropertyTarget>> targets = new ConcurrentHashMap<>();

    @Override
    public Property getSupportedProperty(String propertyId, Locale locale) {
        return new Property(propertyId, 1);
    }

    @Override
    public DynamicProperty getDynamicProperty(IManageableElement element, String propertyId, Locale locale) {
        Property p = element == null ? null : element.getProperty(propertyId, locale);
        return p == null ? null : new DynamicProperty(new DynamicPropertyTarget(element, propertyId), p, 0, null);
    }

    @Override
    public IDynamicPropertyProvider getDynamicPropertyProvider(String propertyId) {
        Set<DynamicPropertyTarget> set = targets.computeIfAbsent(propertyId, k -> ConcurrentHashMap.newKeySet());
        return new IDynamicPropertyProvider() {
            @Override
            public void registerTargets(List<DynamicPropertyTarget> list) {
                set.addAll(list);
            }

            @Override
            public void unregisterTargets(List<DynamicPropertyTarget> list) {
                set.removeIf(t -> list.stream().anyMatch(l -> l.getElement().getObjectID() == t.getElement().getObjectID()
                        && l.getPropertyId().equals(t.getPropertyId())));
            }
        };
    }
}
