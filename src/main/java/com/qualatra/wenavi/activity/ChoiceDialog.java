package com.qualatra.wenavi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qualatra.wenavi.R;

import java.util.Arrays;

/**
 * 提示、确认和选择对话框. 确定回答 which==0, 取消 which==1;
 * 半径选择回答序号, 路线偏好回答选项的id.
 */
public class ChoiceDialog implements DialogInterface.OnClickListener {
	static final String[] RADIUS={"5公里","15公里","25公里","50公里","不限"};
	static final String[] ROUTE_PLAN_TYPES={"CMD_ROUTE_PLAN_TIME","CMD_ROUTE_PLAN_HIGHWAY","CMD_ROUTE_PLAN_DISTANCE","CMD_ROUTE_PLAN_FREECHARGE"};
	static final String[] ROUTE_PLANS={"时间优先","高速优先","距离优先","免费优先"};
	static final int[] ROUTE_PLAN_IDS={R.id.rbTime,R.id.rbHighWay,R.id.rbDis,R.id.rbFree};
	private final DialogHost host;
	private AlertDialog dialog=null;
	private DialogInterface.OnClickListener listener=null;
	private int[] answers=null;

	/**
	 * host is cast to Context when building, so it must be a Context.
	 */
	public ChoiceDialog(DialogHost host) {
		this.host=host;
	}

	public void showMessage(String title,String msg,DialogInterface.OnClickListener onclick) {
		this.show(this.builder(onclick).setTitle(title).setMessage(msg).setPositiveButton("确定",this));
	}

	public void showConfirm(String title,String msg,DialogInterface.OnClickListener onclick) {
		this.show(this.builder(onclick).setTitle(title).setMessage(msg)
				.setPositiveButton("确定",this).setNegativeButton("取消",this));
	}

	/**
	 * A route-plan name preselects that plan, and the answer is its radio-button id. Any other
	 * value must be a radius index string.
	 */
	public void show(String selected,DialogInterface.OnClickListener onclick) {
		int plan=Arrays.asList(ROUTE_PLAN_TYPES).indexOf(selected);
		if(plan>=0) {
			this.answers=ROUTE_PLAN_IDS;
			this.show(this.builder(onclick).setTitle("路线偏好").setSingleChoiceItems(ROUTE_PLANS,plan,this));
		}
		else {
			this.answers=null;
			this.show(this.builder(onclick).setTitle("搜索范围").setSingleChoiceItems(RADIUS,Integer.parseInt(selected),this));
		}
	}

	public void dismiss() {
		if(this.dialog!=null)
			this.dialog.dismiss();
	}

	@Override
	public void onClick(DialogInterface d,int which) {
		d.dismiss();
		if(this.listener!=null)
			this.listener.onClick(d,which<0 ? -1-which : this.answers!=null ? this.answers[which] : which);
	}

	private AlertDialog.Builder builder(DialogInterface.OnClickListener onclick) {
		// Each new dialog replaces the listener of the previous one.
		this.listener=onclick;
		return new AlertDialog.Builder((Context)this.host);
	}

	private void show(AlertDialog.Builder b) {
		this.dialog=b.show();
	}
}
