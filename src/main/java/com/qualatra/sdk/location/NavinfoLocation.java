/*
 * Declares an empty type with no fields or methods.
 */
package com.qualatra.sdk.location;

public class NavinfoLocation {
}
