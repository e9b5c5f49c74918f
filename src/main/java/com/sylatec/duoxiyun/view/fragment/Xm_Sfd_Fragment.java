/*
 * Shows the detail sections of a project whose data arrives as a map: the map constructor stores
 * it in the fragment arguments, and initData reads it back, converts it to a JSONObject and picks
 * out finAppData, prjData and prjType. prjType decides which layout rows become visible and which
 * company name is shown. Each click handler opens a further screen and forwards finAppData,
 * prjType or the whole converted object, so all of them depend on initData having run first.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.view.activity.Project_Desc_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Fx1_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Fx2_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Hkly_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Image_Activity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_xm_detail)
public class Xm_Sfd_Fragment extends BaseFragment{
	/**
	 * Overwritten in initData with the map read back from the arguments; the constructor's copy
	 * only serves to fill those arguments.
	 */
	Map<String, Object> mMap = new HashMap<String, Object>();
	
	@ViewInject(R.id.text_blgs)
	private TextView text_blgs;
	
	/**
	 * The Project_Desc_Activity handlers differ only in their "title" key; each sends finAppData,
	 * which stays null if clicked before initData has run.
	 */
	@Event(value=R.id.relative_blywms,type=View.OnClickListener.class)
	private void relativelywms(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "blywms").putExtra("finAppData", finAppData));
	}
	
	@Event(value=R.id.relative_blgsjs,type=View.OnClickListener.class)
	private void relativelgsjs(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "blgsjs").putExtra("finAppData", finAppData));
	}
	
	@Event(value=R.id.relative_blgsyj,type=View.OnClickListener.class)
	private void relativeBlgsyj(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "blgsyj").putExtra("finAppData", finAppData));
	}
	
	@ViewInject(R.id.text_rzzlgs)
	private TextView text_rzzlgs;
	
	/**
	 * Unlike the description handlers, this one also forwards prjType.
	 */
	@Event(value=R.id.relative_kly,type=View.OnClickListener.class)
	private void relativekly(View view)
	{
		startActivity(new Intent(x.app(),Project_Hkly_Activity.class).putExtra("prjType", prjType).putExtra("finAppData", finAppData));
	}

	@Event(value=R.id.relative_jyms,type=View.OnClickListener.class)
	private void relativeJyms(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "jyms").putExtra("finAppData", finAppData));
	}
	
	@Event(value=R.id.relative_mfjs_1,type=View.OnClickListener.class)
	private void relativeMfjs_1(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "mfjs_1").putExtra("finAppData", finAppData));
	}
	
	@Event(value=R.id.relative_mfjs_2,type=View.OnClickListener.class)
	private void relativeMfjs_2(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "mfjs_2").putExtra("finAppData", finAppData));
	}
	@Event(value=R.id.relative_xmms,type=View.OnClickListener.class)
	private void relativeXmms(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "xmms").putExtra("finAppData", finAppData));
	}
	@Event(value=R.id.relative_zjyt,type=View.OnClickListener.class)
	private void relativeZjyt(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "zjyt").putExtra("finAppData", finAppData));
	}
	@Event(value=R.id.relative_ssxx,type=View.OnClickListener.class)
	private void relativeSsxx(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "ssxx").putExtra("finAppData", finAppData));
	}
	@Event(value=R.id.relative_czrjs,type=View.OnClickListener.class)
	private void relativeCzrjs(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "czrjs").putExtra("finAppData", finAppData));
	}
	@Event(value=R.id.relative_czrzx,type=View.OnClickListener.class)
	private void relativeCzrzx(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "czrzx").putExtra("finAppData", finAppData));
	}
	@Event(value=R.id.relative_czrzc,type=View.OnClickListener.class)
	private void relativeCzrzc(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "czrzc").putExtra("finAppData", finAppData));
	}
	@Event(value=R.id.relative_czwxqjdbfs,type=View.OnClickListener.class)
	private void relativeCzwxqjdbfs(View view)
	{
		startActivity(new Intent(x.app(),Project_Desc_Activity.class).putExtra("title", "czwxqjdbfs").putExtra("finAppData", finAppData));
	}
	/**
	 * Only types "10" and "20" open a screen; for "30" or any other value the click does nothing.
	 */
	@Event(value=R.id.relative_fxcs,type=View.OnClickListener.class)
	private void relativeFxcs(View view)
	{
		if(prjType.equals("10"))
		{
			startActivity(new Intent(x.app(),Project_Fx1_Activity.class));
		}else if(prjType.equals("20"))
		{
			startActivity(new Intent(x.app(),Project_Fx2_Activity.class));
		}
	}
	/**
	 * Sends the whole converted object rather than finAppData, so the image screen gets prjData
	 * and every other entry of the map.
	 */
	@Event(value=R.id.relative_tpzl,type=View.OnClickListener.class)
	private void relativeTpzl(View view)
	{
		startActivity(new Intent(x.app(),Project_Image_Activity.class).putExtra("prjObj", prjObj));
	}
	
	/**
	 * The system recreates fragments through a public no-argument constructor; such an instance
	 * gets its map only from the saved arguments.
	 */
	public Xm_Sfd_Fragment()
	{
	}

	public Xm_Sfd_Fragment(Map<String, Object> mMap)
	{
		this.mMap = mMap;
		// Kept as an argument too, so a fragment the system rebuilds gets the same map.
		Bundle args = new Bundle();
		// The cast requires a Serializable map such as a HashMap; any other Map fails here with a
		// ClassCastException.
		args.putSerializable("mMap", (Serializable) mMap);
		setArguments(args);
	}
    @ViewInject(R.id.linear_baoli_1)
	private LinearLayout linear_baoli_1;
    @ViewInject(R.id.linear_baoli_2)
	private LinearLayout linear_baoli_2;
   
    @ViewInject(R.id.linear_rongzu_1)
	private LinearLayout linear_rongzu_1;
    @ViewInject(R.id.linear_rongzu_2)
	private LinearLayout linear_rongzu_2;
    @ViewInject(R.id.linear_rongzu_3)
	private LinearLayout linear_rongzu_3;
    
    /**
     * Read from prjData in initData; "10", "20" and "30" are the values the code branches on.
     */
    String prjType;
    
    JSONObject prjObj;
    JSONObject finAppData;
    JSONObject prjData;
    JSONArray prjPics;
	@Override
	protected void initData(Bundle savedInstanceState, View view) {
		// The fragment must have arguments holding "mMap"; reading them instead of the field is
		// what lets a recreated fragment find its data.
		mMap = (Map<String, Object>) getArguments().getSerializable("mMap");
		// JSON.toJSON turns the map into a JSONObject so nested entries can be read with
		// getJSONObject; the map must hold "finAppData" with a "detail" object and "prjData" with
		// "prjType".
		prjObj=(JSONObject) JSON.toJSON(mMap);
		finAppData=prjObj.getJSONObject("finAppData");
		JSONObject detail=finAppData.getJSONObject("detail");
		prjData=prjObj.getJSONObject("prjData");
		prjType=prjData.getString("prjType");
		// "10" shows both baoli rows and fills text_blgs from "blCompany"; "20" shows three rongzu
		// rows and fills text_rzzlgs from "rzzlCompany"; "30" and any other value leave every row
		// at its layout visibility.
		if(prjType.equals("10"))
		{
			linear_baoli_1.setVisibility(View.VISIBLE);
			linear_baoli_2.setVisibility(View.VISIBLE);
			text_blgs.setText(detail.getString("blCompany"));
		}else if(prjType.equals("20"))
		{
			linear_rongzu_1.setVisibility(View.VISIBLE);
			linear_rongzu_2.setVisibility(View.VISIBLE);
			linear_rongzu_3.setVisibility(View.VISIBLE);
			text_rzzlgs.setText(detail.getString("rzzlCompany"));
		}else if(prjType.equals("30"))
		{
		}
		
	}
}
