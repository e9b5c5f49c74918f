/*
 * Base for the app's fragments: xUtils injects the layout and annotated views, then the created
 * view is handed to the subclass's initData. Network calls go through m_Post, which forwards to
 * RequestUtil.postRequest. Loading dialogs come from the host activity, which must be a
 * BaseActivity.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.RequestUtil;
import com.sylatec.duoxiyun.view.activity.BaseActivity;

import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class BaseFragment extends Fragment {

    /**
     * Root view built by the xUtils injector in onCreateView; the same view is passed to initData.
     */
    private View view;
    /**
     * Set before injection in onCreateView so that onViewCreated does not inject the views a
     * second time.
     */
    private boolean injected = false;

    /**
     * Runs once per onCreateView, after injection, so fields annotated with ViewInject are already
     * set when it runs.
     */
    protected abstract void initData(Bundle savedInstanceState, View view);

    public void m_Post(Context context, Map<String, String> maps, RequestParams params, ApiResponseHandler callback) {
        RequestUtil.postRequest(context,maps, params, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        injected = true;
        view = x.view().inject(this, inflater, container);


        initData(savedInstanceState, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fallback for a subclass whose own onCreateView skips this one: the views are then
        // injected into the view that already exists.
        if (!injected) {
            x.view().inject(this, this.getView());
        }
    }

    /**
     * Expects view to contain a TextView with the id title.
     */
    protected void setNaviTile(String txt, View view){
        ((TextView)view.findViewById(R.id.title)).setText(txt);
    }

    public LoadingDialog showDialog(String msg) {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        return ((BaseActivity) getActivity()).showDialog(msg);
    }

}
