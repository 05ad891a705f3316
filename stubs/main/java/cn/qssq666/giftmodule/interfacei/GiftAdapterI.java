// Replacement for the gift bar library's adapter: makes the view of one gift bar (sender and gift).
package cn.qssq666.giftmodule.interfacei;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qssq666.giftmodule.bean.GiftDemoModel;

public interface GiftAdapterI {

    View onCreateView(LayoutInflater inflater, ViewGroup parent, UserInfoI user, GiftDemoModel gift);
}
