/*
 * Builds a full-screen, title-less vertical screen entirely in code: a coloured heading, a
 * JavaScript-enabled web page and an ad strip, sized by layout weights. The page address is made
 * from a base URL, this app's package name and a semicolon-joined list of installed packages that
 * MoreConstants accepts by prefix, placed in the '#' fragment with a mode parameter.
 */
package com.cylavo.more;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.admob.android.ads.AdView;

import java.util.List;

public class MoreActivity extends Activity  {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before any content is added, which happens
		// further down through addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LinearLayout rootView = new LinearLayout(this);
		LinearLayout.LayoutParams linearLayoutParams_fill = new
			LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		rootView.setLayoutParams(linearLayoutParams_fill);
		rootView.setOrientation(LinearLayout.VERTICAL);

		addContentView(rootView,linearLayoutParams_fill);

		TextView title = new TextView(this);
		title.setText("More Nimbus Games");
		title.setBackgroundColor(Color.rgb(97, 160, 31));
		title.setTextColor(Color.argb(204, 0, 0, 0));
		title.setGravity(Gravity.CENTER);
		title.setTextSize(25.0f);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		// A zero height with weight 1, set against the web view's weight of 6.5, shares the space
		// left after the wrap-content ad: the heading gets 1/7.5 (about 13%) and the page 6.5/7.5.
		LinearLayout.LayoutParams params_title = new 
			LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,0);
		params_title.weight = 1;

		
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		String ils = getInstalledElfList();
		// Example: if installed packages a.x and a.y both pass the prefix check, the URL ends with
		// this app's package name followed by #exclude=a.x;a.y&mode=removeExclude.
		String url = MoreConstants.getAppUrl()+getPackageName()+"#exclude="+ils+"&mode=removeExclude";
		webView.loadUrl(url);
		LinearLayout.LayoutParams params_webView = new 
			LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,0);
		params_webView.weight = 6.5f;

		AdView adView = new AdView(this);
		adView.setGravity(Gravity.CENTER_HORIZONTAL);
		adView.setBackgroundColor(Color.TRANSPARENT);
		adView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams params_ad = new 
			LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		
		rootView.addView(title,params_title);
		rootView.addView(webView,params_webView);
		rootView.addView(adView,params_ad);

		this.setTitle("More NIMBUS Games");
		
	}

	/**
	 * Walks the installed packages in the order PackageManager returns them and joins the accepted
	 * names with ';'. hasIl keeps the separator off the front.
	 */
	private String getInstalledElfList(){
		  PackageManager pm = this.getPackageManager();
		  List<PackageInfo> packages = pm.getInstalledPackages(0);
		  String ils = "";
		  boolean hasIl = false;
		  for(int i=0;i<packages.size();i++) {		  
			  PackageInfo packageInfo = packages.get(i);
			  String packageName = packageInfo.packageName;
			  if(MoreConstants.isElfPrefix(packageName)){
				  if(hasIl)
					  ils += ";";
				  ils += packageName; 
				  hasIl = true;
			  }				  
		  }
		  return ils;
	}
}
