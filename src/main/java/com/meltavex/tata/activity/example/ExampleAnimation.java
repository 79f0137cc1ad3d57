/*
 * Animation demo. On create, the launcher icon is shown rounded and spun around its centre
 * forever, one turn every 8 seconds at constant speed. Tapping the spectrum view starts a vertical
 * back-and-forth animation whose distance is twice the view's height. The height is read in
 * onWindowFocusChanged, after layout, and stored in a field the click handler uses. Any running
 * animator is cancelled before a new one starts and when the screen is destroyed.
 */
package com.meltavex.tata.activity.example;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.example.view.SpectrumView;

import app.image.ImageLoadUtils;

/**
 * @Describe 动画
 */
public class ExampleAnimation extends AppCompatActivity {
	@BindView(R.id.image)
	public ImageView imageView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.example_animation);
		ButterKnife.bind(this);
		
		//显示圈圈
		ImageLoadUtils.loadRoundedResource(imageView, R.mipmap.ic_launcher, 90);
		
		//旋转动画
		RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(linearInterpolator);
		rotateAnimation.setDuration(8000); //动画的执行时间
		rotateAnimation.setRepeatCount(Animation.INFINITE);//动画的重复次数
		imageView.startAnimation(rotateAnimation);
	}
	
	@BindView(R.id.sv_play)
	public SpectrumView sv_play;
	
	@OnClick(R.id.sv_play)
	public void clickSVPlay(View view) {
		//在1秒内从0移动到两倍控件高度，然后反向往返
		if (transAnimator != null) {
			transAnimator.cancel();
		}
		// ObjectAnimator drives the property by name, so the view needs a setTransY(float) setter;
		// with a measured height of 100px the value runs from 0 to 200.
		transAnimator = ObjectAnimator.ofFloat(sv_play, "transY", 0f, svPlayHeight * 2);
		transAnimator.setDuration(1000);
		// With REVERSE and infinite repeats, each 1-second pass runs back the other way, so the
		// view moves out and back without stopping.
		transAnimator.setRepeatMode(ValueAnimator.REVERSE); //反向播放(set后面别忘了加)
		transAnimator.setRepeatCount(Animation.INFINITE); //动画的重复次数
		transAnimator.setInterpolator(new LinearInterpolator());
		transAnimator.start();
	}
	
	public ObjectAnimator transAnimator;
	/**
	 * Stays 0 until the first focus change, and a tap before that animates from 0 to 0.
	 */
	public int svPlayHeight;
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The height is read here because the view has been laid out by the time the window gains
		// focus.
		svPlayHeight = sv_play.getHeight();
	}
	
	@Override
	protected void onDestroy() {
		// The animator is stopped before the activity is torn down, so it no longer updates the
		// view after that.
		if (transAnimator != null) {
			transAnimator.cancel();
		}
		super.onDestroy();
	}
}
