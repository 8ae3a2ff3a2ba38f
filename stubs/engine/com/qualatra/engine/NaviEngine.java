// Stand-in for the native engine library navinfoMapSDK, routing side: a route is straight segments through the
// request's start, via and end points (great-circle lengths, time from a set speed); guidance runs along it, as a
// simulation stepped on the main looper or from GPS fixes matched to it, and reports through the notify adapters.
package com.qualatra.engine;

import android.os.Handler;
import android.os.Looper;

import com.qualatra.engine.MapEngine.Camera;
import com.qualatra.sdk.mapnavictrl.AppNaviResponeNotifyAdapter;
import com.qualatra.sdk.mapnavictrl.AppNaviResponseDrawRouteNotifyAdapter;
import com.qualatra.sdk.mapnavictrl.NaviBasicData;
import com.qualatra.sdk.mapnavictrl.NaviCueData;
import com.qualatra.sdk.mapnavictrl.NaviCueOtherPoint;
import com.qualatra.sdk.mapnavictrl.NaviCueVoicePoint;
import com.qualatra.sdk.mapnavictrl.NaviDrawPoint;
import com.qualatra.sdk.mapnavictrl.NaviDrawRouteArray;
import com.qualatra.sdk.mapnavictrl.NaviDrawRouteInfo;
import com.qualatra.sdk.mapnavictrl.NaviEnvironment;
import com.qualatra.sdk.mapnavictrl.NaviMatchInfo;
import com.qualatra.sdk.mapnavictrl.NaviRouteData;
import com.qualatra.sdk.mapnavictrl.NaviRouteInfo;
import com.qualatra.sdk.mapnavictrl.PosEnvironment;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.mapoverlay.MapOverlayItem;
import com.qualatra.sdk.naviapi.setting.SettingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The route and guidance of one map; lengths in metres, speeds in m/s. Events as the engine sends them: 0/1 net
 * request and finish, 2 error, 3 route planned, 4 position, 5 cue (voice text), 6 start, 7 finish. Arrival is a cue with
 * navigation status 2, as NaviBaseController reads it.
 */
class NaviEngine {
	static final double DRIVE = 60 / 3.6, WALK = 5 / 3.6;
	/** Simulation step (ms); distance before a turn at which it is announced, and arrival radius of a GPS fix (m). */
	static final int STEP = 1000, CUE = 200, ARRIVE = 20;
	/** Error code of a plan whose start is its end. */
	static final int ERR_SAME_POINT = 1;
	/** NaviInfo.CUEICON_* of the cues. */
	static final int STRAIGHT = 2, RIGHT = 3, LEFT = 5, DESTINATION = 48;
	private static final Map<Integer, NaviEngine> navis = new HashMap<Integer, NaviEngine>();

	final int map;
	final Handler handler = new Handler(Looper.getMainLooper());
	Position[] points;
	/** Distance along the route of each point. */
	double[] at;
	double speed = DRIVE, travelled;
	boolean guiding, simulation, fast, northUp = true, voiceBusy;
	int cued, carLayer, carHash;

	private NaviEngine(int map) {
		this.map = map;
	}

	static NaviEngine of(int map) {
		if (!navis.containsKey(map))
			navis.put(map, new NaviEngine(map));
		return navis.get(map);
	}

	static void destroy(int map) {
		NaviEngine navi = navis.remove(map);
		if (navi != null)
			navi.handler.removeCallbacksAndMessages(null);
	}

	static void send(int event, NaviMatchInfo info, int error) {
		AppNaviResponeNotifyAdapter.AppNaviResponeNotifyCallBack(event, info, error);
	}

	/** Degrees clockwise from north. */
	static double bearing(Position a, Position b) {
		double d = Math.toDegrees(Math.atan2((b.lon - a.lon) * Math.cos(Math.toRadians(a.lat / MapEngine.UNIT)), b.lat - a.lat));
		return (d + 360) % 360;
	}

