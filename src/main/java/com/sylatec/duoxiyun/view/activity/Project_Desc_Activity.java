/*
 * Shows one text section of a project's details, picked by the intent. The caller puts the project
 * data under finAppData as a serializable map and puts a key under title. initData converts the
 * map to JSON and takes its detail object. It then maps the key to a header and one detail field
 * shown in prj_desc. Everything shown comes from the intent.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_project_desc)
public class Project_Desc_Activity extends BaseActivity {

    @ViewInject(R.id.prj_desc)
    private TextView prj_desc;

    /**
     * initData replaces this with the map from the intent, so the empty map set here is never
     * read.
     */
    Map<String, Object> mMap = new HashMap<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unchecked cast: the extra must be a Map with string keys, and its nested values must be
        // convertible so that detail comes back as an object.
        mMap = (Map<String, Object>) getIntent().getExtras().getSerializable("finAppData");
        // toJSON turns the map and its nested maps into JSONObject form, so getJSONObject and
        // getString can read them.
        JSONObject finAppData = (JSONObject) JSON.toJSON(mMap);
        // Every text shown below is read from finAppData's "detail" object.
        JSONObject detail = finAppData.getJSONObject("detail");

        // The title extra must be present, because every branch below calls equals on it.
        String title = getIntent().getStringExtra("title");

        // title is a lookup key, not the header text. Each key sets both the navigation title and
        // one field of detail. A key outside this list leaves the header and text unset. 项目描述 and
        // 资金用途 appear twice: the keys ending in _x read different fields.
        if (title.equals("xmms")) {
            setNaviTile("项目描述");
            prj_desc.setText(detail.getString("rzzlTradeDesc"));

        } else if (title.equals("zjyt")) {
            setNaviTile("资金用途");
            prj_desc.setText(detail.getString("rzzlFundPurpose"));
        } else if (title.equals("czrjs")) {
            setNaviTile("承租人介绍");
            prj_desc.setText(detail.getString("rzzlCompanyInfo"));
        } else if (title.equals("czrzc")) {
            setNaviTile("承租人资产");
            prj_desc.setText(detail.getString("rzzlBusinessScope"));
        } else if (title.equals("czrzx")) {
            setNaviTile("承租人征信");
            prj_desc.setText(detail.getString("rzzlBusinessCondition"));
        } else if (title.equals("ssxx")) {
            setNaviTile("涉诉信息");
            prj_desc.setText(detail.getString("rzzlLawSuit"));
        } else if (title.equals("czwxqjdbfs")) {
            setNaviTile("出租物详情及担保方式");
            prj_desc.setText(detail.getString("rzzlRentalAssess"));
        } else if (title.equals("jyms")) {
            // From here through blgsyj the fields carry the bl prefix, just as the seven branches
            // above carry rzzl.
            setNaviTile("基础交易描述");
            prj_desc.setText(detail.getString("blTradeDesc"));
        } else if (title.equals("mfjs_1")) {
            // mfjs_1 and mfjs_2 share a stem: the buyer header reads blDebtorInfo and the seller
            // header reads blCreditorInfo.
            setNaviTile("原债务企业－买方介绍");
            prj_desc.setText(detail.getString("blDebtorInfo"));
        } else if (title.equals("mfjs_2")) {
            setNaviTile("原债务企业－卖方介绍");
            prj_desc.setText(detail.getString("blCreditorInfo"));
        } else if (title.equals("blgsjs")) {
            setNaviTile("保理公司介绍");
            prj_desc.setText(detail.getString("blCompany"));
        } else if (title.equals("blywms")) {
            setNaviTile("保理业务描述");
            prj_desc.setText(detail.getString("blBusinessDesc"));
        } else if (title.equals("blgsyj")) {
            setNaviTile("保理公司意见");
            prj_desc.setText(detail.getString("blCompanyOpinion"));
        } else if (title.equals("xmms_x")) {
            setNaviTile("项目描述");
            prj_desc.setText(detail.getString("xxdTradeDesc"));
        } else if (title.equals("zjyt_x")) {
            setNaviTile("资金用途");
            prj_desc.setText(detail.getString("loanUse"));
        } else if (title.equals("jkfjs")) {
            setNaviTile("借款方介绍");
            prj_desc.setText(detail.getString("financerInfo"));
        } else if (title.equals("cwzk")) {
            setNaviTile("财务状况");
            prj_desc.setText(detail.getString("financialSituation"));
        } else if (title.equals("zxzk")) {
            setNaviTile("征信状况");
            prj_desc.setText(detail.getString("creditSituation"));
        }

    }

}
