/*
 * Shows a user's bank cards from a JSON array. Each row gets the bank icon from assets at
 * bank/<bank>.gif, the card number cut to its last four characters, and the "withDrawLimit" value
 * inside a red HTML font span. The count, items and ids come directly from the array by position.
 * Rows are inflated once, tagged with a holder and recycled, so every field of the holder is set
 * again on each getView call.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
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

/**
 * 我的银行卡
 */
public class CardAdapter extends BaseAdapter {

    private Context context;

    private JSONArray cardList;

    /**
     * Reassigned from the context in every getView call and used only there.
     */
    AssetManager assets = null;

    public CardAdapter(Context context, JSONArray cardList) {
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

        CardViewHolder holder = null;

        // New rows are inflated with attachToRoot false because the list adds the view itself; the
        // holder goes into the tag so recycled rows can skip findViewById.
        if (null == convertView) {
            holder = new CardViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.card_img);
            holder.title = (TextView) convertView.findViewById(R.id.card_no);
            holder.subtitle = (TextView) convertView.findViewById(R.id.card_limit);

            convertView.setTag(holder);
            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }
        JSONObject ob = cardList.getJSONObject(position);
        String bank = ob.getString("bank");
        String cardNo = ob.getString("cardNo");
        String limit = ob.getString("withDrawLimit");
        // Shows only the last four characters, e.g. "6222000011112233" gives "2233". cardNo
        // needs at least four characters, or substring throws StringIndexOutOfBoundsException.
        holder.title.setText(cardNo.substring(cardNo.length() - 4, cardNo.length()));
        // Html.fromHtml renders the font tag, so only the limit shows in #cc2222 while the label
        // and unit stay plain, e.g. limit "500.00" shows "当前可提现金额 500.00 元" with the number red.
        String strl = "当前可提现金额 <font color=\"#cc2222\">" + limit + " </font>元";
        holder.subtitle.setText(Html.fromHtml(strl));
        // A missing icon file leaves this row without an icon, not with a recycled one.
        try {
            assets = context.getAssets();
            InputStream in = assets.open("bank/" + bank + ".gif");
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The stream is closed once decoding finishes; decodeStream returns null for data it
            // cannot decode, which also leaves the icon empty.
            in.close();
            holder.icon.setImageBitmap(bitmap);
        } catch (IOException e) {
            holder.icon.setImageBitmap(null);
            e.printStackTrace();
        }

        return convertView;
    }

}
