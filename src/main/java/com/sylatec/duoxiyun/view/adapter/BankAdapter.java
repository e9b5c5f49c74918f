/*
 * Fills a list with one icon row per element of a JSON array, taking each element's "bank" string
 * and loading the image at assets path bank/<bank>.gif. getCount, getItem and getItemId answer
 * straight from the array by position. getView inflates and tags a row once, then reuses the
 * holder from the tag on recycled rows, so the image is set again on every call.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.autolayout.utils.AutoUtils;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

import java.io.IOException;
import java.io.InputStream;

/**
 * 只读展示银行列表，显示银行图标
 */
public class BankAdapter extends BaseAdapter {

    private Context context;

    private JSONArray bankList;

    /**
     * Holds the last AssetManager fetched in getView; it is reassigned on each call and read only
     * there.
     */
    AssetManager assets = null;

    public BankAdapter(Context context, JSONArray bankList) {
        this.context = context;
        this.bankList = bankList;
    }

    @Override
    public int getCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BankViewHolder holder = null;

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder stored as its tag; the else branch depends on that tag.
        if (null == convertView) {
            holder = new BankViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.bank_img);

            convertView.setTag(holder);
            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }
        JSONObject ob = bankList.getJSONObject(position);
        try {
            assets = context.getAssets();
            InputStream in = assets.open("bank/" + ob.getString("bank").toString() + ".gif");
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            holder.icon.setImageBitmap(bitmap);
        } catch (IOException e) {
            holder.icon.setImageBitmap(null);
            e.printStackTrace();
        }
        return convertView;
    }

}
