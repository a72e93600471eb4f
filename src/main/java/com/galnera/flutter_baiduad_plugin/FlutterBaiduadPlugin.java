/*
 * Serves Dart's method calls for Baidu ads and registers the splash platform view. Attaching to an
 * engine opens the method channel, keeps the binding, and attaches a FlutterBaiduadEventPlugin on
 * the same messenger, so replies travel on one channel and ad events on the other. Attaching to an
 * activity stores that activity and registers the view factory. The calls need this activity, so
 * onAttachedToEngine and then onAttachedToActivity must run first. Each call only starts an ad and
 * replies true.
 */
package com.galnera.flutter_baiduad_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galnera.flutter_baiduad_plugin.interstitialAd.InterstitialVideoAd;
import com.galnera.flutter_baiduad_plugin.rewardAd.RewardAd;
import com.galnera.flutter_baiduad_plugin.splashAd.SplashAdActivity;
import com.galnera.flutter_baiduad_plugin.splashAd.SplashBdView;

import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class FlutterBaiduadPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware {
  private static String baiduChannel = "com.galnera.io/bd.channel";
  /// View type the SplashBdView factory is registered under; the Dart platform view must use it.
  public static final String splashAdView = "com.galnera.flutter/SplashAdView";
  private MethodChannel channel;
  private Activity mActivity;
  /**
   * Kept so that onAttachedToActivity can reach the platform view registry and the factory can
   * reach the messenger.
   */
  private FlutterPluginBinding mFlutterPluginBinding;
  /**
   * Held so that onDetachedFromEngine can detach it, which removes the event channel's stream
   * handler.
   */
  private FlutterBaiduadEventPlugin eventPlugin;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), baiduChannel);
    channel.setMethodCallHandler(this);
    mFlutterPluginBinding = flutterPluginBinding;
    eventPlugin = new FlutterBaiduadEventPlugin();
    eventPlugin.onAttachedToEngine(flutterPluginBinding);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    if (call.method.equals("loadInterstitialAD")) {
      String androidCodeId = call.argument("androidCodeId");
      InterstitialVideoAd.requestInterstitialAd(androidCodeId, mActivity);
      // true only means the request was started; shows, clicks and failures such as a bad id
      // arrive later through the event channel.
      result.success(true);
    } else if (call.method.equals("loadRewardVideoAd")) {
      String androidCodeId = call.argument("androidCodeId");
      RewardAd.requestRewardAd(androidCodeId, mActivity);
      result.success(true);
    } else if (call.method.equals("splashADView")) {
      // mActivity is set only between onAttachedToActivity and a detach, so this branch relies on
      // an attached activity.
      Intent intent = new Intent(mActivity, SplashAdActivity.class);
      intent.putExtra(SplashAdActivity.PLACE_ID, (String) call.argument("androidCodeId"));
      mActivity.startActivity(intent);
      result.success(true);
    } else {
      // Names not listed here, such as register, get a not-implemented reply.
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
    eventPlugin.onDetachedFromEngine(binding);
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    mActivity = binding.getActivity();
    // The factory reads mActivity each time it creates a view, so views made after a config-change
    // reattach get the new activity.
    mFlutterPluginBinding.getPlatformViewRegistry().registerViewFactory(splashAdView, new PlatformViewFactory() {
      @SuppressWarnings("unchecked")
      @Override
      public PlatformView create(Context context, int viewId, Object args) {
        return new SplashBdView(mActivity, mFlutterPluginBinding.getBinaryMessenger(), viewId, (Map<String, Object>) args);
      }
    });
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // Calls that arrive between this and onReattachedToActivityForConfigChanges see a null
    // activity.
    mActivity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    mActivity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivity() {
    mActivity = null;
  }
}
