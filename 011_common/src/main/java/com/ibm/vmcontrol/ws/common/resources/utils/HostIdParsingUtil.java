package com.ibm.vmcontrol.ws.common.resources.utils;

import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Compares the host IDs already in place with the requested ones and allows only a pure add or a
 * single-host removal.
 */
public class HostIdParsingUtil {

	private static final Logger logger = Activator.getLogger();

	/**
	 * Longer input returns the IDs to add, shorter input returns the ID to remove, and equal
	 * length returns an empty list. For example, existing {a,b} with input {a,b,c} gives [c],
	 * input {a} gives [b], and input {a,c} throws ValidationException.
	 */
	public static ArrayList<String> getHostAddOrRemove(String[] existingHostId,
			String[] inputHostId, Locale locale) throws ValidationException {

		ArrayList<String> diff = new ArrayList<String>();

		if (inputHostId.length > existingHostId.length) {

			boolean check_add_or_remove = isAddOrRemove(inputHostId,
					existingHostId);

			if (check_add_or_remove) {
				// add operation
				diff = getDiffArray(inputHostId, existingHostId);

			} else {
				if (logger.isLoggable(Level.FINER)) {
					logger.severe(HostIdParsingUtil.class.getName()
							+ LocalizedStringFetcher.getString(
									"ERR_INVALID_ADDREMOVEHOST_OPERATION",
									Locale.US));
				}
				throw new ValidationException(
						LocalizedStringFetcher.getString(
								"ERR_INVALID_ADDREMOVEHOST_OPERATION", locale,
								true), new ValidationResult(false, locale));

			}
		}

		else if (inputHostId.length < existingHostId.length) {

			boolean check_add_or_remove = isAddOrRemove(existingHostId,
					inputHostId);

			if (check_add_or_remove) {
				// removeHost operation
				diff = getDiffArray(existingHostId, inputHostId);

				// Only one host may be removed per call. For example, existing {a,b,c} with input
				// {a} gives [b,c], which is rejected.
				if (diff.size() > 1) {
					if (logger.isLoggable(Level.FINER)) {
						logger.severe(HostIdParsingUtil.class.getName()
								+ LocalizedStringFetcher.getString(
										"ERR_INVALID_REMOVE_HOST", Locale.US));
					}
					throw new ValidationException(
							LocalizedStringFetcher.getString(
									"ERR_INVALID_REMOVE_HOST", locale, true),
							new ValidationResult(false, locale));
				}
			} else {
				if (logger.isLoggable(Level.FINER)) {
					logger.severe(HostIdParsingUtil.class.getName()
							+ LocalizedStringFetcher.getString(
									"ERR_INVALID_ADDREMOVEHOST_OPERATION",
									Locale.US));
				}
				throw new ValidationException(
						LocalizedStringFetcher.getString(
								"ERR_INVALID_ADDREMOVEHOST_OPERATION", locale,
								true), new ValidationResult(false, locale));

			}
		} else {

			// Sorting makes the comparison independent of order. Arrays.sort reorders the caller's
			// arrays in place.
			Arrays.sort(inputHostId);
			Arrays.sort(existingHostId);

			if (!Arrays.equals(inputHostId, existingHostId)) {
				if (logger.isLoggable(Level.FINER)) {
					logger.severe(HostIdParsingUtil.class.getName()
							+ LocalizedStringFetcher.getString(
									"ERR_INVALID_ADDREMOVEHOST_OPERATION",
									Locale.US));
				}
				throw new ValidationException(
						LocalizedStringFetcher.getString(
								"ERR_INVALID_ADDREMOVEHOST_OPERATION", locale,
								true), new ValidationResult(false, locale));
			}
			// The sorted arrays are equal here, so this always yields an empty list.
			diff = getDiffArray(inputHostId, existingHostId);

		}

		return diff;
	}

	/**
	 * this method finds difference of two ID arrays.
	 * 
	 * @param greaterSizeArray
	 *            - array of ID elements which size larger or equal to other
	 *            elements
	 * @param smallerSizeArray
	 *            - array of ID elements which size smaller or equal to other
	 *            elements
	 * @return diff - difference array
	 */
	private static ArrayList<String> getDiffArray(
			String[] greaterSizeArray, String[] smallerSizeArray) {

		ArrayList<String> arraylist = new ArrayList<String>();
		// Each element of the larger array must be non-null because equals is called on it. A
		// duplicate that is missing from the smaller array is added once per occurrence.
		for (int i = 0; i < greaterSizeArray.length; i++) {
			boolean found = false;
			for (int j = 0; j < smallerSizeArray.length; j++) {

				if (greaterSizeArray[i].equals(smallerSizeArray[j])) {
					found = true;
				}
			}
			if (!found)
				arraylist.add(greaterSizeArray[i]);
		}
		return arraylist;
	}

	/**
	 * this method returns true if addHost or removeHost, else false
	 * 
	 * @param greaterSizeArray
	 *            - array of ID elements which size larger or equal to other
	 *            elements
	 * @param smallerSizeArray
	 *            - array of ID elements which size smaller or equal to other
	 *            elements
	 * @return true if every element of smallerSizeArray is in greaterSizeArray, else false
	 */
	private static boolean isAddOrRemove(String[] greaterSizeArray,
			String[] smallerSizeArray) {
		ArrayList<String> arraylist = new ArrayList<String>();

		for (int i = 0; i < smallerSizeArray.length; i++) {
			boolean found = false;
			for (int j = 0; j < greaterSizeArray.length; j++) {

				if (smallerSizeArray[i].equals(greaterSizeArray[j])) {
					found = true;
				}
			}
			if (!found)
				arraylist.add(smallerSizeArray[i]);
		}
		// An empty smaller array always passes. With existing empty, every input ID becomes an
		// add.
		if (arraylist.size() > 0) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * this method converts the input array of type Long to type String
	 * 
	 * @param array
	 * @return String[] - returns the converted array type of String
	 */
	public static String[] convertLongToString(Long[] array) {
		String[] temp = new String[array.length];
		for (int i = 0; i < array.length; i++) {

			// A null element throws NullPointerException.
			temp[i] = array[i].toString();
		}
		return temp;
	}

	/**
	 * this method converts the input list of type String to type Long
	 * 
	 * @param list
	 * @return List<Long> - returns the converted list of type Long
	 */
	public static List<Long> convertStringToLong(ArrayList<String> list) {

		ArrayList<Long> tempList = new ArrayList<Long>();

		for (int i = 0; i < list.size(); i++) {
			// A non-numeric ID makes Long.parseLong throw NumberFormatException.
			tempList.add(Long.parseLong(list.get(i)));
		}
		return tempList;
	}

}
