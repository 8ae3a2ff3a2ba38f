/*
 * Wraps a native searcher handle for administrative-area data and turns JSON answers into a tree
 * of AdminAreaRecord objects. The constructor creates the handle, request() starts a search with
 * it, and destroy() releases it, so destroy() comes last. The private callback forwards an
 * AdminAreaResult to the listener given to the constructor when one is set. getAdminAreaRecord
 * walks provinces, then each province's cities, then each city's regions, converting every geo
 * field with parseWKTPoint.
 */
package com.qualatra.sdk.mapapi.search.adminarea;

import android.util.Log;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminArea {

	/**
	 * Handle returned by the native create call; request() and destroy() both pass it back to
	 * native code.
	 */
	private int mAdminAreaSearcherObj;

	private AdminAreaListener listener = null;

	private JSONObject mJsonObj = null;

	// 构造函数
	public AdminArea(AdminAreaListener listener) {
		this.listener = listener;
		mAdminAreaSearcherObj = adminAreaSearcherCreate();
	}

	// 行政区域检索结果回调
	private void getAdminAreaResultCallback(AdminAreaResult res) {
		if (listener != null) {
			listener.onGetAdminAreaListener(res);
		}
	}

	// 释放对象
	public void destroy() {
		adminAreaSearcherDestroy(mAdminAreaSearcherObj);
	}

	// 创建检索对象
	private native int adminAreaSearcherCreate();

	// 请求省市数据
	public boolean request() {
		return AdminAreaSearch(mAdminAreaSearcherObj);
	}
	
	 private native boolean AdminAreaSearch(int object);
	
	// 释放AdminArea对象
	private native void adminAreaSearcherDestroy(int object);

	// 返回省市数据
	public ArrayList getAdminAreaRecord(String json) {
		if (json != null) {
			try {
				// Malformed text throws JSONException, which is printed and leads to the null
				// return below, the same result as a null argument.
				mJsonObj = new JSONObject(json);
				return parseJsonMulti(mJsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public ArrayList getCitys(String parentCode) {
		return null;
	}

	public ArrayList getRegions(String parentCode) {
		return null;
	}

	private ArrayList parseJsonMulti(JSONObject jsonMulti) {
		ArrayList listRecord = null;
		try {
			// A missing status or province key throws and yields null, and any status other than 0
			// also yields null.
			int resultCode = jsonMulti.getInt("status");
			if (resultCode == 0) {
				JSONArray jsonProvinces = jsonMulti.getJSONArray("province");
				listRecord = parseJsonProvince(jsonProvinces);
			}
			return listRecord;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listRecord;
	}

	// 解析省数据
	private ArrayList parseJsonProvince(JSONArray jsonProvinces) {
		// The list is created only when the first province is added, so an empty array returns
		// null rather than an empty list.
		ArrayList listProvinceRecord = null;
		int iCount = 0;
		if (jsonProvinces != null) {
			try {
				iCount = jsonProvinces.length();
				int iterCount;
				for (iterCount = 0; iterCount < iCount; iterCount++) {
					JSONObject objProvince = (JSONObject) jsonProvinces
							.get(iterCount);
					AdminAreaRecord provinceRecord = new AdminAreaRecord();

					provinceRecord.code = objProvince.getString("code");
					provinceRecord.name = objProvince.getString("name");
					provinceRecord.py = objProvince.getString("py");
					provinceRecord.point = parseWKTPoint(objProvince
							.getString("geo"));
					provinceRecord.type = AdminAreaRecord.PROVINCE;
					provinceRecord.childCities = null;
					provinceRecord.childRegions = null;
					Log.e("ccc", "provincename= " + provinceRecord.name);
					// optJSONArray returns null instead of throwing when the key is absent, so a
					// province without cities keeps childCities null.
					JSONArray jsonCities = objProvince.optJSONArray("city");
					if (jsonCities != null && jsonCities.length() > 0) {
						parseJsonCity(provinceRecord, jsonCities);
					}

					if (listProvinceRecord == null) {
						listProvinceRecord = new ArrayList();
					}
					listProvinceRecord.add(provinceRecord);
				}

			} catch (JSONException e) {
				// A missing key ends the loop here and returns the provinces already added; the
				// failing province is dropped because it is added only after its fields and cities
				// are read.
				e.printStackTrace();
			}
		}
		return listProvinceRecord;
	}

	// 解析市数据
	private void parseJsonCity(AdminAreaRecord provinceRecord,
			JSONArray jsonCities) {
		if (jsonCities != null) {
			try {
				// Errors in this loop are caught here, so the province keeps the cities read
				// before the failing one and is still added by the caller.
				int iCount = jsonCities.length();
				for (int iterCount = 0; iterCount < iCount; iterCount++) {
					JSONObject objCity = (JSONObject) jsonCities.get(iterCount);
					AdminAreaRecord cityRecord = new AdminAreaRecord();
					cityRecord.code = objCity.getString("code");
					cityRecord.name = objCity.getString("name");
					cityRecord.py = objCity.getString("py");
					cityRecord.point = parseWKTPoint(objCity.getString("geo"));
					cityRecord.type = AdminAreaRecord.CITY;
					cityRecord.childCities = null;
					cityRecord.childRegions = null;
					Log.e("ccc", "cityname= " + cityRecord.name);
					// 解析区域数据块
					JSONArray jsonRegions = objCity.optJSONArray("region");
					if (jsonRegions != null && jsonRegions.length() > 0) {
						parseJsonRegion(cityRecord, jsonRegions);
					}
					if (provinceRecord.childCities == null) {
						provinceRecord.childCities = new ArrayList();
					}
					provinceRecord.childCities.add(cityRecord);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 解析区数据
	private void parseJsonRegion(AdminAreaRecord cityRecord,
			JSONArray jsonRegions) {

		// Regions are leaves: their child lists stay null, and the city's region list is created
		// lazily like the other lists.
		if (jsonRegions != null) {
			try {
				int iCount = jsonRegions.length();
				for (int iterCount = 0; iterCount < iCount; iterCount++) {
					JSONObject objRegion = (JSONObject) jsonRegions
							.get(iterCount);
					AdminAreaRecord regionRecord = new AdminAreaRecord();
					regionRecord.code = objRegion.getString("code");
					regionRecord.name = objRegion.getString("name");
					regionRecord.py = objRegion.getString("py");
					regionRecord.point = parseWKTPoint(objRegion
							.getString("geo"));
					regionRecord.type = AdminAreaRecord.REGION;
					regionRecord.childCities = null;
					regionRecord.childRegions = null;
					Log.e("ccc", "regionname= " + regionRecord.name);
					if (cityRecord.childRegions == null) {
						cityRecord.childRegions = new ArrayList();
					}
					cityRecord.childRegions.add(regionRecord);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	private GeoPoint parseWKTPoint(String strWKT) {
		GeoPoint point = null;
		// Expects WKT point text such as POINT(116.3 39.9): dropping the 6-character prefix and
		// the closing parenthesis leaves 116.3 39.9, split into longitude then latitude.
		int start = 6;
		strWKT = strWKT.substring(start, strWKT.length() - 1);
		String[] lonLat = strWKT.split(" ");
		if (lonLat.length == 2) {
			// Degrees are scaled by 3600000 and truncated to int, so 39.9 becomes 143640000; text
			// that does not split into exactly two parts gives a null point.
			int latitude = (int) (Double.parseDouble(lonLat[1]) * 3600000);
			int longitude = (int) (Double.parseDouble(lonLat[0]) * 3600000);
			point = new GeoPoint(latitude, longitude);
		}
		return point;
	};
}
