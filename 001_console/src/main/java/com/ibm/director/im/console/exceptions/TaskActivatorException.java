/*
 * A checked exception signalling a failed task activation; its four constructors mirror those of
 * Exception and pass the message and cause straight to the superclass.
 */
package com.ibm.director.im.console.exceptions;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Exception raised by task activation.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class TaskActivatorException extends Exception {

    /**
     * Fixed so that serialized instances stay compatible while the class keeps its shape.
     */
    private static final long serialVersionUID = -2144620212190027787L;

    /**
     * Method TaskActivatorException
     *
     */
    public TaskActivatorException(){

    }

    /**
     * Method TaskActivatorException
     *
     * @param message
     * @param cause
     */
    public TaskActivatorException( String message, Throwable cause ){
        // getMessage and getCause later return these two values unchanged.
        super( message, cause);
    }

    /**
     * Method TaskActivatorException
     *
     * @param message
     */
    public TaskActivatorException( String message ){
        super( message );
    }

    /**
     * Method TaskActivatorException
     *
     * @param cause
     */
    public TaskActivatorException( Throwable cause ){
        // With only a cause, Exception takes the message from the cause's toString, or leaves it
        // null when the cause is null.
        super( cause );
    }
    
}
