/*
 * Resolves an app cache directory and puts, reads and removes address and city data in an ACache
 * under fixed string keys. A put, its get and its clear must use the same key. Getters cast the
 * stored object back to its type. For most keys they return a new empty object on a miss, so
 * callers need not null-check, but getAreaCach returns null.
 */
package com.velnoza.travel.tool;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.velnoza.travel.ui.home.model.AddressModel;
import com.velnoza.travel.ui.home.model.IndexCityListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CacheUtils {
	private static final String TAG = "CacheUtils";

	/**
	 * Tries the app's external cache dir first. If that is null, it uses a fixed folder on shared
	 * external storage when storage is mounted, and otherwise the internal cache dir. mkdir
	 * creates only the last path segment, so the parent must already exist.
	 */
	public static String getApplicationCache(Context context) {

		String path;
		File file = context.getExternalCacheDir();
		if (file != null) {
			path = file.getAbsolutePath();
		} else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			path = Environment.getExternalStorageDirectory().getPath()
					+ "/com.dranoren.niubai";
		} else {
			path = context.getCacheDir().getAbsolutePath();
		}

		file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		return file.getAbsolutePath();
	}

	private static CacheUtils instance = null;

	/**
	 * Created lazily on the first call and returned unchanged after that.
	 */
	public static CacheUtils getInstance() {
		if (instance == null) {
			instance = new CacheUtils();
		}
		return instance;
	}

	/**
	 * cityList and its data must be non-null, because their size is logged before anything is
	 * stored.
	 */
	public static void putAllAreaCach(ACache mAcach , AddressModel cityList) {
		Log.d(TAG,"putAreaCach:----------> "+cityList.getData().size());
		mAcach.put("areas", cityList);
	}

	/**
	 * Each level list is stored under its own key and must be non-null, since its size is logged
	 * first.
	 */
	public static void putLevel1Cach(ACache mAcach, ArrayList<AddressModel.DataBean> level1){
		Log.d(TAG,"putLevel1Cach:----------> "+level1.size());
		mAcach.put("level1",level1);
	}

	public static void putLevel2Cach(ACache mAcach, ArrayList<AddressModel.DataBean> level2){
		Log.d(TAG,"putLevel2Cach:----------> "+level2.size());
		mAcach.put("level2",level2);
	}

	public static void putLevel3Cach(ACache mAcach, ArrayList<AddressModel.DataBean> level3){
		Log.d(TAG,"putLevel3Cach:----------> "+level3.size());
		mAcach.put("level3",level3);
	}


	/**
	 * The whole map is stored under this key and read back by getCitysCach, with the same non-null
	 * rule as the other puts.
	 */
	public static void putCitysCach(ACache mAcach, HashMap<String, ArrayList<String>> mCitisDatasMap){
		Log.d(TAG,"mCitisDatasMap:----------> "+mCitisDatasMap.size());
		mAcach.put("mCitisDatasMap",mCitisDatasMap);
	}

	public static void putAreasCach(ACache mAcach, HashMap<String, ArrayList<String>> mAreaDatasMap){
		Log.d(TAG,"mAreaDatasMap:----------> "+mAreaDatasMap.size());
		mAcach.put("mAreaDatasMap",mAreaDatasMap);
	}

	public static void puttest(ACache mAcach, String ss){
		mAcach.put("test",ss);
	}

	/**
	 * Removing "areas" also empties what getAllProfessionalCach reads.
	 */
	public static void clearAllAreaCach(ACache mAcach) {
		mAcach.remove("areas");
	}

	public static void clearLevel1Cach(ACache acache){
		acache.remove("level1");
	}

	public static void clearLevel2Cach(ACache acache){
		acache.remove("level2");
	}

	public static void clearLevel3Cach(ACache acache){
		acache.remove("level3");
	}
	public static void clearAreasCach(ACache acache){
		acache.remove("mAreaDatasMap");
	}

	public static void clearCitysCach(ACache acache){
		acache.remove("mCitisDatasMap");
	}

	public static void clearTestCach(ACache acache){
		acache.remove("test");
	}

	public static void clearHuizeProductModel(ACache acache){
		acache.remove("huizeProduct");
	}

	/**
	 * A miss yields a new empty AddressModel instead of null. An object of another type under
	 * "areas" makes the cast throw ClassCastException.
	 */
	public static AddressModel getAllAreaCach(ACache mAcach) {
		AddressModel cityList = (AddressModel) mAcach
				.getAsObject("areas");
		if (cityList == null) {
			cityList = new AddressModel();
		}
		return cityList;
	}

	/**
	 * Reads the same "areas" key as getAllAreaCach, so it returns the data stored by
	 * putAllAreaCach, with the same empty fallback.
	 */
	public static AddressModel getAllProfessionalCach(ACache mAcach) {
		AddressModel cityList = (AddressModel) mAcach
				.getAsObject("areas");
		if (cityList == null) {
			cityList = new AddressModel();
		}
		return cityList;
	}

	/**
	 * This cast checks only ArrayList at runtime. Elements of another type fail later, with
	 * ClassCastException, when they are read as DataBean.
	 */
	public static ArrayList<AddressModel.DataBean> getlevel1Cach(ACache mAcach){
		ArrayList<AddressModel.DataBean> level1 = (ArrayList<AddressModel.DataBean>) mAcach.getAsObject("level1");
		if(level1 == null){
			level1 = new ArrayList<AddressModel.DataBean>();
		}
		return level1;
	}

	public static ArrayList<AddressModel.DataBean> getlevel2Cach(ACache mAcach){
		ArrayList<AddressModel.DataBean> level2 = (ArrayList<AddressModel.DataBean>) mAcach.getAsObject("level2");
		if(level2 == null){
			level2 = new ArrayList<AddressModel.DataBean>();
		}
		return level2;
	}

	public static ArrayList<AddressModel.DataBean> getlevel3Cach(ACache mAcach){
		ArrayList<AddressModel.DataBean> level3 = (ArrayList<AddressModel.DataBean>) mAcach.getAsObject("level3");
		if(level3 == null){
			level3 = new ArrayList<AddressModel.DataBean>();
		}
		return level3;
	}

	/**
	 * On a miss this returns an empty map, so callers can call get directly; get for a key that is
	 * absent still returns null.
	 */
	public static HashMap<String, ArrayList<String>> getCitysCach(ACache mAcach){
		HashMap<String, ArrayList<String>> mCitisDatasMap = (HashMap<String, ArrayList<String>>) mAcach.getAsObject("mCitisDatasMap");
		if(mCitisDatasMap == null){
			mCitisDatasMap = new HashMap<String,ArrayList<String>>();
		}
		return mCitisDatasMap;
	}

	public static HashMap<String, ArrayList<String>> getAreasCach(ACache mAcach){
		HashMap<String, ArrayList<String>> mAreaDatasMap = (HashMap<String, ArrayList<String>>) mAcach.getAsObject("mAreaDatasMap");
		if(mAreaDatasMap == null){
			mAreaDatasMap = new HashMap<String,ArrayList<String>>();
		}
		return mAreaDatasMap;
	}


	/**
	 * Kept under its own "carArea" key, separate from the AddressModel data under "areas".
	 */
	public static void putAreaCach(ACache mAcach, IndexCityListModel cityList) {
		mAcach.put("carArea", cityList);
	}

	public static void clearAreaCach(ACache mAcach) {
		mAcach.remove("carArea");
	}

	/**
	 * Unlike the other getters, a miss returns null here, so callers must check before use.
	 */
	public static IndexCityListModel getAreaCach(ACache mAcach) {
		IndexCityListModel cityListModel = (IndexCityListModel) mAcach
				.getAsObject("carArea");
		return cityListModel;
	}
}
