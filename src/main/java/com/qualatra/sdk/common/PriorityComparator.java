package com.qualatra.sdk.common;

import java.util.Comparator;

public class PriorityComparator implements Comparator
{
	public int compare(com.qualatra.sdk.platform.comapi.map.base.Overlay paramOverlay1,
			com.qualatra.sdk.platform.comapi.map.base.Overlay paramOverlay2)
	{
		return paramOverlay2.getOverlayPriority() - paramOverlay1.getOverlayPriority();
	}

	public int compare(Object paramObject1, Object paramObject2) {
		return compare((com.qualatra.sdk.platform.comapi.map.base.Overlay)paramObject1,
				(com.qualatra.sdk.platform.comapi.map.base.Overlay)paramObject2);
	}
}
