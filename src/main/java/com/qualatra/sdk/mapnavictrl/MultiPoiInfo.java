/*
 * Builds one POI record from a JSON object by copying each key into the public field of the same
 * name. isShowPhone then reads two of those fields to decide whether a phone entry should be
 * offered.
 */
package com.qualatra.sdk.mapnavictrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个虚拟点所对应的POI信息
 * */
public class MultiPoiInfo {
	
	/**活动id*/
	public long activityid;
	
	/**颜色*/
	public int color;
	
	/**合作属性*/
	public int cooperate;
	
	/**经度*/
	public int mlon;
	
	/**纬度*/
	public int mlat;
	
	/**poi 类型编码*/
	public String objecttype;

	/**menu页面类型*/
	public int pagetype;
	
	/**关联电话*/
	public String phone;
	
	/**poi 名称*/
	public String poicontent1;
	
	/**poi 地址*/
	public String poicontent2;
	
	/**POI 合作类型*/
	public String poicontent3;
	
	/**poi类型名称*/
	public String poicontent4;
	
	/**poi 分解dataid*/
	public long poigid;
	
	/**图标资源id*/
	public int styleid;
	
	/**电话号码*/
	public String tel_url;
	
	/**图片id*/
	public String themeid;
	
	/**网址*/
	public String url;
	
	/**跳转类型*/
	public int urlnav;
	
	/**20位poi编号*/
	public String key;
	
	/**社区id*/
	public String relationid;
	
	public String poitype;
	
	public MultiPoiInfo(JSONObject obj)
	{
		// A null object leaves every field at its Java default, which is 0 for numbers and null
		// for strings.
		if(obj != null)
		{
			try
			{
				// All keys are read in order inside one try block, so a missing or mistyped key
				// stops parsing at that point. Fields read before it keep their values and the
				// rest stay at their defaults.
				this.activityid = obj.getLong("activityid");
				this.color 		= obj.getInt    ("color");
				this.cooperate  = obj.getInt    ("cooperate");
				this.mlon 		= obj.getInt    ("mlon");
				this.mlat 		= obj.getInt    ("mlat");
				this.objecttype = obj.getString("objecttype");
				this.pagetype   = obj.getInt    ("pagetype");
				this.phone 		= obj.getString("phone");
				this.poicontent1= obj.getString("poicontent1");
				this.poicontent2= obj.getString("poicontent2");
				this.poicontent3= obj.getString("poicontent3");
				this.poicontent4= obj.getString("poicontent4");
				this.poigid		= obj.getLong   ("poigid");
				this.styleid 	= obj.getInt    ("styleid");
				this.tel_url 	= obj.getString("tel_url");
				this.themeid 	= obj.getString("themeid");
				this.url 		= obj.getString("url");
				this.urlnav 	= obj.getInt    ("urlnav");
				this.key 		= obj.getString("key");
				this.relationid = obj.getString    ("relationid");
				this.poitype    = obj.getString   ("poitype");
			}
			catch(JSONException js)
			{
				// The exception is printed and swallowed, so construction still returns a partly
				// filled object.
				js.printStackTrace();
			}
		}
	}
	
	public boolean isShowPhone()
	{
		// True only when cooperate is not 2 and phone has non-blank text. For example, phone "  "
		// trims to length 0 and gives false.
		return (cooperate != 2 && phone != null && phone.trim().length() != 0);
	}
}
