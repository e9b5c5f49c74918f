/*
 * Shows bank cards from a JSON array. Each row has the bank icon from assets at bank/<bank>.gif,
 * the last four characters of the card number, and a line combining the daily and per-transaction
 * limits. Count, item and id come from the array by position. Rows are inflated once and recycled
 * through a holder in the view's tag, so every view is set again on each getView call.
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

public class NewCardAdapter extends BaseAdapter {

    private Context context;

    private JSONArray cardList;

    /**
     * Reassigned from the context on each getView call and used only within it.
     */
    AssetManager assets = null;

    public NewCardAdapter(Context context, JSONArray cardList) {
        this.context = context;
        this.cardList = cardList;
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewCardViewHolder holder = null;

        // Shares item_card with the other card list; the three views are looked up once here and
        // reused from the tag afterwards.
        if (null == convertView) {
            holder = new NewCardViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.card_img);
            holder.title = (TextView) convertView.findViewById(R.id.card_no);
            holder.subtitle = (TextView) convertView.findViewById(R.id.card_limit);

            convertView.setTag(holder);
            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (NewCardViewHolder) convertView.getTag();
        }
        JSONObject ob = cardList.getJSONObject(position);
        String bank = ob.getString("bank");
        String cardNo = ob.getString("cardNo");
        String dayLimit = ob.getString("dayLimit");
        String flowLimit = ob.getString("flowLimit");

        // Last four characters only, e.g. "6222000011112233" gives "2233". cardNo needs at
        // least four characters, or substring throws.
        holder.title.setText(cardNo.substring(cardNo.length() - 4, cardNo.length()));
        // Both limits are in 万元, e.g. dayLimit "50" and flowLimit "5" give "单日50万元,单笔5万元".
        holder.subtitle.setText("单日" + dayLimit + "万元,单笔" + flowLimit + "万元");
        // If the icon file cannot be opened, the row shows no icon.
        try {
            assets = context.getAssets();
            InputStream in = assets.open("bank/" + bank + ".gif");
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // The stream is closed before the bitmap is set; a decode that returns null also
            // leaves the icon empty.
            holder.icon.setImageBitmap(bitmap);
        } catch (IOException e) {
            holder.icon.setImageBitmap(null);
            e.printStackTrace();
        }

        return convertView;
    }

}