	/** Plans the route at once; answers on the main looper, as the engine's planning thread does. */
	boolean plan(NaviEnvironment env, PosEnvironment pos) {
		List<Position> list = new ArrayList<Position>();
		list.add(pos.stStart);
		if (pos.pViaPoint != null)
			list.addAll(pos.pViaPoint);
		list.add(pos.stEnd);
		final boolean same = pos.stStart.lat == pos.stEnd.lat && pos.stStart.lon == pos.stEnd.lon;
		points = same ? null : list.toArray(new Position[0]);
		at = new double[list.size()];
		for (int i = 1; i < at.length; i++)
			at[i] = at[i - 1] + MapEngine.meters(list.get(i - 1).lat, list.get(i - 1).lon, list.get(i).lat, list.get(i).lon);
		speed = env.iNaviMode == SettingManager.NAVIPLANMODE_WALK ? WALK : DRIVE;
		final NaviDrawRouteArray lines = new NaviDrawRouteArray();
		final NaviMatchInfo info = new NaviMatchInfo();
		if (!same) {
			NaviDrawRouteInfo line = new NaviDrawRouteInfo();
			line.nCount = points.length;
			line.pLine = points;
			lines.nCount = 1;
			lines.pDrawRouteInfo = new NaviDrawRouteInfo[] { line };
			NaviRouteInfo route = new NaviRouteInfo();
			route.dwDistance = (int) Math.round(at[at.length - 1]);
			route.dwTotalDuration = (int) Math.ceil(at[at.length - 1] / speed / 60);
			info.pRouteData = new NaviRouteData();
			info.pRouteData.uRouteCount = 1;
			info.pRouteData.pInfoArray = new NaviRouteInfo[] { route };
		}
		handler.post(new Runnable() {
			public void run() {
				send(0, null, 0);
				send(1, null, 0);
				if (same) {
					send(2, null, ERR_SAME_POINT);
				} else {
					AppNaviResponseDrawRouteNotifyAdapter.AppNaviResponeDrawRouteNotifyCallBack(lines);
					send(3, info, 0);
				}
			}
		});
		return true;
	}

	boolean start(boolean simulation) {
		if (points == null)
			return false;
		this.simulation = simulation;
		guiding = true;
		travelled = cued = 0;
		handler.post(begin);
		return true;
	}

	final Runnable begin = new Runnable() {
		public void run() {
			send(6, null, 0);
			cue(info(0, bearing(points[0], points[1]), 0, 1), STRAIGHT, (int) Math.round(at[1]),
					String.format("开始导航，全程%.1f公里", at[at.length - 1] / 1000));
			if (simulation)
				handler.postDelayed(step, STEP);
		}
	};

	final Runnable step = new Runnable() {
		public void run() {
			update(Math.min(at[at.length - 1], travelled + speed() * STEP / 1000), -1, speed() * 3.6);
			if (guiding)
				handler.postDelayed(this, STEP);
		}
	};

	double speed() {
		return fast ? speed * 2 : speed;
	}

	void pause() {
		handler.removeCallbacks(step);
	}

	void resume() {
		if (guiding && simulation) {
			handler.removeCallbacks(step);
			handler.postDelayed(step, STEP);
		}
	}

	void stop() {
		handler.removeCallbacks(begin);
		handler.removeCallbacks(step);
		if (guiding) {
			guiding = false;
			send(7, null, 0);
		}
	}

	/** A GPS fix (lon, lat in 1/3,600,000 degree), matched to the nearest point of the route. */
	boolean gps(double lon, double lat, double direction, double kmh) {
		if (!guiding || simulation)
			return false;
		double best = Double.MAX_VALUE, k = Math.cos(Math.toRadians(lat / MapEngine.UNIT)), s = 0;
		for (int i = 0; i + 1 < points.length; i++) {
			double ax = (points[i].lon - lon) * k, ay = points[i].lat - lat;
			double dx = (points[i + 1].lon - points[i].lon) * k, dy = points[i + 1].lat - points[i].lat;
			double t = Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
			double d = Math.pow(ax + t * dx, 2) + Math.pow(ay + t * dy, 2);
			if (d < best) {
				best = d;
				s = at[i] + t * (at[i + 1] - at[i]);
			}
		}
		update(at[at.length - 1] - s <= ARRIVE ? at[at.length - 1] : s, direction, kmh);
		return true;
	}

