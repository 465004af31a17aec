package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * The base class does the lookup, the caching and the fall-back to a parent bundle, so this
 * subclass only has to supply the pair table through getContents.
 */
public class Messages extends ListResourceBundle {
      /**
       * A notice held as a constant, not a key: it has no row in CONTENTS, so asking the bundle
       * for it throws MissingResourceException unless a parent bundle has it. The $NON-NLS-1$
       * markers flag literals that are not meant for translation.
       */
      public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft (C) COPYRIGHT" //$NON-NLS-1$
           + " 2007, 2008 All Rights Reserved. US Government Users restricted Rights " //$NON-NLS-1$
           + "- Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract" //$NON-NLS-1$
           + " with Examplesoft."; //$NON-NLS-1$

       /**
        * Equal to this class's fully qualified name, so it can serve as the base name for
        * ResourceBundle.getBundle. If the class is moved or renamed, this string has to change
        * with it, or a lookup by this name fails with MissingResourceException.
        */
       public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.vsm.localization.Messages"; //$NON-NLS-1$

       /**
        * From here down, each constant's value is the key that CONTENTS maps to text. CONTENTS
        * refers to the constant rather than repeating the literal, so changing a value moves the
        * key without breaking the table.
        */
       public static final String CREATING="CREATING";

       /**
        * The keys from here to ADD_DISK_CONTAINER map to texts with no message code in front. The
        * texts of all the keys after them begin with a code such as DNZEMW003E.
        */
       public static final String LIST_CUSTOM_CREATE_VS_PROPERTIES = "LIST_CUSTOM_CREATE_VS_PROPERTIES"; //$NON-NLS-1$

       public static final String LIST_CUSTOM_EDIT_VS_PROPERTIES = "LIST_CUSTOM_EDIT_VS_PROPERTIES"; //$NON-NLS-1$

       public static final String LIST_CUSTOM_EDIT_HOST_PROPERTIES = "LIST_CUSTOM_EDIT_HOST_PROPERTIES"; //$NON-NLS-1$

       /**
        * Its text has one {0} marker for the host OID. The two keys below follow the same
        * one-argument pattern, one for a virtual server OID and one for a host OID.
        */
       public static final String CUSTOM_CREATE_VS_PROPERTIES = "CUSTOM_CREATE_VS_PROPERTIES"; //$NON-NLS-1$

       public static final String CUSTOM_EDIT_VS_PROPERTIES = "CUSTOM_EDIT_VS_PROPERTIES"; //$NON-NLS-1$

       public static final String CUSTOM_EDIT_HOST_PROPERTIES = "CUSTOM_EDIT_HOST_PROPERTIES"; //$NON-NLS-1$

       public static final String VS_STATUS = "VS_STATUS"; //$NON-NLS-1$

       /**
        * The text has an embedded \n, so the URI passed as {0} starts on its own line. The other
        * job-started texts further down use the same layout.
        */
       public static final String NEW_UPDATE_VS_JOB_STARTED = "NEW_UPDATE_VS_JOB_STARTED"; //$NON-NLS-1$

       public static final String CREATE_VS_CUSTOMIZATION = "CREATE_VS_CUSTOMIZATION"; //$NON-NLS-1$

       public static final String UPDATE_VS_CUSTOMIZATION = "UPDATE_VS_CUSTOMIZATION"; //$NON-NLS-1$

       public static final String UPDATE_HOST_CUSTOMIZATION = "UPDATE_HOST_CUSTOMIZATION"; //$NON-NLS-1$

       public static final String CAPABILITIES_DESCRIPTION = "CAPABILITIES_DESCRIPTION"; //$NON-NLS-1$

       public static final String CAPABILITIES_LABEL = "CAPABILITIES_LABEL"; //$NON-NLS-1$

       /**
        * The three ADD_DISK keys map to plain descriptions of a new disk's size, name and storage
        * container, with no markers to fill in.
        */
       public static final String ADD_DISK_SIZE = "ADD_DISK_SIZE"; //$NON-NLS-1$

       public static final String ADD_DISK_NAME = "ADD_DISK_NAME"; //$NON-NLS-1$

       public static final String ADD_DISK_CONTAINER = "ADD_DISK_CONTAINER"; //$NON-NLS-1$


      /**
       * First of the coded messages. Its {0} comes first in the sentence and names the logger
       * whose initialization failed.
       */
      public final static String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED"; //$NON-NLS-1$


      /**
       * Not the same key as ERR_SERVER_NOT_FOUND further down. The two map to different codes and
       * wording, so pick the one whose text fits the case.
       */
      public final static String SERVER_NOT_FOUND = "SERVER_NOT_FOUND"; //$NON-NLS-1$

      public final static String DATA_MODEL_ERRORS = "DATA_MODEL_ERRORS";

