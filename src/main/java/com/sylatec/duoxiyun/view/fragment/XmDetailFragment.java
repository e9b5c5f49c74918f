/*
 * Shows one project's details from a map passed in at construction. initData converts the map into
 * a fastjson object, keeps finAppData, its detail child and prjData, and uses prjType to make
 * either the factoring rows ("10") or the finance-lease rows ("20") of one shared layout visible.
 * Each tap handler then opens another screen, mostly Project_Desc_Activity with a title key and
 * the whole finAppData. Every handler reads fields that only initData fills, so they rely on it
 * having run first.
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

//查看项目详情
@ContentView(R.layout.fragment_xm_detail)
public class XmDetailFragment extends BaseFragment {
    @ViewInject(R.id.text_blgs)
    private TextView text_blgs;
    @ViewInject(R.id.text_rzzlgs)
    private TextView text_rzzlgs;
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
     * Filled in initData from the arguments map; the click handlers read prjObj, finAppData and
     * prjType from here.
     */
    JSONObject prjObj;
    JSONArray prjPics;
    String prjType;
    JSONObject prjData;
    JSONObject finAppData;
    /**
     * Starts empty for the no-argument constructor; initData always replaces it with the map
     * stored in the arguments.
     */
    Map<String, Object> mMap = new HashMap<>();

    /**
     * The system calls this constructor when it rebuilds the fragment, so the project data then
     * comes only from the arguments Bundle.
     */
    public XmDetailFragment() {
    }

    /**
     * The map must really be Serializable, as a HashMap is, or the cast below throws
     * ClassCastException before any arguments are set.
     */
    public XmDetailFragment(Map<String, Object> map) {
        mMap = map;
        // Kept as an argument too, so a fragment the system rebuilds gets the same map.
        Bundle args = new Bundle();
        args.putSerializable("mMap", (Serializable) map);
        setArguments(args);
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        // Requires arguments from the map constructor; with none, getArguments() returns null and
        // this line throws.
        mMap = (Map<String, Object>) getArguments().getSerializable("mMap");
        // JSON.toJSON turns the map and any nested maps into JSONObjects, so the getJSONObject
        // calls below can walk it. If finAppData, its detail, or prjData is missing, the next
        // calls get null and throw NullPointerException.
        prjObj = (JSONObject) JSON.toJSON(mMap);
        finAppData = prjObj.getJSONObject("finAppData");
        JSONObject obj = finAppData.getJSONObject("detail");
        prjData = prjObj.getJSONObject("prjData");
        // prjType is compared as a string, so "10" and the number 10 stored as text behave alike.
        // A null prjType throws at the first equals.
        prjType = prjData.getString("prjType");


        // Only "10" and "20" change visibility; "30" and any other value leave every optional row
        // as the layout set it.
        if (prjType.equals("10")) {//保理项目
            linear_baoli_1.setVisibility(View.VISIBLE);
            linear_baoli_2.setVisibility(View.VISIBLE);
            text_blgs.setText(obj.getString("blCompany"));
        } else if (prjType.equals("20")) {//融资租赁
            linear_rongzu_1.setVisibility(View.VISIBLE);
            linear_rongzu_2.setVisibility(View.VISIBLE);
            linear_rongzu_3.setVisibility(View.VISIBLE);
            text_rzzlgs.setText(obj.getString("rzzlCompany"));

        } else if (prjType.equals("30")) {

        }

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

    @Event(value = R.id.relative_xmms,type = View.OnClickListener.class)
    private void relativeXmms(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","xmms")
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

    @Event(value = R.id.relative_zjyt,type = View.OnClickListener.class)
    private void relativeZjyt(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","zjyt")
                .putExtra("finAppData",finAppData));
    }

    /**
     * Sends the whole project object rather than finAppData, so the image screen can reach both
     * prjData and finAppData.
     */
    @Event(value = R.id.relative_tpzl,type = View.OnClickListener.class)
    private void relativeTpzl(View view) {
        startActivity(new Intent(x.app(),Project_Image_Activity.class)
                .putExtra("prjObj",prjObj));
    }

    /**
     * Chooses Project_Fx1_Activity for "10" and Project_Fx2_Activity for "20", with no extras. For
     * any other type the tap does nothing.
     */
    @Event(value = R.id.relative_fxcs,type = View.OnClickListener.class)
    private void relativeFxcs(View view) {
        if (prjType.equals("10")) {
            startActivity(new Intent(x.app(), Project_Fx1_Activity.class));
        } else if (prjType.equals("20")) {
            startActivity(new Intent(x.app(), Project_Fx2_Activity.class));
        }
    }

    @Event(value = R.id.relative_ssxx,type = View.OnClickListener.class)
    private void relativeSsxx(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","ssxx")
                .putExtra("finAppData",finAppData));
    }


    @Event(value = R.id.relative_czrjs,type = View.OnClickListener.class)
    private void relativeCzrjs(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","czrjs")
                .putExtra("finAppData",finAppData));
    }

    @Event(value = R.id.relative_czrzc,type = View.OnClickListener.class)
    private void relativeCzrzc(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","czrzc")
                .putExtra("finAppData",finAppData));
    }

    @Event(value = R.id.relative_czrzx,type = View.OnClickListener.class)
    private void relativeCzrzx(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","czrzx")
                .putExtra("finAppData",finAppData));
    }

    @Event(value = R.id.relative_czwxqjdbfs,type = View.OnClickListener.class)
    private void relativeCzwxqjdbfs(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","czwxqjdbfs")
                .putExtra("finAppData",finAppData));
    }

    /**
     * Unlike the Project_Desc_Activity rows, this screen also receives prjType together with
     * finAppData.
     */
    @Event(value = R.id.relative_kly,type = View.OnClickListener.class)
    private void relativekly(View view) {
        startActivity(new Intent(x.app(),Project_Hkly_Activity.class).putExtra("prjType",prjType)
                .putExtra("finAppData",finAppData));
    }
}
