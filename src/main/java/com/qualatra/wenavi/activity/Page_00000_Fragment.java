/*
 * Home page with three buttons to the nearby, destination and history pages. The prompt shows the
 * welcome text until the welcome audio ends, when PlayFinishedListener leads to showWelcome(true).
 * The welcomed flag is saved in and restored from a Bundle under "welcomed".
 */
package com.qualatra.wenavi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualatra.audio.AudioPlayer;
import com.qualatra.wenavi.R;

/**
 * 首页: 播放欢迎语, 然后进入各功能
 */
public class Page_00000_Fragment extends WeNaviBaseFragment {
	static final String WELCOME="欢迎使用WeNavi车载导航";
	static final String PROMPT="请选择功能";
	TextView promptText=null;
	boolean welcomed=false;
	private AudioPlayer player=null;

	@Override
	protected int getLayoutId() {
		return R.layout.page_00000;
	}

	@Override
	protected void initView(View view) {
		this.promptText=(TextView)view.findViewById(R.id.promptText);
		view.findViewById(R.id.nearbyButton).setOnClickListener(v -> this.navigateTo(Page_01301_Fragment.class));
		view.findViewById(R.id.destinationButton).setOnClickListener(v -> this.navigateTo(Page_02201_Fragment.class));
		view.findViewById(R.id.historyButton).setOnClickListener(v -> this.navigateTo(Page_04201_Fragment.class));
		// Rebuilding the view keeps the current flag, so a welcomed page does not go back to the
		// welcome text.
		this.showWelcome(this.welcomed);
	}

	@Override
	public void initData() {
	}

	@Override
	public void onLoadTimeout() {
		// Plays only once, and only while the fragment is attached to an activity.
		if(!this.welcomed && this.getActivity()!=null) {
			this.player=new AudioPlayer(this.getActivity());
			this.player.play(WELCOME,new PlayFinishedListener(this));
		}
	}

	@Override
	public void restoreViewStatus(Bundle b) {
		// A bundle without the key gives false, which shows the welcome text again.
		this.showWelcome(b.getBoolean("welcomed"));
	}

	@Override
	public Bundle buildViewStatus() {
		Bundle b=new Bundle();
		b.putBoolean("welcomed",this.welcomed);
		return b;
	}

	void showWelcome(boolean done) {
		this.welcomed=done;
		this.promptText.setText(done ? PROMPT : WELCOME);
	}
}