      /**
       * Takes no argument, since its text reports a missing OID. BAD_HOST_OID below takes the OID
       * that was not found as {0}.
       */
      public final static String NULL_HOST_OID = "NULL_HOST_OID";

      public final static String TASK_SERVICE_UNAVAILABLE = "TASK_SERVICE_UNAVAILABLE";

      public final static String BAD_HOST_OID = "BAD_HOST_OID";

      public final static String SESSION_KEY_ERROR = "SESSION_KEY_ERROR";

      /**
       * Its {0} carries the packing error detail. ERROR_UPDATING_HOST below takes two arguments:
       * the host in {0} and the error in {1}.
       */
      public static final String HOST_EDIT_PACKING_PROBLEM = "HOST_EDIT_PACKING_PROBLEM";

      public static final String ERROR_UPDATING_HOST = "ERROR_UPDATING_HOST";

      /**
       * The four keys from here come in two pairs. In each pair, the "was null" text takes no
       * argument and the null-activation text takes the server in {0}. The first pair covers
       * servers and the second covers virtual servers.
       */
      public final static String ERR_SERVER_WAS_NULL = "ERR_SERVER_WAS_NULL"; //$NON-NLS-1$

      public final static String ERR_NULL_SERVER_ACTIVATION = "ERR_NULL_SERVER_ACTIVATION"; //$NON-NLS-1$

      public final static String ERR_VIRT_SERVER_WAS_NULL = "ERR_VIRT_SERVER_WAS_NULL"; //$NON-NLS-1$

      public final static String ERR_NULL_VIRT_SERVER_ACTIVATION = "ERR_NULL_VIRT_SERVER_ACTIVATION"; //$NON-NLS-1$

      public final static String ERR_USMI_ADAPTER_INSTANTIATION = "ERR_USMI_ADAPTER_INSTANTIATION"; //$NON-NLS-1$

      public final static String ERR_ME_SERVICE_UNAVAILABLE = "ERR_ME_SERVICE_UNAVAILABLE"; //$NON-NLS-1$

      public final static String ERR_CREATING_QUERY = "ERR_CREATING_QUERY"; //$NON-NLS-1$

      /**
       * Its code ends in W rather than E. WARN_BAD_VS_FOR_HOST and WARN_EMPTY_PROP also map to
       * W-coded texts.
       */
      public final static String WARN_MESSAGE_EXCEPTION_CAUGHT = "WARN_MESSAGE_EXCEPTION_CAUGHT";

      public static final String ERR_GROUP_SERVICE_UNAVAILABLE = "ERR_GROUP_SERVICE_UNAVAILABLE"; //$NON-NLS-1$

      public static final String ERR_BAD_GROUP = "ERR_BAD_GROUP"; //$NON-NLS-1$

      /**
       * DNZEMW022E Message
       */
      public final static String ERR_NULL_OID_LIST = "ERR_NULL_OID_LIST"; //$NON-NLS-1$

      /**
       * ERR_NO_VIRTUAL_PROPS below maps to the same wording under a different code, so in a log
       * the code is the only thing that tells the two apart.
       */
      public final static String ERR_VIRTUALIZATION_SERVICE_ERROR = "ERR_VIRTUALIZATION_SERVICE_ERROR"; //$NON-NLS-1$

      public final static String ERR_NO_VIRTUAL_PROPS = "ERR_NO_VIRTUAL_PROPS"; //$NON-NLS-1$

      public final static String ERR_DIRECTOR_TASKS_UNAVAILABLE = "ERR_DIRECTOR_TASKS_UNAVAILABLE";

      public final static String WARN_BAD_VS_FOR_HOST = "WARN_BAD_VS_FOR_HOST";

      // DNZEMW027E
      public final static String ERR_INVALID_ACTION = "ERR_INVALID_ACTION";

      // DNZEMW029E
      public final static String ERR_SERVER_NOT_FOUND = "ERR_SERVER_NOT_FOUND";

      /**
       * The {0} of this text is the error detail reported by the service.
       */
      public static final String ERR_DIRECTOR_SERVICE_ERROR = "ERR_DIRECTOR_SERVICE_ERROR"; //$NON-NLS-1$

      /**
       * The marshal and writing keys from here follow one pattern. A MARSHAL text about a single
       * host, virtual server or operation takes that item as {0}. The collection texts (HOSTS,
       * VSS) take no argument. Every WRITING text takes the item as {0} and the writer as {1}.
       */
      public final static String ERR_MARSHAL_HOST_JSON = "ERR_MARSHAL_HOST_JSON";
      public final static String ERR_WRITING_HOST_JSON = "ERR_WRITING_HOST_JSON";

      public final static String ERR_WRITING_HOST_TEXT = "ERR_WRITING_HOST_TEXT";

