/*
 * Plain holder of four public string fields, all initially null.
 */
package com.qualatra.sdk.mapnavictrl;

public class AdditionalEnvironment {
	public String	pchUid;			
	public String	pchVid;			
	public String	pchMobileId;	
	public String	pchVersion;		
}
