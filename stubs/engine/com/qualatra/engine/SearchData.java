// Stand-in for the online search server behind navinfoMapSDK's search client: its data.
// Reads stubs/engine/data/search.json, or the file named by the system property engine.search.data.
package com.qualatra.engine;

import com.qualatra.sdk.mapapi.search.core.AddressComponent;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchData {

	static final String PROPERTY = "engine.search.data";

	private static String loadedPath;
	private static JSONObject data;

	private SearchData() {
	}

	static synchronized JSONObject get() {
		String path = System.getProperty(PROPERTY, "stubs/engine/data/search.json");
		if (!path.equals(loadedPath)) {
			try {
				data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException("search data " + path, e);
			}
			loadedPath = path;
		}
		return data;
	}

	/** 数据文件中名为name的数组的各个对象 */
	static List<JSONObject> list(String name) {
		return list(get().optJSONArray(name));
	}

	static List<JSONObject> list(JSONArray array) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optJSONObject(i));
		}
		return list;
	}

	static JSONObject find(String name, String id) {
		for (JSONObject o : list(name)) {
			if (o.optString("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** 每个行政区（省、市、区县）从省起的路径 */
	static List<List<JSONObject>> adminPaths() {
		List<List<JSONObject>> paths = new ArrayList<List<JSONObject>>();
		for (JSONObject province : list("province")) {
			paths.add(Arrays.asList(province));
			for (JSONObject city : list(province.optJSONArray("city"))) {
				paths.add(Arrays.asList(province, city));
				for (JSONObject region : list(city.optJSONArray("region"))) {
					paths.add(Arrays.asList(province, city, region));
				}
			}
		}
		return paths;
	}

	static List<JSONObject> adminPath(String code) {
		for (List<JSONObject> path : adminPaths()) {
			if (path.get(path.size() - 1).optString("code").equals(code)) {
				return path;
			}
		}
		return new ArrayList<JSONObject>();
	}

	/** code所在的行政区是否属于area（行政区编码或名称） */
	static boolean inArea(String code, String area) {
		for (JSONObject o : adminPath(code)) {
			if (o.optString("code").equals(area) || o.optString("name").equals(area)) {
				return true;
			}
		}
		return false;
	}

	/** 路径上的行政区名称，如"北京市东城区"（直辖市不重复） */
	static String fullName(List<JSONObject> path) {
		String name = "";
		for (JSONObject o : path) {
			if (!name.endsWith(o.optString("name"))) {
				name += o.optString("name");
			}
		}
		return name;
	}

	static List<AddressComponent> components(List<JSONObject> path) {
		String[] types = { "province", "city", "district" };
		List<AddressComponent> coms = new ArrayList<AddressComponent>();
		for (int i = 0; i < path.size(); i++) {
			AddressComponent com = new AddressComponent();
			com.type = types[i];
			com.name = path.get(i).optString("name");
			com.code = path.get(i).optString("code");
			coms.add(com);
		}
		return coms;
	}

	/** "POINT(经度 纬度)"，返回{纬度, 经度}，单位度 */
	static double[] latLon(String wkt) {
		String[] lonLat = wkt.substring(6, wkt.length() - 1).split(" ");
		return new double[] { Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]) };
	}

	static GeoPoint geoPoint(double[] latLon) {
		return new GeoPoint((int) (latLon[0] * 3600000), (int) (latLon[1] * 3600000));
	}

	/** 两点间大圆距离，单位米 */
	static double distance(double[] a, double[] b) {
		double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]);
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** 点a到对象b（其geo）的距离，单位米 */
	static double distance(double[] a, JSONObject b) {
		return distance(a, latLon(b.optString("geo")));
	}

	/** 从a看b的方向（东、东北、北……） */
	static String direction(double[] a, double[] b) {
		String[] names = { "东", "东北", "北", "西北", "西", "西南", "南", "东南" };
		double angle = Math.toDegrees(Math.atan2(b[0] - a[0], (b[1] - a[1]) * Math.cos(Math.toRadians(a[0]))));
		return names[(int) Math.floorMod(Math.round(angle / 45), 8L)];
	}
}