      public final static String ERR_MARSHAL_HOST_XML = "ERR_MARSHAL_HOST_XML";
      public final static String ERR_WRITING_HOST_XML = "ERR_WRITING_HOST_XML";

      public final static String ERR_MARSHAL_HOSTS_JSON = "ERR_MARSHAL_HOSTS_JSON";

      public final static String ERR_MARSHAL_HOSTS_TEXT = "ERR_MARSHAL_HOSTS_TEXT";

      public final static String ERR_MARSHAL_HOSTS_XML = "ERR_MARSHAL_HOSTS_XML";

      public final static String ERR_MARSHAL_OPERATION_JSON = "ERR_MARSHAL_OPERATION_JSON";

      public final static String ERR_MARSHAL_VS_JSON = "ERR_MARSHAL_VS_JSON"; //$NON-NLS-1$

      public final static String ERR_WRITING_VS_JSON = "ERR_WRITING_VS_JSON"; //$NON-NLS-1$

      /**
       * Its text wraps the rejected input in square brackets, so an empty input still shows up, as
       * "Input state: []."
       */
      public final static String ERR_INVALID_STATE = "ERR_INVALID_STATE"; //$NON-NLS-1$

      public final static String ERR_MARSHAL_VSS_JSON = "ERR_MARSHAL_VSS_JSON";

      public final static String ERR_MARSHAL_VSS_TEXT = "ERR_MARSHAL_VSS_TEXT";

      public final static String ERR_MARSHAL_VSS_XML = "ERR_MARSHAL_VSS_XML";

      public final static String ERR_WRITING_VS_TEXT = "ERR_WRITING_VS_TEXT";

      public final static String ERR_MARSHAL_VS_XML = "ERR_MARSHAL_VS_XML";

      public final static String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE"; //$NON-NLS-1$

      /**
       * Takes three arguments. For example, "virtual server", "JSON" and "timeout" fill it as
       * "DNZEMW076E Error creating virtual server  JSON representation: timeout ", with the
       * pattern's double space and trailing space kept.
       */
      public final static String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION"; //$NON-NLS-1$

      /**
       * The virtual-server form of the key above, with two arguments: the server in {0} and the
       * error in {1}.
       */
      public final static String ERR_CREATING_VS_WRITE_REP = "ERR_CREATING_VS_WRITE_REP"; //$NON-NLS-1$

      public final static String ERR_EXCEPTION_THROWN = "ERR_EXCEPTION_THROWN";

      /**
       * Takes the job identifier in {0} and the status URI in {1}, which the \n puts on separate
       * lines. NEW_CREATE_VS_JOB_STARTED and MSG_REPLACE_VERSION_JOB_NUMBER_STARTED use the same
       * two-argument layout.
       */
      public static final String MSG_NEW_DELETE_VS_JOB_STARTED = "MSG_NEW_DELETE_VS_JOB_STARTED"; //$NON-NLS-1$

      /**
       * The text names the required property inside escaped double quotes, which Java stores as
       * plain quote characters.
       */
      public final static String NO_NAME_CREATE_VS = "NO_NAME_CREATE_VS";

      public final static String NO_VS_IN_HOST = "NO_VS_IN_HOST";

      /**
       * Its code ends in I. The server goes in {0} and its last create activation in {1}.
       */
      public final static String LAST_VS_CREATION_ON_HOST = "LAST_VS_CREATION_ON_HOST";

      public static final String ERR_NULL_VA = "ERR_NULL_VA"; //$NON-NLS-1$

      public static final String ERR_NULL_TARGET_HOST = "ERR_NULL_TARGET_HOST"; //$NON-NLS-1$

      public static final String VS_CREATE_PACKING_PROBLEM = "VS_CREATE_PACKING_PROBLEM";

      /**
       * Two arguments: where the server was being created in {0}, and the error in {1}.
       */
      public static final String ERR_CREATE_VS = "ERR_CREATE_VS"; //$NON-NLS-1$

      public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID"; //$NON-NLS-1$

      public static final String VS_OID_NOT_FOUND = "VS_OID_NOT_FOUND"; //$NON-NLS-1$

      public static final String ERR_NO_CACHING_SUPPORT = "ERR_NO_CACHING_SUPPORT"; //$NON-NLS-1$

      public static final String ERR_UPDATING_VS = "ERR_UPDATING_VS"; //$NON-NLS-1$

      /**
       * Its text names 8 (Started) and 5 (Stopped) as the only allowed targets, the same pair
       * ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED lists. A state ID of 3 passed as {0} reads
       * "State ID 3 is not supported."
       */
      public static final String ERR_UNSUPPORTED_STATE = "ERR_UNSUPPORTED_STATE"; //$NON-NLS-1$

      public static final String VS_DELETE_PACKING_PROBLEM = "VS_DELETE_PACKING_PROBLEM";

