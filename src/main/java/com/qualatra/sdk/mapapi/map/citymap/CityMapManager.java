/*
 * Keeps the offline map city data in memory and syncs part of it with files: a province/city tree
 * parsed from the city list file, a download list that is read from and rewritten to the download
 * list file, and one version number per city. The constructor reads the newest map version from
 * BaseCityMap and loads the per-city package size table. Callers then load the city tree with
 * LoadCityListData and the download list with LoadDownLoadedList. The update, status and progress
 * methods only change list entries in memory, while AppendUpdateList, finish, pause and remove
 * also rewrite the whole download file through UpdateDownloaded.
 */
package com.qualatra.sdk.mapapi.map.citymap;

import com.qualatra.sdk.api.FileClass;
import com.qualatra.sdk.citymap.BaseCityMap;
import com.qualatra.sdk.mapapi.map.MKOLSearchRecord;
import com.qualatra.sdk.mapapi.map.MKOLUpdateElement;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityMapManager {
	/** 数据路径 */
	private String RES_CITYLIST_FILEPATH = "fs0:/res/citylist/citylist.dat";
	/**
	 * Read by LoadDownLoadedList and replaced as a whole by UpdateDownloaded, so the two must
	 * agree on the JSON layout written by downloadedlstToJson.
	 */
	private String RES_CITYLIST_DOWNLOADED_FILEPATH = "fs0:/res/citylist/downlist.dat";
	/**
	 * Read once, in the constructor; if it cannot be opened or parsed, mCitySizeObj stays null and
	 * every looked-up package size is 0.
	 */
	private String RES_CITYLIST_MAPSIZE_FILEPATH = "fs0:/res/citylist/mapsize.dat";

	/** 城市列表数据 */
	private ArrayList mAllCityArrayList = null;
	/** 下载列表 */
	private ArrayList mCityUpdateList = null;
	/** 地图版本信息列表 */
	private ArrayList mCityVerList = null;
	/** 地图大小列表 */
	private JSONObject mCitySizeObj = null;

	/**
	 * Besides giving the newest version, a null value here stops parseJsonDownList from marking
	 * entries as needing an update.
	 */
	private BaseCityMap mBaseCityMap = null;
	/**
	 * Fixed at construction; any downloaded entry whose stored nonzero version is lower than this
	 * is flagged as updatable.
	 */
	private int mNewVersion = 0;

	/**
	 * Only the size table is loaded here, so getAllCityList and getAllUpdateInfo return null until
	 * LoadCityListData and LoadDownLoadedList have been called.
	 */
	public CityMapManager(BaseCityMap basecitymap) {
		mBaseCityMap = basecitymap;
		mNewVersion = mBaseCityMap.CityMapGetNewVersion();

		LoadCitySizeData();
	}

	/**
	 * 根据省份ID和城市ID获取离线地图包大小
	 * 
	 * @param cityID
	 *            省份ID
	 * @param minicityID
	 *            城市ID
	 */
	private double GetMapSizeByProvinceCode(int cityID, int minicityID) {
		// Reads data[cityID][minicityID] from the size table, e.g. cityID 5 and minicityID 12 read
		// data → "5" → "12"; a missing key throws a JSONException, which is caught, leaving 0.
		double dSize = 0f;

		if (mCitySizeObj != null) {
			try {
				JSONObject dataObj = mCitySizeObj.getJSONObject("data");
				JSONObject singledataObj = dataObj.getJSONObject(String.valueOf(cityID));
				dSize = singledataObj.getDouble(String.valueOf(minicityID));
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

		return dSize;
	}

	/**
	 * 加载离线地图包大小信息
	 */
	private void LoadCitySizeData() {
		FileClass aFileClass = new FileClass();
		// A return value of 1 means the open succeeded; in any other case nothing is read and no
		// close is needed.
		if (aFileClass.sys_fopen(RES_CITYLIST_MAPSIZE_FILEPATH, FileClass.MODE_READ) == 1) {
			int nFileSize = FileClass.sys_fgetsize(RES_CITYLIST_MAPSIZE_FILEPATH);

			byte[] pbtBuffer = new byte[nFileSize];
			if (aFileClass.sys_fread(pbtBuffer, nFileSize) == nFileSize) {
				String strCityList = null;
				try {
					strCityList = new String(pbtBuffer, "UTF-8");
				} catch (Exception e) {
					return;
				}

				// Closed before parsing, so a parse failure below does not leave the file open.
				aFileClass.sys_fclose();

				try {
					mCitySizeObj = new JSONObject(strCityList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			else
			{
				aFileClass.sys_fclose();
			}

		}
	}

	/**
	 * After this, AppendUpdateList and downloadedlstToJson need LoadDownLoadedList to run again,
	 * because both use mCityUpdateList without checking it for null.
	 */
	public void destroy() {
		if (mAllCityArrayList != null) {
			mAllCityArrayList.clear();
			mAllCityArrayList = null;
		}

		if (mCityUpdateList != null) {
			mCityUpdateList.clear();
			mCityUpdateList = null;
		}
		
		if (mCityVerList != null) {
			mCityVerList.clear();
			mCityVerList = null;
		}

		if (mCitySizeObj != null) {
			mCitySizeObj = null;
		}
	}

	/**
	 * 获取地图的版本号
	 * @param cityID 城市编号
	 */
	private int getVer(int cityID){
		// Linear search; returns 0 both when no version was saved for the city and when no
		// versions exist, and downloadedlstToJson writes that 0 to the file.
		if (mCityVerList != null) {
			for (Iterator iterator = mCityVerList.iterator(); iterator.hasNext();) {
				CityMapVersion cityMapVersion = (CityMapVersion) iterator.next();
				if (cityMapVersion.cityID == cityID) {
					return cityMapVersion.cityVer;
				}
			}
		}

		return 0;
	}
	
	/**
	 * Adds one type-2 child record per array entry to provinceCityInfo.childCities, which the
	 * caller must have created; each child's size is looked up under the province code, then the
	 * city code. A JSONException ends the loop, keeping the children already added.
	 */
	private void parseJsonCity(MKOLSearchRecord provinceCityInfo, JSONArray cityarr) {

		if (cityarr != null) {
			JSONObject cityObject = null;

			try {
				for (int i = 0; i < cityarr.length(); i++) {
					cityObject = (JSONObject) cityarr.get(i);

					MKOLSearchRecord cityRecord = new MKOLSearchRecord();

					cityRecord.cityID = cityObject.getInt("code");
					cityRecord.cityName = cityObject.getString("name");
					cityRecord.keyword = cityObject.getString("pinyin");
					int lon = cityObject.getInt("lon");
					int lat = cityObject.getInt("lat");
					cityRecord.geoPt = new GeoPoint(lat, lon);

					cityRecord.cityType = 2;// 城市单位

					cityRecord.serversize = GetMapSizeByProvinceCode(provinceCityInfo.cityID, cityRecord.cityID);
					cityRecord.childCities = null;

					provinceCityInfo.childCities.add(cityRecord);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A parse failure or a missing "downloaded" key leaves downloadarr null, so nothing is added;
	 * entries are appended without checking for duplicates.
	 */
	private void parseJsonDownList(String jsonstr) {
		JSONObject jObject = null;
		JSONArray downloadarr = null;

		try {
			jObject = new JSONObject(jsonstr);
			downloadarr = jObject.getJSONArray("downloaded");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (downloadarr != null) {
			JSONObject downloadObject = null;

			try {
				for (int i = 0; i < downloadarr.length(); i++) {
					downloadObject = (JSONObject) downloadarr.get(i);

					MKOLUpdateElement element = new MKOLUpdateElement();

					element.cityID = downloadObject.getInt("code");

					element.cityName = downloadObject.getString("name");
					int lat = downloadObject.getInt("lat");
					int lon = downloadObject.getInt("lon");
					element.geoPt = new GeoPoint(lat, lon);
					element.ratio = downloadObject.getInt("ratio");
					element.serversize = downloadObject.getDouble("serversize");
					element.update = downloadObject.getBoolean("update");
					element.isProvince = downloadObject.getBoolean("isProvince");
					element.status = downloadObject.getInt("status");
					int cityVer = downloadObject.getInt("version");
					// Saving the version here lets downloadedlstToJson write it back unchanged on
					// the next save.
					saveVer(element.cityID, cityVer);
					
					// Version 0 always clears the update flag. A lower version than mNewVersion
					// sets it, e.g. stored 3 against newest 5 gives true; otherwise the flag read
					// from the file is kept.
					if (cityVer == 0) {
						element.update = false;
					} else if (mBaseCityMap != null) {
						if (cityVer < mNewVersion) {
							element.update = true;
						}
					}

					// 将记录存入下载列表
					if (mCityUpdateList == null)
						mCityUpdateList = new ArrayList();
					mCityUpdateList.add(element);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any parse failure, including a missing "province" key, is caught here and leaves
	 * mAllCityArrayList as it was.
	 */
	private void parseJsonMulti(String jsonstr) {
		JSONObject jObject = null;
		JSONArray provicearr = null;

		try {
			jObject = new JSONObject(jsonstr);
			provicearr = jObject.getJSONArray("province");
			parseJsonProvince(provicearr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends one top-level record per province entry; the first entry that throws a JSONException
	 * stops the loop, keeping the records added before it.
	 */
	private void parseJsonProvince(JSONArray provicearr) {
		if (provicearr != null) {
			JSONObject provinceObject = null;

			try {
				for (int i = 0; i < provicearr.length(); i++) {
					provinceObject = (JSONObject) provicearr.get(i);

					MKOLSearchRecord provinceRecord = new MKOLSearchRecord();

					provinceRecord.cityID = provinceObject.getInt("code");
					provinceRecord.cityName = provinceObject.getString("name");
					provinceRecord.keyword = provinceObject.getString("pinyin");
					int lon = provinceObject.getInt("lon");
					int lat = provinceObject.getInt("lat");
					provinceRecord.geoPt = new GeoPoint(lat, lon);
					provinceRecord.childCities = null;// 初始化/清空

					// getJSONArray throws when the "city" key is absent rather than returning
					// null, so such an entry ends parsing of the remaining provinces.
					JSONArray cityarr = provinceObject.getJSONArray("city");

					// A province with cities gets type 1 and size 0, because its size is carried
					// by its children; one without cities gets type 0, with its size looked up
					// under data[code][code].
					if ((cityarr != null) && (cityarr.length() > 0)) {
						provinceRecord.childCities = new ArrayList();
						parseJsonCity(provinceRecord, cityarr);

						provinceRecord.cityType = 1;// 省份
						provinceRecord.serversize = 0f;
					} else {
						provinceRecord.cityType = 0;// 国家
						provinceRecord.serversize = GetMapSizeByProvinceCode(provinceRecord.cityID, provinceRecord.cityID);
					}

					if (mAllCityArrayList == null) {
						mAllCityArrayList = new ArrayList();
					}

					mAllCityArrayList.add(provinceRecord);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将城市加入下载列表，已在列表中则只更新其状态
	 */
	public boolean AppendUpdateList(int cityID, int status) {
		// An entry already in the download list only gets its new status, and the file is not
		// rewritten. A new entry is built from the city tree, so LoadCityListData must have run
		// first; false means cityID is in neither the tree nor the download list.
		boolean brtn = true;

		MKOLUpdateElement updateElement = searchUpdateElement(cityID);

		if (updateElement != null) {
			updateElement.status = status;
		}

		else {
			updateElement = new MKOLUpdateElement();
			MKOLSearchRecord record = searchRecordElement(cityID);

			if ((record == null) || (updateElement == null)) {
				brtn = false;
			}

			else {
				updateElement.cityID = cityID;
				updateElement.cityName = record.cityName;
				updateElement.geoPt = record.geoPt;
				// Only type-1 records have childCities set, so this marks provinces that have
				// cities.
				if (record.childCities != null) {
					updateElement.isProvince = true;
				} else {
					updateElement.isProvince = false;
				}

				updateElement.ratio = 0;// 初始化下载进度
				updateElement.serversize = record.serversize;
				updateElement.status = status;
				updateElement.update = false;

				// mCityUpdateList must already exist, which LoadDownLoadedList guarantees even
				// when the file is missing.
				mCityUpdateList.add(updateElement);
				// Saves the new entry at once; its saved version is 0 unless saveVer has recorded
				// one.
				UpdateDownloaded();
			}
		}
		
		return brtn;
	}

	/**
	 * 加载城市列表
	 */
	public void LoadCityListData() {
		// Parsed records are appended to any existing list, so calling this twice gives duplicate
		// entries.
		if (mAllCityArrayList == null) {
			mAllCityArrayList = new ArrayList();
		}

		FileClass aFileClass = new FileClass();

		if (aFileClass.sys_fopen(RES_CITYLIST_FILEPATH, FileClass.MODE_READ) == 1) {
			int nFileSize = FileClass.sys_fgetsize(RES_CITYLIST_FILEPATH);

			byte[] pbtBuffer = new byte[nFileSize];
			if (aFileClass.sys_fread(pbtBuffer, nFileSize) == nFileSize) {
				String strCityList = null;

				try {
					strCityList = new String(pbtBuffer, "UTF-8");
				} catch (Exception e) {
					aFileClass.sys_fclose();

				}

				aFileClass.sys_fclose();

				parseJsonMulti(strCityList);
			} else {
				aFileClass.sys_fclose();
			}

		}
	}

	/**
	 * 加载下载列表
	 */
	public void LoadDownLoadedList() {
		// Created up front, so the list exists even when the file is missing or unreadable.
		if (mCityUpdateList == null)
			mCityUpdateList = new ArrayList();

		FileClass aFileClass = new FileClass();

		if (aFileClass.sys_fopen(RES_CITYLIST_DOWNLOADED_FILEPATH, FileClass.MODE_READ) == 1) {
			int nFileSize = FileClass.sys_fgetsize(RES_CITYLIST_DOWNLOADED_FILEPATH);
			byte[] pbtBuffer = new byte[nFileSize];
			if (aFileClass.sys_fread(pbtBuffer, nFileSize) == nFileSize) {
				String strDownloadedList = null;

				try {
					strDownloadedList = new String(pbtBuffer, "UTF-8");
				} catch (Exception e) {
				}

				aFileClass.sys_fclose();

				parseJsonDownList(strDownloadedList);
			} else {
				aFileClass.sys_fclose();
			}
		}
	}

	/**
	 * 更新下载列表（将更新的列表存入文件）
	 */
	public void UpdateDownloaded() {
		// Rewrites the file as a whole: the old file is removed and recreated, then the full JSON
		// text is written.
		String downlstJsonString = null;

		downlstJsonString = downloadedlstToJson();

		if (downlstJsonString != null) {
			if (FileClass.sys_fexist(RES_CITYLIST_DOWNLOADED_FILEPATH) == 1) {
				FileClass.sys_fremove(RES_CITYLIST_DOWNLOADED_FILEPATH);
			}

			FileClass aFileClass = new FileClass();

			aFileClass.sys_fopen(RES_CITYLIST_DOWNLOADED_FILEPATH, FileClass.MODE_CREATE);

			try {
				byte[] pBytes = downlstJsonString.getBytes("UTF8");
				aFileClass.sys_fwrite(pBytes, pBytes.length);
				aFileClass.sys_fclose();
			} catch (UnsupportedEncodingException e) {
				aFileClass.sys_fclose();
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将downloadedlst转化为json字符串
	 */
	public String downloadedlstToJson() {
		// Produces the same keys that parseJsonDownList reads, so the file can be loaded again.
		// The "version" value comes from mCityVerList, not from the entry, and an entry whose
		// fields cannot be added is left out of the array.
		String jsonstr = null;

		JSONObject jsonObject = new JSONObject();

		JSONArray downloadarr = new JSONArray();

		for (Iterator iterator = mCityUpdateList.iterator(); iterator.hasNext();) {
			MKOLUpdateElement mkolUpdateElement = (MKOLUpdateElement) iterator.next();

			try {
				JSONObject obj = new JSONObject();

				obj.put("code", mkolUpdateElement.cityID);
				obj.put("name", mkolUpdateElement.cityName);
				// geoPt must be non-null for every entry; AppendUpdateList and parseJsonDownList
				// always set it.
				obj.put("lon", mkolUpdateElement.geoPt.getLongitudeE6());
				obj.put("lat", mkolUpdateElement.geoPt.getLatitudeE6());
				obj.put("ratio", mkolUpdateElement.ratio);
				obj.put("serversize", mkolUpdateElement.serversize);
				obj.put("update", mkolUpdateElement.update);
				obj.put("status", mkolUpdateElement.status);
				obj.put("isProvince", mkolUpdateElement.isProvince);
				obj.put("version", getVer(mkolUpdateElement.cityID));

				downloadarr.put(obj);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		try {
			jsonObject.put("downloaded", downloadarr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		jsonstr = jsonObject.toString();

		return jsonstr;
	}

	/**
	 * The status changes only if the city is already in the download list, but the file is
	 * rewritten either way.
	 */
	public void finish(int cityID) {
		updateStatus(cityID, MKOLUpdateElement.FINISHED);
		UpdateDownloaded();
	}

	public ArrayList getAllCityList() {
		return mAllCityArrayList;
	}

	public ArrayList getAllUpdateInfo() {
		return mCityUpdateList;
	}

	public boolean isExistInUpdateList(int cityID) {
		if (mCityUpdateList != null) {
			for (Iterator iterator = mCityUpdateList.iterator(); iterator.hasNext();) {
				MKOLUpdateElement mkolUpdateElement = (MKOLUpdateElement) iterator.next();
				if (mkolUpdateElement.cityID == cityID) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * True as soon as any entry has the DOWNLOADING status; an empty or unloaded list gives false.
	 */
	public boolean isbusy() {
		if (mCityUpdateList != null) {
			for (Iterator iterator = mCityUpdateList.iterator(); iterator.hasNext();) {
				MKOLUpdateElement mkolUpdateElement = (MKOLUpdateElement) iterator.next();

				if (mkolUpdateElement.status == MKOLUpdateElement.DOWNLOADING) {
					return true;
				}
			}
		}

		return false;
	}

	public void pause(int cityID) {
		updateStatus(cityID, MKOLUpdateElement.SUSPENDED);
		UpdateDownloaded();
	}

	/**
	 * The file is rewritten even when cityID was not in the list.
	 */
	public void remove(int cityID) {
		MKOLUpdateElement mkolUpdateElement = searchUpdateElement(cityID);

		if (mkolUpdateElement != null) {
			mCityUpdateList.remove(mkolUpdateElement);
		}

		UpdateDownloaded();
	}

	/**
	 * Changes the version for a known city in place, or else appends a new pair, creating the list
	 * on first use.
	 */
	public void saveVer(int cityID, int cityVer){
		if (mCityVerList != null) {
			for (Iterator iterator = mCityVerList.iterator(); iterator.hasNext();) {
				CityMapVersion cityMapVersion = (CityMapVersion) iterator.next();
				if (cityMapVersion.cityID == cityID) {
					cityMapVersion.cityVer = cityVer;
					return;
				}
			}
		}
		else {
			mCityVerList = new ArrayList();
		}
		CityMapVersion cityMapVersion = new CityMapVersion();
		cityMapVersion.cityID = cityID;
		cityMapVersion.cityVer = cityVer;
		mCityVerList.add(cityMapVersion);
	}
	
	/**
	 * 按名称搜索城市
	 * 
	 * @param stName
	 *            城市名称
	 * @return 名称相同的城市记录，未加载城市列表时返回null
	 */
	public ArrayList searchCity(String stName) {
		if (mAllCityArrayList == null) {
			return null;
		}

		ArrayList searchCity = new ArrayList();
		for (Iterator iterator = mAllCityArrayList.iterator(); iterator.hasNext();) {
			MKOLSearchRecord mkolSearchRecord = (MKOLSearchRecord) iterator.next();
			// Exact, case-sensitive match on top-level records only (provinces and type-0
			// entries), so city names inside childCities are never matched; a null name matches
			// records whose name is null.
			if (stName == null ? mkolSearchRecord.cityName == null : stName.equals(mkolSearchRecord.cityName)) {
				searchCity.add(mkolSearchRecord);
			}
		}

		return searchCity;
	}

	/**
	 * Checks each top-level record, then its children, before moving to the next top-level record,
	 * and returns the first record whose ID matches.
	 */
	private MKOLSearchRecord searchRecordElement(int cityID) {
		if (mAllCityArrayList == null)
			return null;

		MKOLSearchRecord mkolSearchRecord = null;
		ArrayList childCities = null;
		boolean bIsFound = false;

		for (Iterator iterator = mAllCityArrayList.iterator(); iterator.hasNext();) {
			mkolSearchRecord = (MKOLSearchRecord) iterator.next();

			if (mkolSearchRecord.cityID == cityID) {
				bIsFound = true;
				break;
			}

			childCities = mkolSearchRecord.childCities;
			if ((childCities != null) && (childCities.size() > 0)) {
				for (Iterator childlter = childCities.iterator(); childlter.hasNext();) {
					mkolSearchRecord = (MKOLSearchRecord) childlter.next();
					if (mkolSearchRecord.cityID == cityID) {
						bIsFound = true;
						break;
					}
				}
				if (bIsFound) {
					break;
				}
			}
		}

		// The flag is needed because mkolSearchRecord is reused for children, so after an
		// unsuccessful loop it still points at the last record examined.
		if (bIsFound) {
			return mkolSearchRecord;
		}

		return null;
	}

	/**
	 * 在下载列表中查找指定城市
	 * 
	 * @param cityID
	 *            城市ID
	 * @return 下载列表中的记录，未找到返回null
	 */
	public MKOLUpdateElement searchUpdateElement(int cityID) {
		// Returns the first entry with this ID; later duplicates are never reached.
		if (mCityUpdateList == null)
			return null;

		MKOLUpdateElement mkolUpdateElement = null;
		for (Iterator iterator = mCityUpdateList.iterator(); iterator.hasNext();) {
			mkolUpdateElement = (MKOLUpdateElement) iterator.next();

			if (mkolUpdateElement.cityID == cityID) {
				return mkolUpdateElement;
			}
		}

		return null;
	}

	/**
	 * 更新下载列表中单个城市信息中的离线包大小
	 * 
	 * @param cityID
	 *            城市ID
	 * @param serversize
	 *            离线包大小（字节）
	 */
	public void updateServiceSize(int cityID, int serversize) {
		MKOLUpdateElement mkolUpdateElement = searchUpdateElement(cityID);

		if (mkolUpdateElement != null) {
			// Converts bytes to megabytes, e.g. 5242880 gives 5.0; the change is kept in memory
			// only until a method that calls UpdateDownloaded runs.
			mkolUpdateElement.serversize = (float) (serversize / 1024d / 1024d);
		}
	}

	/**
	 * 更新下载列表中单个城市信息中的状态
	 * 
	 * @param cityID
	 *            城市ID，为0时不做处理
	 * @param status
	 *            状态
	 */
	public void updateStatus(int cityID, int status) {
		// ID 0 is ignored, and an ID not in the download list changes nothing; neither case writes
		// the file.
		if (cityID != 0) {
			MKOLUpdateElement mkolUpdateElement = searchUpdateElement(cityID);

			if (mkolUpdateElement != null)
			mkolUpdateElement.status = status;

		}

	}

	/**
	 * 更新下载列表中单个城市信息中的下载进度
	 * 
	 * @param cityID
	 *            城市ID
	 * @param ratio
	 *            下载进度
	 */
	public void updateratio(int cityID, int ratio) {
		// Progress is changed in memory only; it reaches the file on the next UpdateDownloaded.
		MKOLUpdateElement mkolUpdateElement = searchUpdateElement(cityID);

		if (mkolUpdateElement != null) {
			mkolUpdateElement.ratio = ratio;
		}

	}
}
