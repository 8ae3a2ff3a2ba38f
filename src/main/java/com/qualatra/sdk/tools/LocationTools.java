/*
 * Converts points among GeoPoint, Position and Mercator forms, and reads the default display size.
 * The Mercator methods treat Position lat and lon as thousandths of an arc second and Mercator ix
 * and iy as projected metres times ten. Both Mercator methods share one set of ellipsoid
 * constants, with origin latitude and longitude both zero.
 */
package com.qualatra.sdk.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.qualatra.sdk.api.Const;
import com.qualatra.sdk.mapnavictrl.Mercator;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

public class LocationTools {
	public static Position GeoPointToPosition(GeoPoint point) {
		if(point == null){
			return null;
		}else{
			Position position = new Position();
			// Values are copied unchanged, with no unit conversion.
			position.lat = point.getLatitudeE6();
			position.lon = point.getLongitudeE6();
			return position;
		}
	}
	public static Position MercatorToPosition(Mercator mct) {
		Position position = new Position();

		double x = mct.ix / 10.0;
		double y = mct.iy / 10.0;
		double a = 6378137;
		double b = 6356752.3142;
		double e = 0.08181919092890692;  //第一偏心率
		double ep = 0.08209443803685501;  //第二偏心率
		double lonE = 0;
		double latE = 0;
		double latN;

		// With latE zero, C works out to the semi-major axis a, since the square root then equals
		// a over b.
		double C = a * a / b / Math.sqrt(1 + ep * ep * Math.cos(latE) * Math.cos(latE)) * Math.cos(latE);

		double olamda = lonE;
		double olamda2 = x / C + olamda;

		latN = latE;

		// 迭代求解纬度
		for (int i = 0; i < 4; i++) {
			// Four fixed passes refine latitude from a start of zero, each feeding the previous
			// estimate into the eccentricity term.
			double term1 = Math.pow(Math.E, -y / C);
			latN = Math.PI / 2.0 - Math.atan(term1 * Math.pow(Math.E, e / 2.0 * Math.log((1 - e * Math.sin(latN)) / (1 + e * Math.sin(latN))))) * 2.0;
		}

		// Radians to thousandths of an arc second; floor rounds toward negative infinity, so
		// fractional negatives drop one more unit.
		position.lon = (int) Math.floor(olamda2 * 180 / Math.PI * 3600.0 * 1000.0);
		position.lat = (int) Math.floor(latN * 180 / Math.PI * 3600.0 * 1000.0);

		return position;
	}

	public static GeoPoint PositionToGeoPoint(Position pos) {
		if(pos == null){
			return null;
		}else{
			return new GeoPoint(pos.lat, pos.lon);
		}
	}
	public static Mercator PositionToMercator(Position pos) {
		if(pos == null){
			return null;
		}else{
			Mercator mct = new Mercator();
			mct.ix = 0;
			mct.iy = 0;
			
			// Dividing by 3.6 million turns thousandths of an arc second into degrees, so
			// 3,600,000 gives 1 degree.
			double lon=pos.lon/(3.6*1000*1000);
			double lat=pos.lat/(3.6*1000*1000);
			double a = 6378137;  //长半轴
            double b = 6356752.3142;  //短半轴
            double e = 0.08181919092890692;  //第一偏心率
            double ep = 0.08209443803685501;  //第二偏心率
            double lonE = 0;  //中心点经度
            double latE = 0;  //中心点纬度
            double latN;
            double rad_pi = Math.PI*lon/180;
            double rad_fa = Math.PI*lat/180;
            double rad_fa_center = Math.PI*latE/180;
            double C = a * a / b / Math.sqrt(1 + ep * ep * Math.cos(rad_fa_center) * Math.cos(rad_fa_center)) * Math.cos(rad_fa_center);
            double olamda = Math.PI*lonE/180;  //中心点经度
            // 判断数值范围是否合法
            if(rad_pi < -Math.PI || rad_pi > Math.PI || rad_fa < -Math.PI/2 || rad_fa > Math.PI/2){
                // Out-of-range input returns the preset 0, 0 Mercator rather than null.
                return mct;
            }
            // Example: 1 degree east is about 0.0174533 rad, and 6378137 times that times 10
            // truncates to 1113194.
            mct.ix = (int)(C*(rad_pi - olamda)*10.0);
            
            latN = C * Math.log(Math.tan(Math.PI / 4 + rad_fa / 2) * Math.pow((1 - e * Math.sin(rad_fa)) / (1 + e * Math.sin(rad_fa)), (e / 2.0))); 
            
            mct.iy = (int)(latN*10.0);
    		
			return mct;
		}
	}
	public static int getScreenHeight() {
		Display display = ((WindowManager) Const.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics.heightPixels;
	}
	public static int getScreenWidth() {
		Display display = ((WindowManager) Const.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics.widthPixels;
	}
}
