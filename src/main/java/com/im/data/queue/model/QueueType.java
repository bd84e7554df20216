package com.im.data.queue.model;

/** The queues that a pending item can wait in. */
public enum QueueType {
    GENERAL,
    SECONDARY,
    URGENT
}
