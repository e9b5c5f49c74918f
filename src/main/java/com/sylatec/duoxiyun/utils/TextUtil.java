/*
 * Static string helpers for display. They format the current time and timestamps, split a
 * millisecond duration into day, hour, minute and second parts for the countdown view, format
 * money, mask phone and ID numbers, and pull image src values out of HTML.
 */
package com.sylatec.duoxiyun.utils;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

	/**
	 * 返回当前时间   hh：mm:ss
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String currentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(new Date());
	}
	
	/**
	 * 时间戳转日期
	 * 
	 * @param lt
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTimestamp(long lt) {
		// Formats in the device's default time zone.
		Date date = new Date(lt);
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(gc.getTime());
	}
	
	/**
	 * 毫秒转日期
	 * @param value
	 * @return
	 */
	public static int[] parseDuration(String value){
		long longValue = Long.parseLong(value);
		// 1000*60*60*24 = 86,400,000 still fits in an int. For 90,061,000 ms this gives 1 day; the
		// remainder 3,661,000 gives 1 hour, and 61,000 gives 1 minute and 1 second, so the result
		// is {1,1,1,1}.
		int day = (int) (longValue/(1000*60*60*24));
		int hour = (int) ((longValue%(1000*60*60*24))/(1000*60*60));
		int minite = (int) ((longValue%(1000*60*60))/(1000*60));
		int secend = (int) ((longValue%(1000*60))/(1000));
		return new int[]{day,hour,minite,secend};
	}

	/**
	 * 钱数格式化
	 * @return
	 */
	public static String formatMoney(String value) {
		// The value is divided by 10000, then shown with grouping and two decimals: "12345678"
		// becomes "1,234.57". float arithmetic keeps about seven significant digits.
		float floatValue = Float.parseFloat(value);
		DecimalFormat df = new DecimalFormat("#,##0.00");
		return df.format(floatValue/10000);
	}
	
	/**
	 * 手机号隐藏处理
	 */
	public static String maskPhone(String value) {
		String headPart, tailPart ,result;
		// Keeps the first three characters and everything from index 7, so "12345678901" becomes
		// "123****8901"; input needs at least seven characters.
		if (value!=null && !value.equals("") && value.length()!=0) {
			headPart = value.substring(0,3);
			tailPart = value.substring(7, value.length());
			result = headPart+"****"+tailPart;
		}else {
			result = "";
		}
		return result;
	}
	
	/**
	 * 身份证显示处理
	 */
	public static String maskTail(String value) {
		String headPart, tailPart ,result;
		if (value!=null && !value.equals("") && value.length()!=0) {
			headPart = value.substring(0,3);
			// Keeps the first and last three characters: "ABCDEFGHIJ" becomes "ABC****HIJ".
			tailPart = value.substring(value.length()-3, value.length());
			result = headPart+"****"+tailPart;
		}else {
			result = "";
		}
		return result;
	}
	/**
	 * 利用正则表达式进行图片空间HTML匹配
	 * @param htmlStr
	 * @return
	 */
	public static List<String> extractImageSrcs(String htmlStr){
		
		List<String> result = new ArrayList<>();
		  
		  // Matches each img tag, in either case, non-greedily; group 2 holds its attributes.
		  Pattern pattern  =   
		     // compile to create a pattern.  
		     Pattern.compile("<(img|IMG)(.*?)(/>|></img>|>)");  
		  //默认识别分组,提取每一行中的图片  
		  Matcher matcher  =   pattern.matcher(htmlStr );  
		  boolean result1  =   matcher.find();  
		  //遍历所有分组,就是findAll的事情  
		  if ( !result1 ){return result;}    
		  //同样以图片为分组  
		  while  ( result1 ) {   
		   String imgStr = matcher.group( 2 );  
		   // Takes the first src value in single or double quotes; tags without one add nothing.
		   Pattern pat  = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
		   Matcher mth = pat.matcher(imgStr);
		   if(mth.find()){
			   result.add(mth.group(3));
		   }
		   result1  =  matcher.find();   
		  }
		  //输出
		  return result;
	}
}
