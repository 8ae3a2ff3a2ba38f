package com.qualatra.wenavi.callback;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.search.awsearch.AWSearchOption;
import com.qualatra.sdk.mapapi.search.awsearch.AWSearchResult;
import com.qualatra.sdk.mapapi.search.awsearch.AWSearcher;
import com.qualatra.sdk.mapapi.search.awsearch.OnGetAWSearchResultListener;
import com.qualatra.sdk.mapapi.search.core.POIKind;
import com.qualatra.sdk.mapapi.search.core.POIPKind;
import com.qualatra.sdk.mapapi.search.core.POISKind;
import com.qualatra.sdk.mapapi.search.poikind.OnGetPOIKindSearchResultListener;
import com.qualatra.sdk.mapapi.search.poikind.POIKindSearchResult;
import com.qualatra.sdk.mapapi.search.poikind.POIKindSearcher;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.wenavi.activity.PageRequest;
import com.qualatra.wenavi.entity.NaviDesitination;
import com.qualatra.wenavi.entity.NaviHistory;
import com.qualatra.wenavi.entity.POITypeEntity;
import com.qualatra.wenavi.entity.PoiSearchParam;
import com.qualatra.wenavi.model.DestinationModel;
import com.qualatra.wenavi.model.ModelRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 默认控制器: 执行页面发来的命令(args[0]为CMD_...),
 * 结果(data[0]为RET_...)在主线程交给当前页面的onReturnResult
 */
