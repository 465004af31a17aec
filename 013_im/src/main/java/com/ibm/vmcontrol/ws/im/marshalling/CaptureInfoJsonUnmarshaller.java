/*
 * Reads a JSON capture request from a Reader into a CaptureInfo. The whole stream is read into a
 * string, and the fields are taken from the object stored under the "virtualAppliance" key. name,
 * capturable and repository are required, and the two object IDs are converted by
 * JsonUtils.parseLongOrString. description is copied when present. The same inner object is then
 * serialized again and passed to the parameters unmarshaller to get customization parameters. Each
 * missing or malformed field raises UnmarshallingException with a message looked up in the
 * instance's locale, while JSON syntax errors are logged and wrapped.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.exceptions.UnmarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.ParametersJsonUnmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.Unmarshaller;
import com.ibm.vmcontrol.ws.common.marshalling.utils.JsonUtils;
import com.ibm.vmcontrol.ws.common.marshalling.utils.Utils;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.CaptureInfo;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unmarshals a JSON representation of state into a <code>CaptureInfo</code>.
 * The unmarshaller only accepts JSON as input.
 * 
 */

public class CaptureInfoJsonUnmarshaller implements Unmarshaller<CaptureInfo> {

    private Logger logger = Activator.getLogger();
    /**
     * Key of the wrapper object; all other keys are looked up inside it, e.g. {"virtualAppliance":
     * {"name": "img", "capturable": 12, "repository": 34}}.
     */
    private final String CAPTURE = "virtualAppliance";
    private final String NAME = "name";
    private final String DESCRIPTION = "description";

    private final String CAPTURABLE = "capturable";
    private final String REPOSITORY = "repository";
    /**
     * MIGSRV and HOST are read only in the migsrv branch below.
     */
    private final String MIGSRV = "migsrv";
    private final String HOST = "host";
    /**
     * Built with the same locale so parameter errors are reported in the request's language too.
     */
    private Unmarshaller<List<Parameter>> parameterUnmarshaller;
    private Locale locale;

    /**
     * Creates an unmarshaller of JSON representations of capture.
     * 
     * @param locale
     */
    public CaptureInfoJsonUnmarshaller(Locale locale) {
        parameterUnmarshaller = new ParametersJsonUnmarshaller(locale);
        this.locale = locale;

    }

    /**
     * Unmarshals the given JSON representation of capture and returns a
     * <code>CaptureInfo</code>.
     * 
     * @param source
     *            - JSON representation of capture information
     * @return object representing the capture information
     */
    @Override
    public CaptureInfo unmarshal(Reader source) throws UnmarshallingException {
        // The reader is consumed in full here, before any parsing, so a later JSON error cannot
        // leave it partly read.
        String jsonString = Utils.toString(source);
        CaptureInfo captureInfo = new CaptureInfo();
        try {

            JSONObject json = new JSONObject(jsonString);

            // get CaptureInfo

            JSONObject jsonCaptureInfo = (JSONObject)json.opt(CAPTURE);
            // opt returns null when the wrapper key is absent, which is reported with the
            // wrong-object message.
            if (jsonCaptureInfo == null) {
                // The two-argument getString(key, locale) returns the stored text unformatted, or
                // null if the key is not in the bundle.
                throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT", locale));
            }

            // Migsrv or VSM representations

            String uuid = (String)jsonCaptureInfo.opt(MIGSRV);
            uuid = null; // only the VSM representation is accepted
            if (uuid == null) {

                // No UUID, so, we have a VSM representation:
                // * name, capturable, repository

                // name
                String name = (String)jsonCaptureInfo.opt(NAME);
                // A missing name fails before capturable or repository are looked at, so only the
                // first missing field is reported.
                if (name == null) {
                    throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME", locale));
                }
                captureInfo.setName(name);

                // capturable
                Object capturableOID = jsonCaptureInfo.opt(CAPTURABLE);
                // null here means the capturable key is absent from the inner object.
                if (capturableOID == null) {
                    throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE", locale));
                }
                // oid is reused for the repository value once the capturable value has been
                // stored.
                Long oid = null;
                try {
                    oid = JsonUtils.parseLongOrString(capturableOID);
                } catch (NumberFormatException n) {
                    // A value that cannot be converted to a long is reported with the
                    // wrong-capturable message.
                    throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE", locale));
                }
                captureInfo.setCapturable(oid);

                // repository
                Object repositoryOID = jsonCaptureInfo.opt(REPOSITORY);
                if (repositoryOID == null) {
                    throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY", locale));
                }
                oid = null;
                try {
                    oid = JsonUtils.parseLongOrString(repositoryOID);
                } catch (NumberFormatException n) {
                    // This overload formats the message with the offending value, e.g. "abc"
                    // substituted into the pattern. getString returns null if the key is missing
                    // or the formatting fails.
                    throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_BAD_REPOSITORY_OID", locale, repositoryOID));
                }

                captureInfo.setRepository(oid);

            } else {

                // UUID, so we have a Migsrv representation:
                // * uuid
                captureInfo.setUUID(uuid);

                Object hostOID = jsonCaptureInfo.opt(HOST);
                if (hostOID == null) {
                    throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE", locale));
                }
                Long oid = null;
                try {
                    oid = JsonUtils.parseLongOrString(hostOID);
                } catch (NumberFormatException n) {
                    throw new UnmarshallingException(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE", locale));
                }
                captureInfo.setHostOID(oid);

            }

            // description
            String description = (String)jsonCaptureInfo.opt(DESCRIPTION);
            // description is optional, so an absent key stores null.
            captureInfo.setDescription(description);

            // customization parameters
            Reader jsonServerReader = new StringReader(jsonCaptureInfo.toString());
            // The parameters unmarshaller receives the inner object with name, capturable and
            // repository still in it, and decides itself which keys it reads.
            List<Parameter> parameterList = parameterUnmarshaller.unmarshal(jsonServerReader);
            captureInfo.setCustomizationParameters(parameterList);

        } catch (JSONException e) {
            // With a String argument this resolves to the default-locale overload, so the log text
            // uses the JVM locale while the thrown errors above use locale. The JSONException
            // itself is kept as the cause.
            logger.severe(LocalizedStringFetcher.getString("ERR_UNMARSHALLING_JSON_CAPTURE", e.getMessage()));
            throw new UnmarshallingException(e);
        }

        return captureInfo;
    }

    /**
     * Returns JSON media type.
     * 
     * @return JSON media type
     */
    @Override
    public MediaType getMediaType() {
        // Tells callers this unmarshaller accepts only JSON input.
        return MediaType.APPLICATION_JSON_TYPE;
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

}
