/*
 * Binds the ten views of PersonalInformationPopup from its inflated layout into the popup's fields
 * and clears them again on unbind.
 */
package com.zenneno.benben.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenneno.benben.R;
import com.zenneno.benben.widget.CustomRecyclerView;
import com.yundangbao.commoncore.widget.CircleImageView;

public class PersonalInformationPopup_ViewBinding implements Unbinder {
  private PersonalInformationPopup target;

  public PersonalInformationPopup_ViewBinding(PersonalInformationPopup target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field's type; ButterKnife throws
    // when the view is missing, with the field name in the message.
    target.tvLiveReport = Utils.findRequiredViewAsType(source, R.id.tv_live_report, "field 'tvLiveReport'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveContent = Utils.findRequiredViewAsType(source, R.id.tv_live_content, "field 'tvLiveContent'", TextView.class);
    target.rlvLayout = Utils.findRequiredViewAsType(source, R.id.rlv_layout, "field 'rlvLayout'", CustomRecyclerView.class);
    target.tvLiveAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_live_attention_num, "field 'tvLiveAttentionNum'", TextView.class);
    // This field is a plain View, so it is fetched without a cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvLiveHomepage = Utils.findRequiredViewAsType(source, R.id.tv_live_homepage, "field 'tvLiveHomepage'", TextView.class);
    target.tvLiveAttention = Utils.findRequiredViewAsType(source, R.id.tv_live_attention, "field 'tvLiveAttention'", TextView.class);
    target.llytLiveAttention = Utils.findRequiredViewAsType(source, R.id.llyt_live_attention, "field 'llytLiveAttention'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInformationPopup target = this.target;
    // Bindings clear only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are nulled; the popup's PopupWindow, adapter and listener stay as they
    // were.
    target.tvLiveReport = null;
    target.civHead = null;
    target.tvLiveName = null;
    target.tvLiveContent = null;
    target.rlvLayout = null;
    target.tvLiveAttentionNum = null;
    target.view = null;
    target.tvLiveHomepage = null;
    target.tvLiveAttention = null;
    target.llytLiveAttention = null;
  }
}
