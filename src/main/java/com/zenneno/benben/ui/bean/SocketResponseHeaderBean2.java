package com.zenneno.benben.ui.bean;

import java.util.List;

/**
 * Reads only the method name of a socket message.
 */
public class SocketResponseHeaderBean2 {
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean {
        private String _method_;

        public String get_method_() {
            return _method_;
        }

        public void set_method_(String _method_) {
            this._method_ = _method_;
        }
    }
}
