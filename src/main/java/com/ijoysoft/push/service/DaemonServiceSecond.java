package com.ijoysoft.push.service;

/**
 * The service of the daemon process that Daemon names com.ijoysoft.push:daemon2; it works as the
 * first one does, in the other process.
 */
public class DaemonServiceSecond extends DaemonServiceFirst {
}
