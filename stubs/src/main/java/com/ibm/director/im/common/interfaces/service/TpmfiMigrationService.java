/*
 * Stand-in for the image manager's TpmfiMigrationService (host program, not available here): the
 * servers that can be migrated to virtual appliances, and where they can go.
 */
package com.ibm.director.im.common.interfaces.service;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import com.ibm.director.im.common.exceptions.MigrationException;
import com.ibm.director.im.common.exceptions.TPMfIException;
import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.tpmfi.TPMfIServer;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.tpmfi.ManagedServer;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public interface TpmfiMigrationService {

    ManagedServer getSourceServer(String serverName, String uuid, IMEnvironment env);

    ManagedServer[] getSourceServers(String serverName, IMEnvironment env);

    ResourceListCriteria getTargetResourceListCriteria(IMEnvironment env);

    CustomizationCollection getCustomization(String uuid, long hostOid, CustomizationCollection customization,
            IMEnvironment env);

    /** The customization of migrating the managed server (by object id) to the host. */
    CustomizationCollection getCustomization(Long sourceId, Long hostOid, CustomizationCollection customization,
            IMEnvironment env) throws MigrationException;

    /** Checks the migration's customization; fails with the reason for the user. */
    void validate(Long sourceId, Long hostOid, CustomizationCollection customization, IMEnvironment env)
            throws MigrationException;

    /** Migrates the managed server to the host (the migration task's operation). */
    void migrate(Long serverId, Long hostOid, CustomizationCollection customization, IMEnvironment env);

    /** Tells the TPMfOSD server of an event of its licence pages. */
    void licUrlEvent(String eventName, HashMap<String, String> parameters);

    /** A licence page of the TPMfOSD server. */
    byte[] getLicHtmlContent(HttpServletRequest request, String page, HashMap<String, String> attributes);

    /** Posts a form of a licence page to the TPMfOSD server; its answer. */
    byte[] postLicHtmlContent(HttpServletRequest request, String remoteAddress, String page, HashMap<String, String> attributes,
            byte[] content, String contentType, String contentLength);

    /** Copies a large licence page of the TPMfOSD server to the output. */
    void outputLargeData(HttpServletRequest request, String page, HashMap<String, String> attributes, OutputStream out)
            throws IOException;

    /** An image of the licence pages. */
    byte[] getLicData(HttpServletRequest request, String name);

    /** The servers that can be the TPMfI server (or that is it, once set up). */
    ResourceListCriteria getTpmfiServerCriteria(IMEnvironment env);

    /** Whether a TPMfI server is set up, so that servers can be migrated. */
    boolean isTPMfICapable();

    /** The managed servers that can be migrated. */
    ResourceListCriteria getSourceResourceListCriteria(IMConstants.MigratableType type, IMEnvironment env)
            throws MigrationException;

    /** The TPMfI server set up, or null. */
    TPMfIServer getTpmfiServer(IMEnvironment env);

    /** Sets the server up as the TPMfI server, at its HTTP port. */
    void setupTpmfiServer(long oid, int httpPort, String password, IMEnvironment env) throws TPMfIException;
}
