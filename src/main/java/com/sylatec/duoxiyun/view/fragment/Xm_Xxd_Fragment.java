/*
 * Shows project detail rows fed by a map that the map constructor stores in the fragment
 * arguments. initData reads the map back, converts it to a JSONObject, keeps finAppData, prjData
 * and prjType, and shows the "financer" value from finAppData's "detail" object. The click
 * handlers then open further screens with those fields, so they rely on initData having run first.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.view.activity.Project_Desc_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Fx3_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Hkly_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Image_Activity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_xm_xxd)
public class Xm_Xxd_Fragment extends BaseFragment{
	Map<String, Object> mMap = new HashMap<String, Object>();
	
	@Event(value=R.id.relative_cwzk,type=View.OnClickListener.class)
	private void relativeCwzk(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "cwzk").putExtra("finAppData", finAppData));
	}
	
	@Event(value=R.id.relative_zxzk,type=View.OnClickListener.class)
	private void relativeZxzk(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "zxzk").putExtra("finAppData", finAppData));
	}
	/**
	 * Unlike Xm_Sfd_Fragment, this always opens Project_Fx3_Activity, with no extras and no check
	 * of prjType.
	 */
	@Event(value=R.id.relative_fxcs,type=View.OnClickListener.class)
	private void relativeFxcs(View view)
	{
		startActivity(new Intent(x.app(),Project_Fx3_Activity.class));
	}
	@Event(value=R.id.relative_xmms_x,type=View.OnClickListener.class)
	private void relativeXmms_x(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "xmms_x").putExtra("finAppData", finAppData));
	}
	@Event(value=R.id.relative_zjyt_x,type=View.OnClickListener.class)
	private void relativeZjyt_x(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "zjyt_x").putExtra("finAppData", finAppData));
	}
	
	/**
	 * Forwards prjType together with finAppData.
	 */
	@Event(value=R.id.relative_kly,type=View.OnClickListener.class)
	private void relativekly(View view)
	{
		startActivity(new Intent(x.app(),Project_Hkly_Activity.class).putExtra("prjType", prjType).putExtra("finAppData", finAppData));
	}

	@Event(value=R.id.relative_jkfjs,type=View.OnClickListener.class)
	private void relativeJkfjs(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "jkfjs").putExtra("finAppData", finAppData));
	}
	JSONObject prjObj;
	@ViewInject(R.id.text_jkf)
	private TextView text_jkf;
	/**
	 * Sends the whole converted object, so the image screen receives every entry of the map.
	 */
	@Event(value=R.id.relative_tpzl,type=View.OnClickListener.class)
	private void relativeTpzl(View view)
	{
		startActivity(new Intent(x.app(),Project_Image_Activity.class).putExtra("prjObj", prjObj));
	}
	
	/**
	 * Used when the system recreates the fragment; the map then comes only from the saved
	 * arguments.
	 */
	public Xm_Xxd_Fragment()
	{
	}

	public Xm_Xxd_Fragment(Map<String, Object> mMap)
	{
		this.mMap = mMap;
		// Kept as an argument too, so a fragment the system rebuilds gets the same map.
		Bundle args = new Bundle();
		// The cast requires a Serializable map; any other Map fails here with a
		// ClassCastException.
		args.putSerializable("mMap", (Serializable) mMap);
		setArguments(args);
	}
    
    String prjType;
    JSONObject finAppData;
    JSONObject prjData;
	@Override
	protected void initData(Bundle savedInstanceState, View view) {
		// Reads the map from the arguments rather than the field, so a recreated instance finds
		// the same data.
		mMap = (Map<String, Object>) getArguments().getSerializable("mMap");
		// The map must hold "finAppData" with a "detail" object and "prjData" with "prjType";
		// JSON.toJSON makes these readable through getJSONObject.
		prjObj=(JSONObject) JSON.toJSON(mMap);
		finAppData=prjObj.getJSONObject("finAppData");
		JSONObject detail=finAppData.getJSONObject("detail");
		prjData=prjObj.getJSONObject("prjData");
		prjType=prjData.getString("prjType");
		// Unlike Xm_Sfd_Fragment, the shown text does not depend on prjType.
		text_jkf.setText(detail.getString("financer"));
	}
}