      /**
       * Takes three arguments: the parameter in brackets as {0}, its ID as {1} and the property in
       * brackets as {2}.
       */
      public static final String WARN_EMPTY_PROP = "WARN_EMPTY_PROP";

      /**
       * Takes three arguments: the server in {0}, the host in {1} and where its creation status is
       * found in {2}.
       */
      public final static String DELETE_VS_CREATION = "DELETE_VS_CREATION";

      public final static String NEW_UPDATE_HOST_JOB_STARTED = "NEW_UPDATE_HOST_JOB_STARTED"; //$NON-NLS-1$

      public static final String NEW_CREATE_VS_JOB_STARTED = "NEW_CREATE_VS_JOB_STARTED"; //$NON-NLS-1$

      /**
       * Like NEW_UPDATE_VS_JOB_STARTED, it takes only the status URI as {0}, but this text carries
       * a message code and the earlier one does not.
       */
      public static final String UPDATE_VS_JOB_ALREADY_STARTED = "UPDATE_VS_JOB_ALREADY_STARTED"; //$NON-NLS-1$

      /**
       * Its {0} receives the JSON string that did not describe a connection.
       */
      public static final String ERROR_NOT_A_JSON_CONNETION = "ERROR_NOT_A_JSON_CONNETION"; //$NON-NLS-1$

      public static final String ERROR_NOT_A_VALID_PORT = "ERROR_NOT_A_VALID_PORT"; //$NON-NLS-1$

      public static final String ERROR_PARSING_JSON_STRING = "ERROR_PARSING_JSON_STRING"; //$NON-NLS-1$

      public static final String ERROR_WRITING_JSON_OBJECT = "ERROR_WRITING_JSON_OBJECT"; //$NON-NLS-1$

      public static final String ERROR_CONNECTION_NOT_FOUND = "ERROR_CONNECTION_NOT_FOUND"; //$NON-NLS-1$

      /**
       * Takes no argument. The text is its code followed by the word SUCCESS.
       */
      public static final String SUCCESS = "SUCCESS"; //$NON-NLS-1$

      public static final String ERROR_VALIDATION_MISSING_FIELD = "ERROR_VALIDATION_MISSING_FIELD"; //$NON-NLS-1$

      public static final String ERROR_VALIDATION_HOST_NOT_FOUND = "ERROR_VALIDATION_HOST_NOT_FOUND"; //$NON-NLS-1$

      /**
       * Takes no argument. The text tells the client that one request may change the state or the
       * properties, not both.
       */
      public static final String ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE"; //$NON-NLS-1$

      public static final String ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED = "ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED"; //$NON-NLS-1$

      /**
       * The three single-server texts from here take the server as {0} and show it inside escaped
       * double quotes.
       */
      public static final String SUCCESS_POWERING_ON_VS = "SUCCESS_POWERING_ON_VS"; //$NON-NLS-1$

      public static final String SUCCESS_POWERING_OFF_VS = "SUCCESS_POWERING_OFF_VS"; //$NON-NLS-1$

      public static final String SUCCESS_RESTARTING_VS = "SUCCESS_RESTARTING_VS"; //$NON-NLS-1$

      /**
       * The host-wide texts (power on, power off, suspend and resume all) each take the host as
       * {0}. They are interleaved with the refusal texts, whose {0} is the virtual server's
       * current state.
       */
      public static final String SUCCESS_POWER_ON_ALL_VS = "SUCCESS_POWER_ON_ALL_VS"; //$NON-NLS-1$

      public static final String ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON"; //$NON-NLS-1$

      public static final String SUCCESS_POWER_OFF_ALL_VS = "SUCCESS_POWER_OFF_ALL_VS"; //$NON-NLS-1$

      public static final String ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON"; //$NON-NLS-1$

      public static final String SUCCESS_SUSPEND_ALL_VS = "SUCCESS_SUSPEND_ALL_VS"; //$NON-NLS-1$

      public static final String ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF = "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF"; //$NON-NLS-1$

      public static final String SUCCESS_RESUME_ALL_VS = "SUCCESS_RESUME_ALL_VS"; //$NON-NLS-1$

      /**
       * Takes the server as {0}. ERROR_INITIALIZING_POWER_MANAGEMENT_TASK below adds the error
       * text as {1}.
       */
      public static final String ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL"; //$NON-NLS-1$

      public static final String ERROR_INITIALIZING_POWER_MANAGEMENT_TASK = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK"; //$NON-NLS-1$

      /**
       * Its code ends in I, and its text says the resource's URI was left out because the OID
       * named in {0} was null.
       */
      public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL"; //$NON-NLS-1$

      public static final String MSG_REPLACE_VERSION_JOB_NUMBER_STARTED = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED"; //$NON-NLS-1$

