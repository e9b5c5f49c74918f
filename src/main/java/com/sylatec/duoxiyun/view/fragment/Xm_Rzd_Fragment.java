/*
 * Shows one project's details with the finance-lease rows of XmDetailFragment, but without
 * checking prjType. initData converts the argument map into a fastjson object, keeps finAppData,
 * prjData and prjType, and always writes detail.rzzlCompany into text_rzzlgs. Most tap handlers
 * open Project_Desc_Activity with a section title and the whole finAppData. The image row sends
 * the full project object, the fx row opens Project_Fx2_Activity with no extras, and the last row
 * sends prjType and finAppData to Project_Hkly_Activity. Every handler relies on initData having
 * filled the fields.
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

@ContentView(R.layout.fragment_xm_rzd)
public class Xm_Rzd_Fragment extends BaseFragment {
    @ViewInject(R.id.text_rzzlgs)
    private TextView text_rzzlgs;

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
    public Xm_Rzd_Fragment() {
    }

    /**
     * The map must really be Serializable, as a HashMap is, or the cast below throws
     * ClassCastException.
     */
    public Xm_Rzd_Fragment(Map<String, Object> map) {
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
        // Nested maps become JSONObjects here. If finAppData, detail or prjData is missing, a null
        // comes back and a later call throws NullPointerException.
        prjObj = (JSONObject) JSON.toJSON(mMap);
        finAppData = prjObj.getJSONObject("finAppData");
        JSONObject obj = finAppData.getJSONObject("detail");
        prjData = prjObj.getJSONObject("prjData");
        // prjType is kept only so it can be passed to Project_Hkly_Activity; it does not change
        // what this screen shows.
        prjType = prjData.getString("prjType");

        // Always fills the rzzlCompany text, whatever prjType holds.
        text_rzzlgs.setText(obj.getString("rzzlCompany"));


    }

    @Event(value = R.id.relative_xmms,type = View.OnClickListener.class)
    private void relativeXmms(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","xmms")
                .putExtra("finAppData",finAppData));
    }

    @Event(value = R.id.relative_zjyt,type = View.OnClickListener.class)
    private void relativeZjyt(View view) {
        startActivity(new Intent(x.app(),Project_Desc_Activity.class)
                .putExtra("title","zjyt")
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
     * Always opens Project_Fx2_Activity with no extras, whatever prjType holds.
     */
    @Event(value = R.id.relative_fxcs,type = View.OnClickListener.class)
    private void relativeFxcs(View view) {
        startActivity(new Intent(x.app(), Project_Fx2_Activity.class));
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
