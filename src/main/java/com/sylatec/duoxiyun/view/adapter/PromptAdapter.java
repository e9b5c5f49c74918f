/*
 * Adapts a JSON array of dictionary entries to one-line rows, each showing the element's
 * dictValue. getView inflates item_prompt and stores its TextView in a PromptViewHolder tag only
 * when no recycled view is given; otherwise it reuses that tag. It then sets the text for the
 * current position.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.autolayout.util.AutoLayoutUtil;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

public class PromptAdapter extends BaseAdapter {
    private Context context;
    private JSONArray promptList;

    public PromptAdapter(Context context, JSONArray promptList){
        this.context = context;
        this.promptList = promptList;
    }

    @Override
    public int getCount() {
        // One row per element of the array passed in; a null array throws here.
        return promptList.size();
    }

    @Override
    public Object getItem(int i) {
        return promptList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PromptViewHolder viewHolder = null;
        if(null == view) {
            viewHolder = new PromptViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_prompt,viewGroup,false);
            viewHolder.title = (TextView) view.findViewById(R.id.prompt_txt);
            view.setTag(viewHolder);
            // xUtils injection runs after the manual lookup, on the same holder and view.
            x.view().inject(viewHolder, view);
            AutoLayoutUtil.autoSize(view);
        }else{
            viewHolder = (PromptViewHolder) view.getTag();
        }

        JSONObject obj = promptList.getJSONObject(i);
        // Only dictValue is read; a missing value leaves the text empty.
        viewHolder.title.setText(obj.getString("dictValue"));

        return view;
    }

}