public class ControllerKey extends Handler implements Controller, ResultReporter, OnGetAWSearchResultListener,
        OnGetPOIKindSearchResultListener {
    private static final String TAG = ControllerKey.class.getCanonicalName();
    /**
     * 保存的数据, 各条以换行分隔: 关键字历史在KEYWORDS下, 新的在前; 导航历史在HISTORIES下, 新的在前,
     * 每条为"编号\t目的地经度\t纬度\t目的地描述\t出发位置"; 自定义的常用地址在DESTINATIONS下, 每条为"名称\t地址"
     */
    private static final String PREFERENCES = "wenavi", KEYWORDS = "keywords", HISTORIES = "histories",
            DESTINATIONS = "destinations";
    private final ModelRegistry registry = new ModelRegistry();
    private final HashMap<String, Bundle> viewStatus = new HashMap<String, Bundle>();
    private final Application app;
    private final AWSearcher poiSearcher = AWSearcher.newInstance();
    private final POIKindSearcher poiKindSearcher = POIKindSearcher.newInstance();
    private final AWSearcher cueWordSearcher = AWSearcher.newInstance();
    private final NavigationController navigation;
    private final VoicePresenter voice;
    private int pageRows = 10;
    /**
     * The page that receives results. It stays null until the first attachView, and results before
     * then are dropped.
     */
    private PageRequest view = null;

    public ControllerKey(Application app) {
        // Bound to the main looper, so handleMessage, and with it onReturnResult, runs on the main
        // thread whichever thread calls report.
        super(Looper.getMainLooper());
        this.app = app;
        poiSearcher.setOnGetAWSearchResultListener(this);
        poiKindSearcher.setOnGetPOIKindSearchResultListener(this);
        // Cue-word results use their own listener, so they never reach onGetAWSearchResult and are
        // never reported as RET_SEARCH_POI.
        cueWordSearcher.setOnGetAWSearchResultListener(new SearchResultCallback(this));
        navigation = new NavigationController(app, this);
        voice = new VoicePresenter(app, this);
    }

    @Override
    public void executeCommand(Object... args) {
        String cmd = (String) args[0];
        if ("CMD_SAVE_VIEW_STATUS".equals(cmd)) {
            if (view != null) {
                // Status is stored per page class name. attachView removes it, so it is restored
                // at most once.
                viewStatus.put(view.getClassName(), (Bundle) args[1]);
            }
        } else if ("CMD_SEARCH_POI".equals(cmd)) {
            if (isNetworkConnected()) {
                searchPoi((PoiSearchParam) args[1]);
            } else {
                report("RET_NEWWORK_DISABLED");
            }
        } else if ("CMD_GET_POI_KIND".equals(cmd)) {
            poiKindSearcher.search();
        } else if ("CMD_GET_CUEWORD".equals(cmd)) {
            searchCueWord((String) args[1], (String) args[2]);
        } else if ("CMD_GET_ALL_KEYWORD".equals(cmd)) {
            report("RET_ALL_KEYWORD", getKeywords());
        } else if ("CMD_ADD_KEYWORD".equals(cmd)) {
            addKeyword((String) args[1]);
        } else if ("CMD_DELETE_ALL_KEYWORD".equals(cmd)) {
            preferences().edit().remove(KEYWORDS).apply();
        } else if ("CMD_GET_ALL_HISTORY".equals(cmd)) {
            report("RET_ALL_HISTORY", getHistories(), getDestinations());
        } else if ("CMD_ADD_A_DES".equals(cmd)) {
            addDestination((NaviDesitination) args[1]);
        } else if ("CMD_DEL_A_HISTORY".equals(cmd)) {
            deleteHistory((Long) args[1]);
        } else if ("CMD_DEL_ALL_HISTORY".equals(cmd)) {
            preferences().edit().remove(HISTORIES).apply();
        } else if ("CMD_SHOW_ROUTE".equals(cmd)) {
            navigation.showRoute((MapView) args[1], (Bundle) args[2], (View) args[3]);
        } else if (cmd.startsWith("CMD_ROUTE_PLAN_")) {
            navigation.planRoute(cmd);
        } else if ("CMD_CURRENT_LOCATION".equals(cmd)) {
            navigation.locate(getCurrentPosition());
        } else if ("CMD_START_NAVIGATE".equals(cmd)) {
            navigation.startNavigation((MapView) args[1], (View) args[2], (Boolean) args[3]);
        } else if ("CMD_STOP_NAVIGATE".equals(cmd)) {
            navigation.stopNavigation();
        } else if ("CMD_RELEASE_MAP".equals(cmd)) {
            navigation.release((MapView) args[1]);
        } else if ("CMD_RECONGNISE".equals(cmd)) {
            voice.recongnise();
        } else {
            Log.e(TAG, "unknown command " + cmd);
        }
    }

    /**
     * 登记的数据项; 目的地模型从当前位置出发, 没有当前位置时为null
     */
    @Override
    public Object getModel(String key) {
        if (DestinationModel.class.getCanonicalName().equals(key)) {
            GeoPoint position = getCurrentPosition();
            return position == null ? null : new DestinationModel(position);
        }
        return ModelRegistry.class.getCanonicalName().equals(key) ? registry : null;
    }

    /**
     * 当前位置: 定位服务最近一次的GPS位置(1/3600000度), 没有时为null
     */
    public GeoPoint getCurrentPosition() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // Degrees are scaled by 3600000 and truncated, with latitude first. Example: 39.9 becomes
        // 143640000, which stays within int range up to about 596 degrees.
        return l == null ? null : new GeoPoint((int) (l.getLatitude() * 3600000), (int) (l.getLongitude() * 3600000));
    }

    /**
     * 有已连接的网络时为true: 在线检索要用网络
     */
    boolean isNetworkConnected() {
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * 按类型名称、类型编码或关键字检索POI, 限于行政区(有时)和当前位置周围radius米内(0为不限), 近的在前;
     * 结果: RET_SEARCH_POI, 本页的POIInfo列表, 页数
     */
    void searchPoi(PoiSearchParam param) {
        // pageIndex counts from 1 and the searcher's pageNum from 0: page 1 becomes pageNum 0.
        AWSearchOption option = new AWSearchOption().pageCapacity(param.getPageRows()).pageNum(param.getPageIndex() - 1);
        if ("MSG_SEARCH_POI_BY_KIND_CODE".equals(param.getSearchType())) {
            option.param("kind", param.getPoiType().getCode());
        } else if ("MSG_SEARCH_POI_BY_KIND_NAME".equals(param.getSearchType())) {
            option.param("keyword", param.getPoiType().getName());
        } else {
            option.param("keyword", param.getKeyword());
        }
        if (param.getRegion() != null) {
            option.param("region", param.getRegion());
        }
        GeoPoint position = getCurrentPosition();
        if (position != null) {
            // The location is sent as "longitude,latitude" in degrees.
            option.param("location", position.getLongitudeE6() / 3600000.0 + "," + position.getLatitudeE6() / 3600000.0);
            if (param.getRadius() > 0) {
                option.param("radius", String.valueOf(param.getRadius()));
            }
        }
        // The page count in onGetAWSearchResult uses the pageRows of the most recent search.
        pageRows = param.getPageRows();
        poiSearcher.search(option);
    }

    /**
     * 行政区(有时)内与keyword相符的地点名称作为提示词: RET_CUEWORD, CueWordEntity[]
     */
    void searchCueWord(String keyword, String region) {
        AWSearchOption option = new AWSearchOption().pageCapacity(10).pageNum(0).param("keyword", keyword);
        if (region != null) {
            option.param("region", region);
        }
        cueWordSearcher.search(option);
    }

    /**
     * 检索过的关键字, 新的在前
     */
    List<String> getKeywords() {
        return lines(KEYWORDS);
    }

    void addKeyword(String keyword) {
        List<String> keywords = getKeywords();
        // Removing first keeps each keyword once and moves a repeated one to the front.
        keywords.remove(keyword);
        keywords.add(0, keyword);
        save(KEYWORDS, keywords);
    }

    /**
     * 导航历史, 新的在前
     */
    List<NaviHistory> getHistories() {
        List<NaviHistory> histories = new ArrayList<NaviHistory>();
        for (String line : lines(HISTORIES)) {
            // Stored order is id, longitude, latitude, description, start. The constructor
            // receives id, start, longitude, latitude, description.
            String[] f = line.split("\t");
            histories.add(new NaviHistory(Long.parseLong(f[0]), f[4], Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3]));
        }
        return histories;
    }

    /**
     * 开始导航时记下目的地(DestinationModel.toBundle())和出发位置; 编号比最新的一条大1
     */
    void addHistory(Bundle destination) {
        List<String> lines = lines(HISTORIES);
        // Entries are newest first, so the first line holds the largest id. Example: newest id 7
        // gives 8; with no history the id is 1.
        long id = lines.isEmpty() ? 1 : Long.parseLong(lines.get(0).split("\t")[0]) + 1;
        GeoPoint start = (GeoPoint) destination.getSerializable("startPosition");
        lines.add(0, id + "\t" + destination.getInt("longitude") + "\t" + destination.getInt("latitude") + "\t"
                + destination.getString("description") + "\t"
                + String.format("%.5f,%.5f", start.getLongitudeE6() / 3600000.0, start.getLatitudeE6() / 3600000.0));
        save(HISTORIES, lines);
    }

    void deleteHistory(long id) {
        List<String> lines = lines(HISTORIES);
        // Matching the id with its tab keeps id 1 from also deleting id 12.
        lines.removeIf(line -> line.startsWith(id + "\t"));
        save(HISTORIES, lines);
    }

    /**
     * 常用地址: 家和公司, 其后是自定义的
     */
    List<NaviDesitination> getDestinations() {
        List<NaviDesitination> destinations = new ArrayList<NaviDesitination>();
        List<String> lines = lines(DESTINATIONS);
        // Home and company are never stored. They are always prepended with placeholder addresses,
        // so custom entries start at index 2.
        lines.addAll(0, Arrays.asList("家\t请编辑地址", "公司\t请编辑地址"));
        for (String line : lines) {
            // Limit -1 keeps a trailing empty field, so f[1] exists even for an entry saved with
            // an empty address.
            String[] f = line.split("\t", -1);
            NaviDesitination destination = new NaviDesitination();
            destination.setTitle(f[0]);
            destination.setLocation(f[1]);
            destinations.add(destination);
        }
        return destinations;
    }

    void addDestination(NaviDesitination destination) {
        List<String> lines = lines(DESTINATIONS);
        lines.add(destination.getTitle() + "\t" + destination.getLocation());
        save(DESTINATIONS, lines);
    }

    private List<String> lines(String key) {
        // With nothing stored, "".split gives one empty string. The remove below drops it, so the
        // result is an empty list.
        List<String> lines = new ArrayList<String>(Arrays.asList(preferences().getString(key, "").split("\n")));
        lines.remove("");
        return lines;
    }

    private void save(String key, List<String> lines) {
        // apply writes asynchronously. A lines call right after still sees the new value through
        // the same SharedPreferences.
        preferences().edit().putString(key, TextUtils.join("\n", lines)).apply();
    }

    private SharedPreferences preferences() {
        return app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void onGetAWSearchResult(AWSearchResult res) {
        // Rounds the page count up. Example: 25 results at 10 rows gives 3 pages.
        report("RET_SEARCH_POI", res.pois, (res.total + pageRows - 1) / pageRows);
    }

    /**
     * POI类型树的各个小类: RET_POI_KIND, POITypeEntity列表
     */
    @Override
    public void onGetPOIKindSearchResult(POIKindSearchResult res) {
        ArrayList<POITypeEntity> types = new ArrayList<POITypeEntity>();
        // Flattens the three levels of the kind tree. Only the innermost kinds become entries.
        for (Object s : res.skinds) {
            for (Object p : ((POISKind) s).pkinds) {
                for (Object k : ((POIPKind) p).kinds) {
                    types.add(new POITypeEntity(((POIKind) k).code, ((POIKind) k).name, 3));
                }
            }
        }
        report("RET_POI_KIND", types);
    }

    /**
     * 页面显示时调用: 此后的结果交给它; 有保存的视图状态时还原
     */
    @Override
    public void attachView(PageRequest request) {
        view = request;
        request.setController(this);
        // Removed, not read, so the saved status is restored only on the first attach after
        // saving.
        Bundle status = viewStatus.remove(request.getClassName());
        if (status != null) {
            report("RET_RESTORE_VIEW_STATUS", status);
        }
    }

    /**
     * 结果交给当前页面(主线程)
     */
    public void report(Object... data) {
        obtainMessage(0, data).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive while no page is attached are dropped.
        if (view != null) {
            view.onReturnResult((Object[]) msg.obj);
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onViewStart() {
    }

    @Override
    public void onViewStop() {
    }

    @Override
    public void onViewPause() {
    }

    @Override
    public void onViewResume() {
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onViewBack() {
    }
}
