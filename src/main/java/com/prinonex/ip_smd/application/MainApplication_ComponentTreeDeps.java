/*
 * Holds no members: the class declares nothing beyond its name.
 */
package com.prinonex.ip_smd.application;

public final class MainApplication_ComponentTreeDeps {
}
