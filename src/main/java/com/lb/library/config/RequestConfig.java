/*
 * An outer class whose only member, Params, declares no fields or methods.
 */
package com.lb.library.config;

/**
 * A permission request's settings; PermissionRequest holds its Params.
 */
public class RequestConfig {
    public static class Params {
    }
}