      public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND"; //$NON-NLS-1$

      public static final String ERR_PACKING_REPLACE_VERSION_PARAMS = "ERR_PACKING_REPLACE_VERSION_PARAMS"; //$NON-NLS-1$

      /**
       * Two arguments: what held the value in {0} and the rejected OID in {1}, both shown inside
       * double quotes.
       */
      public static final String ERR_INVALID_OID = "ERR_INVALID_OID"; //$NON-NLS-1$

      /**
       * Like ERR_INVALID_STATE, it shows the input inside square brackets so that an empty value
       * stays visible.
       */
      public static final String ERR_INVALID_VA = "ERR_INVALID_VA"; //$NON-NLS-1$

      public static final String ERROR_VA_IS_NOT_IN_THE_DATA_MODEL = "ERROR_VA_IS_NOT_IN_THE_DATA_MODEL"; //$NON-NLS-1$

      /**
       * Takes no argument. Its text names the virtualDiskContainer property the client would need
       * to supply.
       */
      public static final String ERROR_ADD_DATA_DISK_NOT_ENCAP = "ERROR_ADD_DATA_DISK_NOT_ENCAP"; //$NON-NLS-1$



     /**
      * Contents
      *
      * @return The contents
      */
      @Override
      public  Object[][] getContents() {
           // Returns the shared static array itself, not a copy. The base class reads it when it
           // builds its lookup map, and any caller that writes into the returned array changes
           // CONTENTS for every later call.
           return CONTENTS;
      }

