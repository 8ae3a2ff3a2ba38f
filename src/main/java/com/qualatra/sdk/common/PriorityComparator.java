/*
 * Orders overlays by priority, highest first.
 */
package com.qualatra.sdk.common;

import java.util.Comparator;

public class PriorityComparator implements Comparator
{
	public int compare(com.qualatra.sdk.platform.comapi.map.base.Overlay first,
			com.qualatra.sdk.platform.comapi.map.base.Overlay second)
	{
		// Priorities 5 and 3 give 3 - 5 = -2, so the priority-5 overlay comes first.
		return second.getOverlayPriority() - first.getOverlayPriority();
	}

	public int compare(Object first, Object second) {
		return compare((com.qualatra.sdk.platform.comapi.map.base.Overlay)first,
				(com.qualatra.sdk.platform.comapi.map.base.Overlay)second);
	}
}
