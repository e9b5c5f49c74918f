package com.sylatec.duoxiyun.view.fragment;

import com.a.a.b_2;
import com.a.a.e_2;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class RzListCallback extends ApiResponseHandler {
    final Tab_rz_Fragment fragment;
    private final boolean loadMore;

    RzListCallback(Tab_rz_Fragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(e_2 response) {
        b_2 datas = response.c("result").d("datas");
        System.out.println();
        int i = 0;
        while (datas != null && i < datas.size()) {
            System.out.println(">>>>>" + datas.a(i).i("prjName"));
            i++;
        }
        if (datas == null || datas.size() <= 0) {
            this.fragment.refresh_list.setPullLoadEnable(false);
        } else {
            if (datas.size() < 5) {
                this.fragment.refresh_list.setPullLoadEnable(false);
            } else {
                this.fragment.refresh_list.setPullLoadEnable(true);
            }
            this.fragment.objects.addAll(datas);
        }
        if (this.loadMore) {
            this.fragment.addList();
        } else {
            this.fragment.projectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(e_2 jo) {
        ToastUtil.showToast(x.app(), jo.i("message"));
        if (this.loadMore)
            this.fragment.addList();
        else
            this.fragment.start -= 5;
    }
}
