package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util;

import java.util.LinkedList;

/**
 * A first-in first-out queue of bounded depth between one producer and one consumer thread.
 * enqueue waits while the queue is full; dequeue waits for an element and gives null once the
 * producer has closed the queue and it is empty.
 */
public class BoundedLinkedQueue {

    private final LinkedList<Object> m_items = new LinkedList<Object>();
    private final int m_maxDepth;
    private boolean m_closed = false;

    public BoundedLinkedQueue(int maxDepth) {
        m_maxDepth = Math.max(1, maxDepth);
    }

    /** Adds an element, waiting while the queue is full. */
    public synchronized void enqueue(Object item) throws InterruptedException {
        while (m_items.size() >= m_maxDepth) {
            wait();
        }
        m_items.addLast(item);
        notifyAll();
    }

    /** Marks the end of the elements: once the queue is empty, dequeue gives null. */
    public synchronized void closeEnqueue() {
        m_closed = true;
        notifyAll();
    }

    /**
     * Takes the oldest element, waiting at most maxWaitMillis for one.
     *
     * @return the element, or null when the queue is closed and empty
     * @throws InterruptedException when the time runs out before an element or the end comes
     */
    public synchronized Object dequeue(int maxWaitMillis) throws InterruptedException {
        long doneTime = System.currentTimeMillis() + Math.max(0, maxWaitMillis);
        while (m_items.isEmpty() && !m_closed) {
            long left = doneTime - System.currentTimeMillis();
            if (left <= 0) {
                throw new InterruptedException("Timed out waiting for output");
            }
            wait(left);
        }
        if (m_items.isEmpty()) {
            return null;
        }
        Object item = m_items.removeFirst();
        notifyAll();
        return item;
    }
}
