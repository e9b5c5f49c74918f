/*
 * Lists banks from a JSON array with each bank's icon and its single top-up limit. The icon comes
 * from the assets file bank/<bank>.gif, and the label puts the "bankLimit" value, counted in 万,
 * inside fixed text. Count, item and id come from the array by position, and rows are recycled
 * through a holder in the view's tag.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.autolayout.utils.AutoUtils;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

import java.io.IOException;
import java.io.InputStream;

public class NewBankAdapter extends BaseAdapter {

    private Context context;

    private JSONArray bankList;

    /**
     * Reassigned from the context in every getView call and not used elsewhere.
     */
    AssetManager assets = null;

    public NewBankAdapter(Context context, JSONArray bankList) {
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

        NewBankViewHolder holder = null;

        // Uses the same item_bank layout as the icon-only bank list but also reads the bank_limit
        // text view; new rows store the holder as their tag for reuse.
        if (null == convertView) {
            holder = new NewBankViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);

            holder.icon = (ImageView) convertView.findViewById(R.id.bank_img);
            holder.title = (TextView) convertView.findViewById(R.id.bank_limit);

            convertView.setTag(holder);

            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);

        } else {
            holder = (NewBankViewHolder) convertView.getTag();
        }
        JSONObject ob = bankList.getJSONObject(position);
        // E.g. bankLimit "5" shows as "单笔充值限额（5万）".
        holder.title.setText("单笔充值限额（" + ob.getString("bankLimit").toString() + "万）");
        try {
            assets = context.getAssets();
            // The icon is read from assets at bank/<value>.gif. A missing file leaves no icon.
            InputStream in = assets.open("bank/" + ob.getString("bank") + ".gif");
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
