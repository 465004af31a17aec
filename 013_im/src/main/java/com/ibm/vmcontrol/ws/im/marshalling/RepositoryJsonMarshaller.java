/*
 * Writes one Repository as JSON: its uri, oid, name, description, type and imaging tool are nested
 * under a "repositories" key, e.g. {"repositories": {"uri": ..., "oid": ...}}. JSON build errors
 * and write errors are logged with different message keys, and both are rethrown as
 * MarshallingException.
 */
package com.ibm.vmcontrol.ws.im.marshalling;

import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.marshalling.JsonMarshaller;
import com.ibm.vmcontrol.ws.im.Activator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Repository;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marshals a repository into a JSON string.
 * 
 */

public class RepositoryJsonMarshaller extends JsonMarshaller<Repository> {

	private Logger logger = Activator.getLogger();

	@Override
	public void marshal(Repository repository, Writer outputWriter) throws MarshallingException {
		JSONObject jsonProperties = new JSONObject();
		try {
			jsonProperties.put("uri", repository.getUri());
			jsonProperties.put("oid", repository.getOid());
			jsonProperties.put("name", repository.getName());
			// org.json's put drops a key whose value is null, so a null description is written as
			// "" to keep the key present. Other null fields are left out.
			jsonProperties.put("description", (repository.getDescription() == null) ? "" : repository.getDescription());
			jsonProperties.put("type", repository.getType());
			jsonProperties.put("imagingTool", repository.getImagingTool());

			JSONObject jsonRepo = new JSONObject();
			// The single object goes under the plural key "repositories", the same name
			// RepositoriesJsonMarshaller gives its delegate.
			jsonRepo.put("repositories", jsonProperties);

			outputWriter.append(jsonRepo.toString());
		} catch (JSONException e) {
			// With a String argument this uses the default-locale overload and substitutes
			// "repository"; this class holds no locale of its own.
			logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERR_MARSHALLING", "repository"));
			throw new MarshallingException(e);
		} catch (IOException e) {
			logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERR_WRITING_JSON_STREAM", "repository"));
			throw new MarshallingException(e);
		}
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

}
