/*
 * Shared mutable static strings for three hosts and three paths, read by the service providers
 * when they build their adapters.
 */
package com.selvevik.cloneapp.model;

// Defaults; replaced from resources when the application starts.
public class ServerConfig {
    public static String primaryHost = "http://host-one.example";
    public static String secondaryHost = "http://host-two.example";
    public static String ipHost = "http://host-three.example";

    /**
     * RemoteServicesProvider uses this value as its whole endpoint, not as a suffix joined to a
     * host.
     */
    public static String androidPath = "/android";
    public static String pispPath = "/pisp";
    public static String sasPath = "/sas";
}
