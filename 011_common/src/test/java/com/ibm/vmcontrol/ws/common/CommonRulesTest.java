/*
 * Unit tests of the common rules the REST jobs rest on, run without starting the program: name
 * filtering, validation results, JSON properties turned into parameters, writing an unset text as
 * XML, version padding and comparison, and how a collection's URI sets its members' URIs. Each
 * test builds its objects directly and checks their results.
 */
package com.ibm.vmcontrol.ws.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.usmi.kernel.remoteinterfaces.rest.external.RESTVersionUtilities;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.filters.ByNameFilter;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.ParameterTextToXml;
import com.ibm.vmcontrol.ws.common.marshalling.ParametersJsonUnmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.rest.ListResource;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.io.StringReader;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Version;

/** The rules the REST jobs rest on: filters, validation, parameter unmarshalling, versions, URIs. */
class CommonRulesTest {

    @Test
    void theNameFilterMatchesPartOfTheNameWithoutCase() {
        ManageableElement element = new ManageableElement();
        element.setName("Web-Server-01");
        // "server" matches "Web-Server-01" even though its case differs and it is only part of the
        // name; "db" appears nowhere in the name.
        assertTrue(new ByNameFilter("server", Locale.US).filters(element));
        assertFalse(new ByNameFilter("db", Locale.US).filters(element));
    }

    @Test
    void aResultWithAnErrorFailsAndThrowsItsMessage() {
        ValidationResult result = new ValidationResult(Locale.US);
        // A new result holds no errors and passes; one added error makes it fail, and the
        // exception it throws carries that message.
        assertTrue(result.passed());
        result.addErrorMessage("name is required");
        assertFalse(result.passed());
        ValidationException e = assertThrows(ValidationException.class, result::throwValidationException);
        assertTrue(e.getMessage().contains("name is required"), e.getMessage());
    }

    @Test
    void propertiesBecomeParametersAndABadBodyIsRefused() throws Exception {
        ParametersJsonUnmarshaller unmarshaller = new ParametersJsonUnmarshaller(Locale.US);
        // Each entry of the properties array becomes one parameter whose property holds the
        // entry's name and value.
        List<Parameter> parameters = unmarshaller.unmarshal(
                new StringReader("{\"properties\":[{\"name\":\"cpus\",\"value\":\"2\"}]}"));
        assertEquals(1, parameters.size());
        assertEquals("cpus", parameters.get(0).getProperty().getName());
        assertEquals("2", parameters.get(0).getProperty().getValue());

        // Malformed JSON and an entry that has a size but no value are both refused with
        // UnmarshallingException.
        assertThrows(UnmarshallingException.class, () -> unmarshaller.unmarshal(new StringReader("{properties:")));
        assertThrows(UnmarshallingException.class, () -> unmarshaller.unmarshal(
                new StringReader("{\"properties\":[{\"name\":\"cpus\",\"size\":\"2\"}]}")));
    }

    @Test
    void anUnsetTextIsWrittenAsTheUndefinedValue() {
        // A text parameter made with no value is written with the localized undefined value in its
        // value element.
        org.w3c.dom.Element root = new ParameterTextToXml(XmlUtils.newDocument(), Locale.US)
                .toXML(new ParameterText(1, "name", "name")).get(0);
        assertEquals(LocalizedStringFetcher.getString("UndefinedCapabilityValue", Locale.US),
                root.getElementsByTagName("value").item(0).getTextContent());
    }

    @Test
    void versionsArePaddedAndComparedPerRequest() {
        assertEquals(new Version(6, 3, 0, "0"), RESTVersionUtilities.getPaddedVersion("6.3"));
        assertThrows(IllegalArgumentException.class, () -> RESTVersionUtilities.getPaddedVersion("six"));

        RequestVersion.set("6.2.1.0");
        assertTrue(RequestVersion.isGreaterOrEqual("6.2.0.0"));
        assertFalse(RequestVersion.isGreaterOrEqual("6.3.0.0"));
    }

    @Test
    void aCollectionsUriGivesItsMembersTheirsUnlessAskedNotTo() {
        ManageableElement element = new ManageableElement();
        element.setOid(7L);
        ListResource<ManageableElement> list = new ListResource<ManageableElement>(null, Arrays.asList(element));
        // The list keeps its query, but the member's URI uses the path before '?' followed by the
        // id the test expects from oid 7.
        list.setUri(URI.create("http://h/ibm/director/rest/VMControl/hosts?Props=a"));
        assertEquals("http://h/ibm/director/rest/VMControl/hosts?Props=a", list.getUri());
        assertEquals("http://h/ibm/director/rest/VMControl/hosts/7", element.getUri());
        // With members false only the list's URI changes, and the member keeps hosts/7.
        list.setUri(URI.create("http://h/x"), false);
        assertEquals("http://h/x", list.getUri());
        assertEquals("http://h/ibm/director/rest/VMControl/hosts/7", element.getUri());
    }
}
