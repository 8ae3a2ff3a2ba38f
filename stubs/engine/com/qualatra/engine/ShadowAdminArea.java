// Stand-in for navinfoMapSDK's search client and the online search server behind it:
// the province/city/region tree of the search data.
package com.qualatra.engine;

import com.qualatra.sdk.mapapi.search.adminarea.AdminArea;
import com.qualatra.sdk.mapapi.search.adminarea.AdminAreaResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(AdminArea.class)
public class ShadowAdminArea {

	@RealObject
	private AdminArea adminArea;

	@Implementation
	protected boolean AdminAreaSearch(int object) {
		AdminAreaResult res = new AdminAreaResult();
		res.citylist = "{\"status\":0,\"province\":" + SearchData.get().optJSONArray("province") + "}";
		ReflectionHelpers.callInstanceMethod(adminArea, "getAdminAreaResultCallback",
				ClassParameter.from(AdminAreaResult.class, res));
		return true;
	}
}
