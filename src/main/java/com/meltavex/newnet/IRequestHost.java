package com.meltavex.newnet;

/**
 * The owner of a request, such as a screen or a download task. While it reports inactive, a
 * request that has not started yet is cancelled, and a file download stops between blocks.
 */
public interface IRequestHost {
    boolean isActive();
}
