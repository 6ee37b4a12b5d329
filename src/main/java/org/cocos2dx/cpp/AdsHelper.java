/*
 * Places AdMob ads in the game: a banner added over the activity's content and hidden until asked
 * for, and one interstitial kept in AppActivity.fullAdView. onCreate must be called once with the
 * activity. It reads the ad unit ID from the id.xml asset, then builds the interstitial and the
 * banner, both using that one ID. Later calls post their view work to the UI thread through
 * AppActivity.self, so that must be set first. SharedPreferences flags tie a rewarded ad to a
 * stored trial start time.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class AdsHelper {
	/**
	 * Holds the banner AdView; initSmallAdMob creates it hidden, and the show and hide methods
	 * change its visibility.
	 */
	static LinearLayout adsLayout;
	public static AdsHelper self;

	/**
	 * Starts at 0 and becomes 1 after the banner's first successful load (see getListenerTop).
	 */
	private static int adViewParam = 0;
    /**
     * Read from id.xml by onCreate and shared by the interstitial and the banner.
     */
    static String adUnitId;

	/**
	 * Builds the interstitial with adUnitId as its ad unit ID, so onCreate must have set that
	 * field first. The load starts right away.
	 */
	public static InterstitialAd getAdFullBanner(Activity activity) {
		InterstitialAd mInterstitialAd = new InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(adUnitId);		
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdsHelper.requestNewInterstitial();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // The first load starts here, with a request that has no child-directed tag, unlike the
        // banner's getAdRequest.
        mInterstitialAd.loadAd(AdsHelper.requestNewInterstitial());
		return  mInterstitialAd;
	}

	
    public static void onCreate(Activity context) {
    	// This has to run before initFullAdMob, because getAdFullBanner reads adUnitId.
    	adUnitId = getAdsId(context, "admob_ID");
    	initFullAdMob(context);
    	initSmallAdMob(context);
    	self = new AdsHelper();
    }

	public static void showSmallBanner() {
		setSmallBannerVisibility(View.VISIBLE);
	}
    public static void hideSmallBanner() {
    	setSmallBannerVisibility(View.GONE);
	}
    /**
     * Views may only be changed on the UI thread, so the change is posted through
     * AppActivity.self; the caller returns before it takes effect.
     */
    private static void setSmallBannerVisibility(final int visibility) {
    	AppActivity.self.runOnUiThread(new Runnable() {
    		public void run() { adsLayout.setVisibility(visibility); }
    	});
    }
    private static void initSmallAdMob(Activity context) {
    	AdView adView = new AdView(context);
    	adView.setAdUnitId(adUnitId);
    	adView.setAdSize(AdSize.BANNER);
    	adView.setAdListener(getListenerTop());
    	adsLayout = new LinearLayout(context);
    	adsLayout.addView(adView);
    	// Starts hidden; showSmallBanner makes it visible.
    	adsLayout.setVisibility(View.GONE);
    	// Over the activity's content, at the top of the screen
    	context.addContentView(adsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    	// Loading starts while the layout is still hidden.
    	adView.loadAd(getAdRequest());
    }

    /**
     * Opened in initFullAdMob and read again in the interstitial's onAdLeftApplication.
     */
    private static SharedPreferences preferences;
    
    
    /**
     * Returns true whenever the interstitial object exists; see showFullAdMob.
     */
    public static boolean showFullScreenAd() {
    	Log.d("admob", "admob");
    	return showFullAdMob();    	
    }
    public static boolean isFullScreenAdAvaliable() {
    	return isFullAdAvaliable();    	
    }
    
    /**
     * Does nothing; the paired isFullScreenAdVisible always reports false.
     */
    public static void hideFullScreenAd() {    	
    }    
    public static boolean isFullScreenAdVisible() {
    	return false;    	
    }
    
    
	private static void initFullAdMob(Activity context) {

		preferences = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		@SuppressWarnings("unused")
		boolean isRevarded = preferences.getBoolean("isRevarded", false);
		
    	AppActivity.fullAdView = getAdFullBanner(context);
    	// This listener takes the place of the one getAdFullBanner set, so the callbacks from
    	// there no longer run for this ad.
    	AppActivity.fullAdView.setAdListener(new AdListener() {
    		@Override
    		public void onAdLeftApplication() {
    			// Leaving the app through a rewarded ad starts the trial period
    			if(preferences.getBoolean("isRevarded", false)){
    				Calendar calendar = Calendar.getInstance();
    				Date d = calendar.getTime();
    				// Current time in milliseconds since the epoch; the flag is then cleared so
    				// one reward starts one trial.
    				long ams = d.getTime();
    				SharedPreferences.Editor editor = preferences.edit();
    				editor.putLong("trialTime", ams);
    				editor.putBoolean("isRevarded", false);
    				// commit writes synchronously and returns only after the preferences are
    				// saved.
    				editor.commit();								
    			}    			
    		}
    	});	
	}
    /**
     * Reports true whenever fullAdView exists, whether or not an ad has loaded; the call still
     * blocks until the UI thread has run adMobCheckTask.
     */
    private static boolean isFullAdAvaliable() {
    	boolean result = false;
    	if(AppActivity.fullAdView != null) {
    		result = true;
    		
       	 Runnable adMobCheckTask = new Runnable() {
             public void run(){ synchronized(this) { notify(); } }
         };
         
         Runnable adCreateTask = new Runnable() {
             public void run(){
            	 try {
            		 	if(!AppActivity.fullAdView.isLoaded())
            		 		AppActivity.fullAdView.loadAd(AdsHelper.requestNewInterstitial());
					} catch (Exception e) {
						Log.d("FullAd", e.getMessage());
					}
             	synchronized(this) { notify();} 
             }
         };
         
         // Block until the UI thread has run the check task
         synchronized(adMobCheckTask)
         {
        	 AppActivity.self.runOnUiThread(adMobCheckTask);
             // wait releases the lock on adMobCheckTask so the UI thread's synchronized notify can
             // run; taking the lock before posting keeps the notify from firing before the wait
             // begins.
             try { adMobCheckTask.wait(); } catch (InterruptedException e) { Log.d("FullAd", e.getMessage()); }
         }
    	}
    	return result;
    }
    
    /**
     * Returns true once the task is posted, after isFullAdAvaliable's UI-thread round trip. On the
     * UI thread a loaded ad is shown; otherwise a new load starts and nothing is shown this time.
     */
    private static boolean showFullAdMob() {
    	boolean result = false;
    	if(AppActivity.fullAdView != null) {
    		if(isFullAdAvaliable()) {
		    	result = true;
		    	AppActivity.self.runOnUiThread(new Runnable() {
		            public void run() {   
		            	try {
		            		if (AppActivity.fullAdView.isLoaded())
		            			AppActivity.fullAdView.show();
		            		else
		            			AppActivity.fullAdView.loadAd(AdsHelper.requestNewInterstitial());            		
		            	 } catch (Exception e) {
		 					Log.d("FullAd", e.getMessage());
		 				}
		            }
		        });
    		}
    	}
    	return result;
    }
    
    
   
	
    /**
     * Parses the id.xml asset and returns the text of the first element whose tag name equals
     * admobId, so "admob_ID" returns the text inside the admob_ID element.
     */
    public static String getAdsId(Activity activity, String admobId) {
    	DocumentBuilderFactory dbf= DocumentBuilderFactory.newInstance();
    	
    	DocumentBuilder db = null;
    	try {
    		db = dbf.newDocumentBuilder();
    	} catch (ParserConfigurationException e) {
    		e.printStackTrace();
    	} 

    	AssetManager assets = activity.getAssets();
    	Document dom = null;
		try (InputStream in = assets.open("id.xml")) {
			dom = db.parse(in);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

    	Element docEle = dom.getDocumentElement();
        return docEle.getElementsByTagName(admobId).item(0).getTextContent();
	}
    
    public static AdRequest getAdRequest() {
        // Used for the banner; marks the request for child-directed treatment.
        return new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        
    }
    
    public static AdRequest requestNewInterstitial() {
    	// Plain request used for every interstitial load.
    	return  new AdRequest.Builder().build();
	}
    
    
    public static AdListener getListenerTop() {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
            	if(adViewParam == 0)
            		adViewParam = 1;
            	super.onAdLoaded();
            }
        };

    }
    
    public void onAdClicked() {
    }

}
