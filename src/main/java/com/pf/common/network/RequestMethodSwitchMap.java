/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.pf.common.network;

class RequestMethodSwitchMap { }
