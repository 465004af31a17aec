/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.vmcontrol.rf.power.lifecycle;

class LparContext$1
{
}
