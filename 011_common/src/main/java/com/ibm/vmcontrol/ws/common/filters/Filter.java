package com.ibm.vmcontrol.ws.common.filters;

/**
 * <p>
 * An interface that filters objects, based on criteria defined by the
 * implementer.
 * </p>
 * <p>
 * To implement concrete filters, implement this interface. To combine filters
 * with logical operations, and build up filters into complex filters see the
 * extension of the {@link Criteria} class.
 * </p>
 * 
 */
public interface Filter<T>
{
    /**
     * Filters candidates based on the concrete implementation of this
     * method.
     * 
     * @param candidate
     *            The object candidate to be validated.
     * @return
     *         <code>true</code> if the supplied <code>candidate</code>
     *         passes the filter implemented in concrete implementations of this
     *         method. Return <code>false</code> if the candidate does not
     *         pass through the filter.
     */
    public boolean filters(T candidate);
}