	/** Guidance at s metres along the route: the position, the cue of a turn ahead, or arrival. */
	void update(double s, double direction, double kmh) {
		travelled = s;
		int next = segment(s) + 1;
		double left = at[next] - s;
		if (s >= at[at.length - 1]) {
			cue(info(s, direction, kmh, 2), DESTINATION, 0, "您已到达目的地，本次导航结束");
			stop();
		} else if (next < points.length - 1 && left <= CUE && cued < next) {
			cued = next;
			double turn = (bearing(points[next], points[next + 1]) - bearing(points[next - 1], points[next]) + 540) % 360 - 180;
			int icon = turn > 30 ? RIGHT : turn < -30 ? LEFT : STRAIGHT;
			cue(info(s, direction, kmh, 1), icon, (int) Math.round(left),
					"前方" + Math.round(left) + "米" + (icon == RIGHT ? "右转" : icon == LEFT ? "左转" : "直行"));
		} else {
			send(4, info(s, direction, kmh, 1), 0);
		}
	}

	int segment(double s) {
		int i = 0;
		while (i < at.length - 2 && at[i + 1] <= s)
			i++;
		return i;
	}

	/** The match at s: position, heading (of the route when simulated), remaining distance and time; moves car and camera. */
	NaviMatchInfo info(double s, double direction, double kmh, int status) {
		int i = segment(s);
		double f = at[i + 1] > at[i] ? Math.min(1, (s - at[i]) / (at[i + 1] - at[i])) : 0;
		Position p = new Position();
		p.lat = (int) Math.round(points[i].lat + f * (points[i + 1].lat - points[i].lat));
		p.lon = (int) Math.round(points[i].lon + f * (points[i + 1].lon - points[i].lon));
		NaviMatchInfo info = new NaviMatchInfo();
		info.stNaviDrawPoint = new NaviDrawPoint();
		info.stNaviDrawPoint.ix = p.lon;
		info.stNaviDrawPoint.iy = p.lat;
		info.stNaviDrawPoint.dDirection = simulation ? bearing(points[i], points[i + 1]) : direction;
		info.stNaviDrawPoint.dSpeed = kmh;
		NaviBasicData basic = info.stBasicData = new NaviBasicData();
		basic.dwSumDistance = (int) Math.round(at[at.length - 1]);
		basic.dwSurplusDistance = (int) Math.round(at[at.length - 1] - s);
		basic.dwSurplusTime = (int) Math.round((at[at.length - 1] - s) / speed());
		basic.dwOnceDistance = (int) Math.round(at[i + 1] - s);
		basic.iNaviStatus = status;
		basic.dDirectionToEnd = bearing(p, points[points.length - 1]);

		MapOverlayItem car = (MapOverlayItem) MapEngine.layer(carLayer).items.get(carHash);
		if (car != null) {
			car.posCenter = p;
			car.direction = (float) info.stNaviDrawPoint.dDirection;
			car.visiable = true;
		}
		Camera camera = MapEngine.camera(map);
		camera.lat = p.lat;
		camera.lon = p.lon;
		camera.rotation = northUp ? 0 : (int) Math.round(360 - info.stNaviDrawPoint.dDirection) % 360;
		camera.changed(false);
		return info;
	}

	/** A cue: its icon and distance, and the voice text unless the app's voice player is busy. */
	void cue(NaviMatchInfo info, int icon, int distance, String text) {
		info.stCueData = new NaviCueData();
		info.stCueData.pCueMsg = text;
		info.stCueData.pOtherCuePoint = new NaviCueOtherPoint();
		info.stCueData.pOtherCuePoint.iCueType = icon;
		info.stCueData.pOtherCuePoint.dwCueDistance = info.stCueData.pOtherCuePoint.dwCueValueDistance = distance;
		info.stCueData.pVoiceCuePoint = new NaviCueVoicePoint();
		info.stCueData.pVoiceCuePoint.pNaviWavData = voiceBusy ? null : text;
		send(5, info, 0);
	}

	boolean zoomToRoute() {
		if (points == null)
			return false;
		int[] b = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };
		for (Position p : points) {
			b[0] = Math.min(b[0], p.lat);
			b[1] = Math.min(b[1], p.lon);
			b[2] = Math.max(b[2], p.lat);
			b[3] = Math.max(b[3], p.lon);
		}
		Camera camera = MapEngine.camera(map);
		camera.lat = (b[0] + b[2]) / 2;
		camera.lon = (b[1] + b[3]) / 2;
		camera.fitSpan(b[2] - b[0], b[3] - b[1], camera.width, camera.height, 0);
		camera.changed(false);
		return true;
	}
}
