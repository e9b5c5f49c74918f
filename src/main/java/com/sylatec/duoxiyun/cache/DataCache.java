package com.sylatec.duoxiyun.cache;

import com.alibaba.fastjson.JSONObject;

/**
 * 临时的数据存储助手类，使用单例模式实现
 * 非持久化存储
 */
public class DataCache { 

	public static volatile DataCache instance = null;			//单例
	
	public JSONObject cache;							//保存数据的json
	
	private DataCache(){
		cache = new JSONObject();
	}
	
	//单例模式产生实例
	public static DataCache getInstance(){
		if(instance == null){
			synchronized (DataCache.class) {
				if (instance == null) {
					instance = new DataCache();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * 缓存用户或者其它数据对象
	 * @param key 	json对象的key
	 * @param json	要存储的json
	 */
	public void putJson(String key, JSONObject json){
		cache.put(key, json);
	}
	
	/**
	 * 缓存字符串数据
	 * @param key 	String的key
	 * @param value	要存储的String
	 */
	public void putString(String key, String value){
		cache.put(key, value);
	}
	
	/**
	 * 缓存布尔值
	 * @param key 		要存储的key
	 * @param value		要存储的布尔值
	 */
	public void putBoolean(String key, boolean value){
		cache.put(key, value);
	}
	
	/**
	 * 从key中取出cache值
	 * 如果取不到，返回param中的默认值
	 * @param key 			要取值的key
	 * @param defRetValue	默认值
	 * @return  			取出的值
	 */
	public JSONObject getJson(String key, JSONObject defRetValue){
		JSONObject ret = cache.getJSONObject(key);
		if(ret == null){
			ret = defRetValue;
		}
		
		return ret;
	}
	
	/**
	 * 从key中取出cache值
	 * 如果取不到，返回param中的默认值
	 * @param key 			要取值的key
	 * @param defRetValue	默认值
	 * @return  			取出的值
	 */
	public String getString(String key, String defRetValue){
		String ret = cache.getString(key);
		if(ret == null || ret.trim().length() == 0){
			ret = defRetValue;
		}
		
		return ret;
	}
	
	/**
	 * 从key中取出cache值
	 * @param key 		要取值的key
	 * @return 取出的布尔值
	 */
	public boolean getBoolean(String key, boolean defRetValue){
		//不使用默认值，直接返回取到的布尔值
		return cache.getBooleanValue(key);
	}
	
}
