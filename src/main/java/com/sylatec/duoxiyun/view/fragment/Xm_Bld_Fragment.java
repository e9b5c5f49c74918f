/*
 * Shows one project's details the same way XmDetailFragment does, but without checking prjType.
 * initData converts the argument map into a fastjson object, keeps finAppData and prjType, and
 * always writes detail.blCompany into text_blgs. The tap handlers open Project_Desc_Activity with
 * a section title and finAppData, Project_Image_Activity with the whole project object,
 * Project_Fx1_Activity with no extras, or Project_Hkly_Activity with prjType and finAppData. Every
 * handler reads fields that initData fills, so it must run first.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.view.activity.Project_Desc_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Fx1_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Hkly_Activity;
import com.sylatec.duoxiyun.view.activity.Project_Image_Activity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_xm_bld)
public class Xm_Bld_Fragment extends BaseFragment {
    @ViewInject(R.id.text_blgs)
    private TextView text_blgs;

    /**
     * Filled in initData; the click handlers read finAppData, prjObj and prjType.
     */
    JSONObject prjObj;
    JSONArray prjPics;
    String prjType;
    JSONObject prjData;
    JSONObject finAppData;
    Map<String, Object> mMap = new HashMap<>();

    /**
     * The system calls this constructor when it rebuilds the fragment, so the data then comes only
     * from the arguments Bundle.
     */
    public Xm_Bld_Fragment() {
    }

    /**
     * The map must really be Serializable, as a HashMap is, or the cast below throws
     * ClassCastException.
     */
    public Xm_Bld_Fragment(Map<String, Object> map) {
        mMap = map;
        // Kept as an argument too, so a fragment the system rebuilds gets the same map.
        Bundle args = new Bundle();
        args.putSerializable("mMap", (Serializable) map);
        setArguments(args);
    }
    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        // Requires arguments from the map constructor; without them, getArguments() returns null
        // and this line throws.
        mMap = (Map<String, Object>) getArguments().getSerializable("mMap");
        // Nested maps become JSONObjects here, so finAppData.detail and prjData can be reached. If
        // any of them is missing, a null comes back and a later call throws.
        prjObj = (JSONObject) JSON.toJSON(mMap);
        finAppData = prjObj.getJSONObject("finAppData");
        JSONObject obj = finAppData.getJSONObject("detail");
        // prjType is read only so it can be passed to Project_Hkly_Activity; it does not change
        // what this screen shows.
        prjType = prjObj.getJSONObject("prjData").getString("prjType");


        // Always fills the blCompany text, whatever prjType holds.
        text_blgs.setText(obj.getString("blCompany"));


    }


    @Event(value = R.id.relative_blgsjs,type = View.OnClickListener.class)
    private void relativelgsjs(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","blgsjs")
                .putExtra("finAppData",finAppData));
    }

    @Event(value = R.id.relative_blgsyj,type = View.OnClickListener.class)
    private void relativeBlgsyj(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","blgsyj")
                .putExtra("finAppData",finAppData));
    }


    @Event(value = R.id.relative_blywms,type = View.OnClickListener.class)
    private void relativelywms(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","blywms")
                .putExtra("finAppData",finAppData));
    }

    @Event(value = R.id.relative_mfjs_1,type = View.OnClickListener.class)
    private void relativeMfjs_1(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","mfjs_1")
                .putExtra("finAppData",finAppData));
    }

    @Event(value = R.id.relative_mfjs_2,type = View.OnClickListener.class)
    private void relativeMfjs_2(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","mfjs_2")
                .putExtra("finAppData",finAppData));
    }

    @Event(value = R.id.relative_jyms,type = View.OnClickListener.class)
    private void relativeJyms(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","jyms")
                .putExtra("finAppData",finAppData));
    }

    /**
     * Sends the whole project object, not just finAppData.
     */
    @Event(value = R.id.relative_tpzl,type = View.OnClickListener.class)
    private void relativeTpzl(View view) {
        startActivity(new Intent(x.app(),Project_Image_Activity.class)
                .putExtra("prjObj",prjObj));
    }

    /**
     * Always opens Project_Fx1_Activity with no extras, whatever prjType holds.
     */
    @Event(value = R.id.relative_fxcs,type = View.OnClickListener.class)
    private void relativeFxcs(View view) {
        startActivity(new Intent(x.app(), Project_Fx1_Activity.class));
    }


    /**
     * This screen also receives prjType together with finAppData.
     */
    @Event(value = R.id.relative_kly,type = View.OnClickListener.class)
    private void relativekly(View view) {
        startActivity(new Intent(x.app(),Project_Hkly_Activity.class).putExtra("prjType",prjType)
                .putExtra("finAppData",finAppData));
    }
}
