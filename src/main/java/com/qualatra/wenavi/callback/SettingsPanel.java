/*
 * Keeps the debug panel's line from the current position to the target on the route-planning map.
 * Location changes and switch checks call refresh, which only posts an empty message to
 * RouteDistanceHandler. That handler is built with this panel, and mapView, targetPoint,
 * currentLocation, lineGraphic and lineOverlay are package-private. The overlay for the line
 * exists only between onSwitchChecked and onSwitchUnchecked.
 */
package com.qualatra.wenavi.callback;

import android.view.View;
import android.widget.CompoundButton;

import com.qualatra.sdk.mapapi.map.Geometry;
import com.qualatra.sdk.mapapi.map.Graphic;
import com.qualatra.sdk.mapapi.map.GraphicsOverlay;
import com.qualatra.sdk.mapapi.map.LocationData;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.Symbol;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.wenavi.R;

/**
 * 路线规划页面的调试面板: 地图上从当前位置(没有时为地图中心)到目的地的连线, 它的长度(RET_DISTANCE_TO_CURRENT_LOC, 米)交给页面;
 * 开关(默认关)显示或去掉连线, 刷新重新连线和计算距离, 目的地(前往)和起点按钮把地图移到目的地和当前位置, 关闭隐藏面板
 */
class SettingsPanel {
    final MapView mapView;
    final GeoPoint targetPoint;
    /**
     * Keeps the current point in pt, which is null when there is none; only pt changes, never the
     * object.
     */
    final LocationData currentLocation = new LocationData();
    /**
     * One graphic, starting with an empty Geometry and a line symbol 4 wide, reused by every
     * overlay the switch creates.
     */
    final Graphic lineGraphic;
    GraphicsOverlay lineOverlay = null;
    private final View panel;
    private final ResultReporter reporter;
    /**
     * Created with this panel; refresh drives it with message 0.
     */
    private final RouteDistanceHandler handler = new RouteDistanceHandler(this);

    SettingsPanel(View panel, MapView mapView, GeoPoint targetPoint, ResultReporter reporter) {
        this.panel = panel;
        this.mapView = mapView;
        this.targetPoint = targetPoint;
        this.reporter = reporter;
        Symbol symbol = new Symbol();
        symbol.setLineSymbol(new Symbol.Color(255, 255, 0, 0), 4);
        lineGraphic = new Graphic(new Geometry(), symbol);
        panel.findViewById(R.id.closeButton).setOnClickListener(new CloseClickListener(this));
        panel.findViewById(R.id.forwardButton).setOnClickListener(new ForwardClickListener(this));
        panel.findViewById(R.id.hostButton).setOnClickListener(new HostButtonClickListener(this));
        panel.findViewById(R.id.refreshButton).setOnClickListener(new RefreshClickListener(this));
        ((CompoundButton) panel.findViewById(R.id.lineSwitch)).setOnCheckedChangeListener(new LineSwitchListener(this));
    }

    /**
     * 当前位置变了(null为没有): 连线随之更新
     */
    void showLocation(GeoPoint location) {
        // The location is stored even when null, and the line is then redone through refresh.
        currentLocation.pt = location;
        refresh();
    }

    void notifyResult(Object... data) {
        reporter.report(data);
    }

    void refresh() {
        // Queues message 0 for RouteDistanceHandler; the redraw happens when that message is
        // handled, not inside this call.
        handler.sendEmptyMessage(0);
    }

    /**
     * 连线的图层只在开关打开时存在, 随地图销毁
     */
    void onSwitchChecked() {
        // Each check creates a new overlay that carries the shared graphic, then refreshes so the
        // line appears at once.
        lineOverlay = new GraphicsOverlay(mapView);
        mapView.getOverlays().add(lineOverlay);
        lineOverlay.setData(lineGraphic);
        refresh();
    }

    void onSwitchUnchecked() {
        // The overlay is removed from the map before destroy, and the field is set to null so that
        // the next check builds a new one.
        mapView.getOverlays().remove(lineOverlay);
        lineOverlay.destroy();
        lineOverlay = null;
    }

    void onForwardClicked() {
        mapView.getController().setCenter(targetPoint);
    }

    void onHostButtonClick() {
        // Without a known position, the button does nothing.
        if (currentLocation.pt != null) {
            mapView.getController().setCenter(currentLocation.pt);
        }
    }

    void onCloseClicked() {
        panel.setVisibility(View.GONE);
    }
}
