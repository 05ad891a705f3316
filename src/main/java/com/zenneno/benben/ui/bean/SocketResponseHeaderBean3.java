package com.zenneno.benben.ui.bean;

import com.zenneno.benben.bean.ViewerBean;
import java.util.List;

/**
 * A requestFans reply: orders, viewer count and viewers in ct.
 */
public class SocketResponseHeaderBean3 {
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean {
        private CtBean ct;

        public CtBean getCt() {
            return ct;
        }

        public void setCt(CtBean ct) {
            this.ct = ct;
        }

        public static class CtBean {
            private int orders;
            private int nums;
            private List<ViewerBean> lists;

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public List<ViewerBean> getLists() {
                return lists;
            }

            public void setLists(List<ViewerBean> lists) {
                this.lists = lists;
            }
        }
    }
}
