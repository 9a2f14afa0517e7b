/*
 * Lets the user pick recovery categories from a tag flow layout and save them. requestData fetches
 * the category list, builds a tag adapter over it, and pre-selects each entry whose status is 1.
 * onClick maps the selected positions back to recovery ids and posts them as one joined string,
 * then closes the screen after the server replies. The list field is shared between the fetch
 * callback and the save click, so saving depends on the fetch having completed.
 */
package com.milatec.garbagekingrecovery.ui.mine.user;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.flowlayout.FlowLayout;
import cn.zero.android.common.view.flowlayout.TagAdapter;
import cn.zero.android.common.view.flowlayout.TagFlowLayout;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.garbagekingrecovery.R;
import com.milatec.garbagekingrecovery.config.DataSet;
import com.milatec.garbagekingrecovery.modle.Classify;
import com.milatec.garbagekingrecovery.ui.BaseAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.util.LogUtil;

public class ReviseClassifyAty extends BaseAty {

    @BindView(R.id.classify)
    TagFlowLayout tagFlowLayout;

    /**
     * Category list from the server. Tag positions in the flow layout index into it.
     */
    private List<Classify.ListBean> list;
    /**
     * Recovery ids gathered on save. The list is cleared at each click so ids from an earlier
     * attempt do not carry over.
     */
    private List<String> selected;
    TagAdapter<Classify.ListBean> adapter;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("商家类别");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_classify;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        selected = new ArrayList<>();
    }

    @Override
    protected void requestData() {
        showProgress();

        HttpParams params = new HttpParams();
        params.put("m_id", DataSet.getInstance().getUser().getM_id());
        params.put("m_category", "2");
        new ApiTool<MilaTecResponse<Classify>>().postApi("Center/recoveryType", params, new ApiListener<MilaTecResponse<Classify>>() {
            @Override
            public void onComplete(MilaTecResponse<Classify> data, Call call, Response response) {
                // The adapter below is built over this same list reference, so positions in the
                // layout and indices here stay aligned.
                list = data.getData().getList();
                adapter = new TagAdapter<Classify.ListBean>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, Classify.ListBean item) {
                        TextView tx = (TextView) LayoutInflater.from(ReviseClassifyAty.this).inflate(R.layout.listitem_classify, tagFlowLayout, false);
                        // Tag sizes come from AutoUtils percentage scaling: height 50, right
                        // margin 10, bottom margin 20, horizontal padding 20 and text size 26. The
                        // text size is passed in raw pixels, so no further sp scaling is applied.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, AutoUtils.getPercentHeightSize(50));
                        params.setMargins(0, 0, AutoUtils.getPercentWidthSize(10), AutoUtils.getPercentHeightSize(20));
                        tx.setLayoutParams(params);
                        tx.setPadding(AutoUtils.getPercentWidthSize(20), 0, AutoUtils.getPercentWidthSize(20), 0);
                        tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(26));
                        tx.setText(item.getType_name());
                        return tx;
                    }
                };
                tagFlowLayout.setAdapter(adapter);

                // pre-select the categories the server reports as active
                Set<Integer> set = new HashSet<>();
                // Example: statuses 1, 0, 1 give the set {0, 2}, so the first and third tags start
                // selected.
                for (int i = 0; i < ListUtils.getSize(list); i++) {
                    if (list.get(i).getStatus() == 1) {
                        set.add(i);
                    }
                }
                adapter.setSelectedList(set);
            }
        });
    }

    @OnClick(R.id.classify_save)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classify_save:
                selected.clear();
                // getSelectedList yields positions, not ids. Each position is mapped through list,
                // so list must still match the adapter's data.
                for (Integer position : tagFlowLayout.getSelectedList()) {
                    selected.add(list.get(position).getRecovery_id());
                }

                // An empty selection only shows a toast and sends no request.
                if (ListUtils.isEmpty(selected)) {
                    showToast("请选择至少一个类别");
                } else {
                    showProgress();

                    HttpParams params = new HttpParams();
                    params.put("m_id", DataSet.getInstance().getUser().getM_id());
                    params.put("m_category", "2");
                    params.put("field", "2");
                    // Logs the joined ids at error level before sending them.
                    LogUtil.e(ListUtils.join(selected));
                    // The value is the single string that ListUtils.join builds from the ids, in
                    // the iteration order of the selected positions.
                    params.put("value", ListUtils.join(selected));
                    new ApiTool<MilaTecResponse<Void>>().postApi("Center/updRecovery", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                            showToast(data.getMessage());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, DataSet.getInstance().getAppConfig().isUseSnackBar() ? 2000 : 0);

                        }
                    });
                }
                break;
        }
    }
}