      /**
       * Each row is {key, text}. The base class casts the first element to String and stores the
       * second, so a null in either place or a non-String key makes building the map fail, and a
       * repeated key keeps only its later row. Row order does not affect lookups, and the comma
       * after the last row adds no row. CONTENTS is set when the class is initialized, before
       * getContents can run, even though it is declared after it.
       */
      private final static Object[][] CONTENTS =
           {
                {CREATING,"Creating"},
                {LIST_CUSTOM_CREATE_VS_PROPERTIES, "Lists the customization properties for creating a new virtual server in this host." },//$NON-NLS-1
                {LIST_CUSTOM_EDIT_VS_PROPERTIES, "Lists the customization properties for updating this virtual server." }, //$NON-NLS-1
                {LIST_CUSTOM_EDIT_HOST_PROPERTIES, "Lists the customization properties for updating this host."}, //$NON-NLS-1
                { CUSTOM_CREATE_VS_PROPERTIES, "Customizable virtualization properties for creating a new virtual server on host with OID [{0}]" }, //$NON-NLS-1
                { CUSTOM_EDIT_VS_PROPERTIES, "Customizable virtualization properties for updating a virtual server with OID [{0}]" }, //$NON-NLS-1
                { CUSTOM_EDIT_HOST_PROPERTIES, "Customizable virtualization properties for updating a host with OID [{0}]" }, //$NON-NLS-1
                { VS_STATUS, "Virtual server status is: {0}" }, //$NON-NLS-1
                { NEW_UPDATE_VS_JOB_STARTED, "New job activation for updating the virtual server was started.\nRefer to the following URI for job activation status: {0}" }, //$NON-NLS-1
                { CREATE_VS_CUSTOMIZATION, "Customization for a new virtual server." }, //$NON-NLS-1
                { UPDATE_VS_CUSTOMIZATION, "Customization for editing a virtual server." }, //$NON-NLS-1
                { UPDATE_HOST_CUSTOMIZATION, "Customization for editing a host." }, //$NON-NLS-1
                { CAPABILITIES_DESCRIPTION, "Capabilities obtained through GET /vsm/capabilities/{resource}/{action}" },
                { CAPABILITIES_LABEL, "Web Services Capabilities" },
                { ADD_DISK_SIZE, "The desired size of the new virtual disk." },
                { ADD_DISK_NAME, "The name of the virtual disk to be created." },
                { ADD_DISK_CONTAINER, "The storage container to be used to create a new virtual disk." },
               {LOGGER_INIT_FAILED, "DNZEMW003E {0} logger initialization failed." }, //$NON-NLS-1
               {SERVER_NOT_FOUND, "DNZEMW004E Server was not found: {0}." }, //$NON-NLS-1
               {DATA_MODEL_ERRORS, "DNZEMW005E Problems occurred while retrieving hosts from USMi data model." }, //$NON-NLS-1
               {NULL_HOST_OID, "DNZEMW006E Host OID is null." }, //$NON-NLS-1
               {TASK_SERVICE_UNAVAILABLE, "DNZEMW007E Task Service is not available." }, //$NON-NLS-1
               {BAD_HOST_OID, "DNZEMW008E Host with OID {0} not found." }, //$NON-NLS-1
               {SESSION_KEY_ERROR, "DNZEMW009E Error creating session key." }, //$NON-NLS-1
               {HOST_EDIT_PACKING_PROBLEM, "DNZEMW010E Error packing the parameters for the virtualization host edit: {0} " }, //$NON-NLS-1
               {ERROR_UPDATING_HOST, "DNZEMW011E Error updating host {0}: {1} " }, //$NON-NLS-1
               {ERR_SERVER_WAS_NULL, "DNZEMW012E Server was null." }, //$NON-NLS-1
               {ERR_NULL_SERVER_ACTIVATION, "DNZEMW013E Activation was null for Server {0}." }, //$NON-NLS-1
               {ERR_VIRT_SERVER_WAS_NULL, "DNZEMW014E Virtual Server was null." }, //$NON-NLS-1
               {ERR_NULL_VIRT_SERVER_ACTIVATION, "DNZEMW015E Activation was null for Virtual Server {0}." }, //$NON-NLS-1
                    {ERR_USMI_ADAPTER_INSTANTIATION, "DNZEMW016E Error instantiating USMi Adapter. IGroupService was not found, some functionality may not work." }, //$NON-NLS-1
                    {ERR_ME_SERVICE_UNAVAILABLE, "DNZEMW017E Manageable Elements Service is not available." }, //$NON-NLS-1
               {ERR_CREATING_QUERY, "DNZEMW018E Unexpected error occurred creating the query criteria." }, //$NON-NLS-1
               {WARN_MESSAGE_EXCEPTION_CAUGHT, "DNZEMW019W MessageException caught in VSM Web Services: {0} " }, //$NON-NLS-1
               {ERR_GROUP_SERVICE_UNAVAILABLE, "DNZEMW020E The Group Service is not available."}, //$NON-NLS-1
               {ERR_BAD_GROUP,"DNZEMW021E Group {0} does not exist."}, //$NON-NLS-1
               {ERR_NULL_OID_LIST,"DNZEMW022E List of Object IDs was null."}, //$NON-NLS-1
                    {ERR_VIRTUALIZATION_SERVICE_ERROR,"DNZEMW023E Virtualization service error occurred: {0} "}, //$NON-NLS-1
                    {ERR_NO_VIRTUAL_PROPS,"DNZEMW024E Virtualization service error occurred: {0} "}, //$NON-NLS-1
                     {ERR_DIRECTOR_TASKS_UNAVAILABLE,"DNZEMW025E Director task services are not available, some operations may not work."}, //$NON-NLS-1
                     {WARN_BAD_VS_FOR_HOST,"DNZEMW026W Error retrieving virtual servers for host: {0}."}, //$NON-NLS-1
                     {ERR_INVALID_ACTION,"DNZEMW027E \"{0}\" is not a valid virtualization operation in Examplesoft Systems Director VMControl Express Edition."}, //$NON-NLS-1

                     {ERR_SERVER_NOT_FOUND,"DNZEMW029E Server {0} was not found."}, //$NON-NLS-1
                    {ERR_DIRECTOR_SERVICE_ERROR,"DNZEMW031E The Director Virtualization Service produced an error: {0} "}, //$NON-NLS-1

                    {ERR_MARSHAL_HOST_JSON,"DNZEMW040E Error marshalling host: {0} into JSON."}, //$NON-NLS-1
                    {ERR_WRITING_HOST_JSON,"DNZEMW041E Error writing JSON of host: {0} to writer {1} "}, //$NON-NLS-1
                    {ERR_WRITING_HOST_TEXT,"DNZEMW042E Error writing text of host: {0} to writer {1} "}, //$NON-NLS-1
                    {ERR_MARSHAL_HOST_XML,"DNZEMW043E Error marshalling host: {0} into XML."}, //$NON-NLS-1
                    {ERR_WRITING_HOST_XML,"DNZEMW044E Error writing XML of host: {0} to writer {1} "}, //$NON-NLS-1
                    {ERR_MARSHAL_HOSTS_JSON,"DNZEMW045E Error marshalling hosts collection into JSON."}, //$NON-NLS-1
                    {ERR_MARSHAL_HOSTS_TEXT,"DNZEMW046E Error marshalling hosts collection into text."}, //$NON-NLS-1
                    {ERR_MARSHAL_HOSTS_XML,"DNZEMW047E Error marshalling hosts collection into XML."}, //$NON-NLS-1

                    {ERR_MARSHAL_OPERATION_JSON,"DNZEMW049E Error marshalling operations for {0} into JSON."}, //$NON-NLS-1

                    {ERR_MARSHAL_VS_JSON,"DNZEMW063E Error marshalling virtual server: {0} into JSON."}, //$NON-NLS-1
                    {ERR_WRITING_VS_JSON,"DNZEMW064E Error writing JSON of virtual server: {0} to writer {1} "}, //$NON-NLS-1
                    {ERR_INVALID_STATE,"DNZEMW065E State needs to be the ID from the Operating State enumeration. Input state: [{0}]."}, //$NON-NLS-1
                    {ERR_MARSHAL_VSS_JSON,"DNZEMW066E Error marshalling virtual server collection into JSON."}, //$NON-NLS-1
                    {ERR_MARSHAL_VSS_TEXT,"DNZEMW067E Error marshalling virtual server collection into text."}, //$NON-NLS-1
                    {ERR_MARSHAL_VSS_XML,"DNZEMW068E Error marshalling virtual server collection into XML."}, //$NON-NLS-1
                    {ERR_WRITING_VS_TEXT,"DNZEMW069E Error writing text of virtual server: {0} to writer {1} "}, //$NON-NLS-1
                     {ERR_MARSHAL_VS_XML,"DNZEMW070E Error marshalling virtual server: {0} into XML."}, //$NON-NLS-1

                    {ERR_NULL_MEDIA_TYPE,"DNZEMW072E Media type is null."}, //$NON-NLS-1

                    {ERROR_CREATING_RESOURCE_REPRESENTATION,"DNZEMW076E Error creating {0}  {1} representation: {2} "}, //$NON-NLS-1
                    {ERR_CREATING_VS_WRITE_REP,"DNZEMW078E Error creating Virtual Server {0} representation: {1} "}, //$NON-NLS-1

                    {ERR_EXCEPTION_THROWN,"DNZEMW085E Exception thrown: {0} "}, //$NON-NLS-1

                    {MSG_NEW_DELETE_VS_JOB_STARTED, "DNZEMW098I New \"Delete Virtual Server\" job [{0}] started.\nRefer to the following URI for status: {1} "}, //$NON-NLS-1
                    {NO_NAME_CREATE_VS,"DNZEMW099E The \"name\" property must be specified to create a virtual server."}, //$NON-NLS-1
                    {NO_VS_IN_HOST,"DNZEMW100E No virtual servers in host: {0} "}, //$NON-NLS-1

                    {LAST_VS_CREATION_ON_HOST,"DNZEMW101I Last create VS activation for server: {0} is : {1} "}, //$NON-NLS-1
                    {ERR_NULL_VA,"DNZEMW102E Virtual server is null."}, //$NON-NLS-1
                    {ERR_NULL_TARGET_HOST,"DNZEMW103E Target host is null."}, //$NON-NLS-1
                    {VS_CREATE_PACKING_PROBLEM,"DNZEMW104E Error packing the parameters for the virtual server creation: {0} "}, //$NON-NLS-1
                    {ERR_CREATE_VS,"DNZEMW105E Error creating virtual server in {0}: {1} "}, //$NON-NLS-1
                    {ERR_NULL_VA_OID,"DNZEMW106E Virtual server OID is null."}, //$NON-NLS-1
                    {VS_OID_NOT_FOUND,"DNZEMW107E Virtual Server with OID {0} was not found."}, //$NON-NLS-1
                    {ERR_NO_CACHING_SUPPORT,"DNZEMW108E There is no support for caching this task: {0} "}, //$NON-NLS-1
                    {ERR_UPDATING_VS,"DNZEMW109E Error updating virtual server {0}: {1} "}, //$NON-NLS-1
                    {ERR_UNSUPPORTED_STATE,"DNZEMW110E State ID {0} is not supported. Only state transitions allowed are to Started (8) and Stopped (5)."}, //$NON-NLS-1

                    {VS_DELETE_PACKING_PROBLEM,"DNZEMW111E Error packing the parameters for the virtual server delete: {0} "}, //$NON-NLS-1

                    {WARN_EMPTY_PROP,"DNZEMW113W Nameless or empty property detected in parameter [{0}] with ID {1}. Property: [{2}]"}, //$NON-NLS-1

                    {DELETE_VS_CREATION,"DNZEMW114E Server {0} on host {1} was being created. Its creation status can be found here: {2}. The virtual server has been deleted."}, //$NON-NLS-1

                    {NEW_UPDATE_HOST_JOB_STARTED,"DNZEMW115I New job activation for updating host started.\nRefer to the following URI for job status: {0} "}, //$NON-NLS-1
                    {NEW_CREATE_VS_JOB_STARTED,"DNZEMW116I New \"Create Virtual Server\" job [{0}] started.\nRefer to the following URI for status: {1} "}, //$NON-NLS-1
                    {UPDATE_VS_JOB_ALREADY_STARTED,"DNZEMW117I Job activation for updating this virtual server has already started.\nRefer to the following URI for job activation status: {0} "}, //$NON-NLS-1
                    {ERROR_NOT_A_JSON_CONNETION,"DNZEMW119E The given JSON string is not a \"connection\": {0} "}, //$NON-NLS-1
                    {ERROR_NOT_A_VALID_PORT,"DNZEMW120E The given connection port is not valid: {0} "}, //$NON-NLS-1
                    {ERROR_PARSING_JSON_STRING,"DNZEMW121E Error parsing JSON string: {0} "}, //$NON-NLS-1
                    {ERROR_WRITING_JSON_OBJECT,"DNZEMW122E Error writing JSON string \"{0}\" for object: {1} "}, //$NON-NLS-1
                    {ERROR_CONNECTION_NOT_FOUND,"DNZEMW123E Connection \"{0}\" was not found."}, //$NON-NLS-1
                    {SUCCESS,"DNZEMW123I SUCCESS"},
                    {ERROR_VALIDATION_MISSING_FIELD,"DNZEMW124E Missing required parameter \"{0}\"."}, //$NON-NLS-1
                    {ERROR_VALIDATION_HOST_NOT_FOUND,"DNZEMW125E Host \"{0}\" is not found."}, //$NON-NLS-1


                     {ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE, "DNZEMW126E The service can only update a virtual server's state or properties, but not both. New state and properties were specified."}, //$NON-NLS-1
                     {ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED, "DNZEMW127E Virtual server power state change request is not allowed. Valid states are 8 (started) and 5 (stopped), requested state was: \"{0}\"."}, //$NON-NLS-1
                     {SUCCESS_POWERING_ON_VS, "DNZEMW128I Powering on virtual server: \"{0}\"."}, //$NON-NLS-1
                     {SUCCESS_POWERING_OFF_VS, "DNZEMW129I Powering off virtual server: \"{0}\"."}, //$NON-NLS-1
                     {SUCCESS_RESTARTING_VS, "DNZEMW130I Restarting virtual server: \"{0}\"."}, //$NON-NLS-1

                     {SUCCESS_POWER_ON_ALL_VS, "DNZEMW131I Powering on all virtual servers in host: \"{0}\"."}, //$NON-NLS-1
                     {ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON, "DNZEMW131E Cannot restart a virtual server that is not \"ON\". Current state is: \"{0}\"."}, //$NON-NLS-1

                     {SUCCESS_POWER_OFF_ALL_VS, "DNZEMW132I Powering off all virtual servers in host: \"{0}\"."}, //$NON-NLS-1
                     {ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON, "DNZEMW132E Cannot power off a virtual server that is not \"ON\". Current state is: \"{0}\"."}, //$NON-NLS-1

                     {SUCCESS_SUSPEND_ALL_VS, "DNZEMW133I Suspending all virtual servers in host: \"{0}\"."}, //$NON-NLS-1
                     {ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF, "DNZEMW133E Cannot power on a virtual server that is not \"OFF\". Current state is: \"{0}\"."}, //$NON-NLS-1

                     {SUCCESS_RESUME_ALL_VS, "DNZEMW134I Resuming all virtual servers in host: \"{0}\"."}, //$NON-NLS-1
                     {ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL, "DNZEMW134E Server \"{0}\" is not in the data model."}, //$NON-NLS-1
                     {ERROR_INITIALIZING_POWER_MANAGEMENT_TASK, "DNZEMW135E Error initializing power management task for server \"{0}\". Error: {1} "}, //$NON-NLS-1

                    {RESOURCE_OID_NULL,"DNZEMW136I Resource {0} OID is null.The URI for this resource was not printed."}, //$NON-NLS-1

                     {MSG_REPLACE_VERSION_JOB_NUMBER_STARTED, "DNZEMW137I New \"Replace version\" job [{0}] started.\nRefer to the following URI for status: {1} "}, //$NON-NLS-1
                     {ERR_TASK_NOT_FOUND,"DNZEMW138E Task not available: {0}."}, //$NON-NLS-1
                    {ERR_PACKING_REPLACE_VERSION_PARAMS,"DNZEMW139E Problem packing the parameters for the replace with version: {0} "}, //$NON-NLS-1
                    {ERR_INVALID_OID,"DNZEMW140E \"{0}\" contains a non-valid OID: \"{1}\" "}, //$NON-NLS-1
                    {ERR_INVALID_VA,"DNZEMW141E Replacement Virtual Appliance needs to be a valid OID. Input replacement Virtual Appliance: [{0}]."}, //$NON-NLS-1
                    {ERROR_VA_IS_NOT_IN_THE_DATA_MODEL,"DNZEMW142E Virtual appliance \"{0}\" is not in the data model."}, //$NON-NLS-1
                    {ERROR_ADD_DATA_DISK_NOT_ENCAP, "DNZEMW143E Virtual server must be encapsulated if no \"virtualDiskContainer\" value is specified when adding a virtual disk."}, //$NON-NLS-1

           };


}
