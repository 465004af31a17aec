/*
 * Writes a Progress as one JSON object holding its uri and a logs array, in which each log string
 * becomes an object with a single message key, in list order. Any failure, JSON or otherwise, is
 * logged and rethrown as MarshallingException.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.MarshallingException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.Progress;

import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles generating json of progress for job information
 *
 */
public class ProgressJsonMarshaller extends JsonMarshaller<Progress> {

	private static final Logger logger = Activator.getLogger();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void marshal(Progress progress,
			Writer outputWriter) throws MarshallingException {

		JSONObject jsonProgress = new JSONObject();
		try {
			jsonProgress.put("uri",progress.getUri());
			JSONArray logsArray = new JSONArray();
			
			List<String> logs = progress.getLogs();
			
			// Example: logs [started, done] give
			// "logs":[{"message":"started"},{"message":"done"}]; an empty list gives an empty
			// array.
			for(String log : logs) {
				JSONObject logEntry = new JSONObject();
				logEntry.put("message", log);
				logsArray.put(logEntry);
			}
			
			jsonProgress.put("logs", logsArray);
			
			outputWriter.append(jsonProgress.toString());
		} catch (JSONException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING",
						Locale.US, new Object[] { progress, e }));
			}
			throw new MarshallingException(e);
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.log(Level.SEVERE, LocalizedStringFetcher.getString("ERROR_MARSHALLING",
						Locale.US, new Object[] { progress, e }));
			}
			throw new MarshallingException(e);
		}

	}
	@Override
	public JSONObject normalize(JSONObject jsonObject) throws JSONException {
		return jsonObject;
	}


}
