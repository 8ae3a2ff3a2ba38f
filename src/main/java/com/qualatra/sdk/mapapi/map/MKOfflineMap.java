/*
 * Manages offline city map downloads by pairing a BaseCityMap engine with CityMapManager's
 * records. The constructor creates the engine at the work path, registers this object for engine
 * notifications, and loads the city and downloaded lists. CityMapNotifyCallBack then updates the
 * records and forwards state changes to the listener given to init. start, pause and remove
 * command the engine through CityMapEnumByCode and mirror each change in the manager. destroy
 * nulls both fields, so it must be the last call.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.citymap.BaseCityMap;
import com.qualatra.sdk.citymap.CityMapNotifyFn;
import com.qualatra.sdk.citymap.CityMapNotifyFnAdapter;
import com.qualatra.sdk.mapapi.map.citymap.CityMapManager;

import java.util.ArrayList;
import java.util.Iterator;

public class MKOfflineMap implements CityMapNotifyFn {

	public static final int TYPE_DOWNLOAD_UPDATE = 1;// 更新下载状态
	public static final int TYPE_ERROR = 2;

	private MKOfflineMapListener mListener = null;
	private BaseCityMap mBaseCityMap = null;
	private CityMapManager mCityMgr = null;

	public MKOfflineMap(String strWorkPath) {
		mBaseCityMap = new BaseCityMap();
		mBaseCityMap.CityMapCreate(strWorkPath);
		CityMapNotifyFnAdapter.setCityMapNotifyListener(this);
		mBaseCityMap.CityMapDownload_Notify();
		mCityMgr = new CityMapManager(mBaseCityMap);
		mCityMgr.LoadCityListData();
		mCityMgr.LoadDownLoadedList();
	}

	/**
	 * Returns the ID of the first record whose status is DOWNLOADING, or 0 when there is none or
	 * the list is empty; for example, records for city 131 FINISHED and city 289 DOWNLOADING give
	 * 289.
	 */
	private int getCurCityID() {
		ArrayList arrayList = mCityMgr.getAllUpdateInfo();
		if (!arrayList.isEmpty()) {
			Iterator iterator = arrayList.iterator();
			MKOLUpdateElement update;
			do {
				if (!iterator.hasNext())
					return 0;
				update = (MKOLUpdateElement) iterator.next();
			} while (update.status != MKOLUpdateElement.DOWNLOADING);
			return update.cityID;
		}
		return 0;
	}

	@Override
	public void CityMapNotifyCallBack(int type, int code, int value) {

		switch (type) {
		case 1:
			this.mCityMgr.updateServiceSize(code, value);
			break;
		case 2:
			if (this.mListener != null) {
				this.mListener.onGetOfflineMapState(TYPE_ERROR, code);
			}
			break;
		case 3:
			this.mCityMgr.updateratio(code, value);
			if (this.mListener != null) {
				this.mListener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, code);
			}
			break;
		case 4:
			this.mCityMgr.finish(code);
			if (this.mListener != null) {
				this.mListener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, code);
			}
			break;
		// Types 5 and 8 both record a network error for the city without notifying the listener.
		case 5:
			this.mCityMgr.updateStatus(code, MKOLUpdateElement.eOLDSNetError);
			break;
		case 8:
			this.mCityMgr.updateStatus(code, MKOLUpdateElement.eOLDSNetError);
			break;
		case 9:
			this.mCityMgr.saveVer(code, value);
			break;
		}
	}

	public void destroy() {
		CityMapNotifyFnAdapter.removeCityMapNotifyListener(this);
		// The city still downloading is marked SUSPENDED before the records are saved; the call
		// passes 0 when no city is downloading.
		this.mCityMgr.updateStatus(getCurCityID(),
				MKOLUpdateElement.SUSPENDED);
		mCityMgr.UpdateDownloaded();
		mCityMgr.destroy();
		mCityMgr = null;
		mBaseCityMap.CityMapDestory();
		mBaseCityMap = null;
	}

	public ArrayList getAllUpdateInfo() {
		return this.mCityMgr.getAllUpdateInfo();
	}

	public ArrayList getOfflineCityList() {
		return this.mCityMgr.getAllCityList();
	}

	/**
	 * Linear search by city ID over the update records; returns null when the ID is absent or the
	 * list is empty.
	 */
	public MKOLUpdateElement getUpdateInfo(int iCityID) {
		ArrayList arrayList = this.mCityMgr.getAllUpdateInfo();
		if (!arrayList.isEmpty()) {
			Iterator iterator = arrayList.iterator();
			MKOLUpdateElement update;
			do {
				if (!iterator.hasNext())
					return null;
				update = (MKOLUpdateElement) iterator.next();
			} while (update.cityID != iCityID);
			return update;
		}
		return null;
	}

	/**
	 * A null listener returns false and keeps any listener set earlier.
	 */
	public boolean init(MKOfflineMapListener listener) {
		boolean bOpt = false;

		if (listener == null) {
			bOpt = false;
		} else {
			this.mListener = listener;
			bOpt = true;
		}

		return bOpt;
	}

	public boolean pause(int iCityID) {
		boolean bOpt = this.mBaseCityMap.CityMapEnumByCode(iCityID, BaseCityMap.ENUM_PAUSE, false);
		this.mCityMgr.pause(iCityID);
		return bOpt;
	}

	public boolean remove(int iCityID, boolean bRemoveFile) {

		// The engine's last flag is the inverse of bRemoveFile.
		boolean bOpt = this.mBaseCityMap.CityMapEnumByCode(iCityID, BaseCityMap.ENUM_REMOVE,!bRemoveFile);
		this.mCityMgr.remove(iCityID);
		return bOpt;
	}

	public ArrayList searchCity(String strCityName) {
		return this.mCityMgr.searchCity(strCityName);
	}

	/**
	 * An unknown city is queued as WAITING and returns false while the manager is busy; otherwise
	 * the engine starts it and it is recorded as DOWNLOADING. DOWNLOADING or FINISHED cities
	 * return true with no engine call. Any other status restarts only when the manager is idle,
	 * and otherwise returns false with the record unchanged.
	 */
	public boolean start(int iCityID) {

		boolean bOpt = false;

		MKOLUpdateElement element = this.mCityMgr.searchUpdateElement(iCityID);
		if (element == null) {
			if (this.mCityMgr.isbusy()) {
				this.mCityMgr.AppendUpdateList(iCityID,
						MKOLUpdateElement.WAITING);
				bOpt = false;
			} else {
				bOpt = this.mBaseCityMap.CityMapEnumByCode(iCityID, BaseCityMap.ENUM_START, false);
				this.mCityMgr.AppendUpdateList(iCityID,
						MKOLUpdateElement.DOWNLOADING);
			}
		} else if (element.status == MKOLUpdateElement.DOWNLOADING) {
			bOpt = true;
		} else if (element.status == MKOLUpdateElement.FINISHED) {
			bOpt = true;
		} else if (!this.mCityMgr.isbusy()) {
			bOpt = this.mBaseCityMap.CityMapEnumByCode(iCityID, BaseCityMap.ENUM_START, false);
			this.mCityMgr.updateStatus(iCityID, MKOLUpdateElement.DOWNLOADING);
		}

		return bOpt;
	}
}
