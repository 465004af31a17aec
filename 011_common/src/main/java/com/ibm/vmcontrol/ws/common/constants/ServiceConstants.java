package com.ibm.vmcontrol.ws.common.constants;

/**
 * ServiceConstants contains the paths and URIs of the services shared by the REST parts; each part
 * extends it with its own.
 */
public class ServiceConstants {

}
