/*
 * Shows one message. initView reads an "id" argument and, when it is present, fetches that
 * message's detail from the API. The result is handed to the layout's data binding, which renders
 * its fields. With no arguments or an empty id, nothing is requested and the binding gets no
 * message.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.FragmentMessageDetailBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.vo.MessageVo;

/**
 * 消息详情
 */
public class MessageDetailFragment extends BaseFragment<FragmentMessageDetailBinding> {

    @Override
    protected void initView() {
        Bundle b = getArguments();
        if (b != null) {
            String id = b.getString("id");
            // A missing or empty id skips the request entirely.
            if (!TextUtils.isEmpty(id)) {
                loadMessageDetail(id);
            }
        }
    }

    private void loadMessageDetail(String id) {
        HttpManager.getApi().getUserMessageDetail(id)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        MessageVo detail = (MessageVo) o;
                        showDetail(detail);
                    }

                    protected void showDetail(MessageVo detail){
                        // The fields are rendered by the layout through data binding, not set one
                        // by one in code.
                        binding.setMessage(detail);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_detail;
    }
}
