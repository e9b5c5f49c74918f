/*
 * Switches the status bar to dark icons and text by trying vendor hooks before the standard API.
 * setDarkStatusBar calls the MIUI helper, then the Meizu helper, then on Android M and later the
 * light-status-bar flag, and stops at the first that works. Both vendor helpers use reflection and
 * return false instead of throwing.
 */
package com.sylatec.duoxiyun.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏字体颜色设置工具
 */
public class StatusBarUtil {

	/**
	 * 状态栏字体颜色变深色
	 * @param activity
	 */
	@SuppressLint("InlinedApi")
	public static int setDarkStatusBar(Activity activity) {
		// Result code: 0 means nothing was applied (below KitKat, or below M with both vendor
		// hooks failing), 1 MIUI, 2 Meizu, 3 the system flag.
		int result = 0;
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	    	if (setMiuiStatusBar(activity.getWindow(), true)) {
	    		result =1;
			}else if(setMeizuStatusBar(activity.getWindow(), true)){
				result = 2;
			}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
	    		// Replaces every other system UI visibility flag on the decor view with this
	    		// single flag.
	    		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	    		result = 3;
	    	}
	        
	    }
	    return result;
    }


	/**
	 * 设置魅族状态栏字体颜色
	 * @param window
	 * @param dark 是否设置成深色 
	 * @return
	 */
	
	public static boolean setMeizuStatusBar(Window window, boolean dark) {
	    boolean result = false;
	    if (window != null) {
	        try {
	            WindowManager.LayoutParams lp = window.getAttributes();
	            // Looks up LayoutParams fields that exist only on Meizu builds; elsewhere
	            // getDeclaredField throws and the catch leaves result false.
	            Field darkFlag = WindowManager.LayoutParams.class
	                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
	            Field meizuFlags = WindowManager.LayoutParams.class
	                .getDeclaredField("meizuFlags");
	            darkFlag.setAccessible(true);
	            meizuFlags.setAccessible(true);
	            // The flag is a static field, so it is read with a null target.
	            int bit = darkFlag.getInt(null);
	            int value = meizuFlags.getInt(lp);
	            if (dark) {
	                // OR adds the dark-icon bit, while AND with its complement clears only that
	                // bit and keeps the other Meizu flags.
	                value |= bit;
	            } else {
	                value &= ~bit;
	            }
	            meizuFlags.setInt(lp, value);
	            // The window applies the change only once the modified params are set back.
	            window.setAttributes(lp);
	            result = true;
	        } catch (Exception e) {

	        }
	    }
	    return result;
	}
	

	/**
	 * 设置MIUI状态栏字体颜色
	 * @param window
	 * @param dark 是否设置成深色 
	 * @return
	 */
	public static boolean setMiuiStatusBar(Window window, boolean dark) {
	    boolean result = false;
	    if (window != null) {
	        Class<? extends Window> clazz = window.getClass();
	        try {
	            int darkModeFlag = 0;
	            // This class exists only on MIUI; elsewhere the exception is swallowed and false
	            // is returned.
	            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
	            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
	            darkModeFlag = field.getInt(layoutParams);
	            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
	            // setExtraFlags takes (value, mask): passing the flag as the value sets the bit,
	            // and passing 0 with the same mask clears it.
	            if(dark){	
	                extraFlagField.invoke(window,darkModeFlag,darkModeFlag);

	            }else{	
	                extraFlagField.invoke(window, 0, darkModeFlag);
	            }
	            result = true;
	        }catch (Exception e){

	        }
	    }
	    return result;
	}

}
