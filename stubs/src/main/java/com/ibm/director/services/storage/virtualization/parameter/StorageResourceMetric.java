/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.StorageResourceMetric (not
 * available here): the space of a storage resource, in bytes.
 */
package com.ibm.director.services.storage.virtualization.parameter;

public class StorageResourceMetric {

    private final Long totalMngdSpace;
    private final Long remainingMngdSpace;
    private final Long largestSlice;

    public StorageResourceMetric(Long totalMngdSpace, Long remainingMngdSpace, Long largestSlice) {
        this.totalMngdSpace = totalMngdSpace;
        this.remainingMngdSpace = remainingMngdSpace;
        this.largestSlice = largestSlice;
    }

    public Long getTotalMngdSpace() {
        return totalMngdSpace;
    }

    public Long getRemainingMngdSpace() {
        return remainingMngdSpace;
    }

    public Long getLargestSlice() {
        return largestSlice;
    }
}
