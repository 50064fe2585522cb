/*
 * Connects a FaceManageAdapter.ViewHolder to the views of its row through ButterKnife. bind looks
 * up each of the ten views by id in source, casts it to the declared field type and stores it on
 * the target. unbind sets the same ten fields back to null. The ids and field names must stay in
 * step with the @Bind annotations on the holder, since each lookup names the field it fills.
 */
package com.garvoto.homestead.employee.mission_service.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.utils.XCRoundRectImageView;

public class FaceManageAdapter$ViewHolder$$ViewBinder<T extends FaceManageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with a message naming the field when the id is absent from the row
   * layout, so dropping a view from item_face_manage while keeping its binding breaks holder
   * creation. castView likewise fails when the view is not of the field's type, for example if
   * iv_head_img is not an XCRoundRectImageView.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = (TextView) finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = (View) finder.findRequiredView(source, R.id.iv_head_img, "field 'iv_head_img'");
    target.iv_head_img = (XCRoundRectImageView) finder.castView(view, R.id.iv_head_img, "field 'iv_head_img'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_face_id, "field 'tv_face_id'");
    target.tv_face_id = (TextView) finder.castView(view, R.id.tv_face_id, "field 'tv_face_id'");
    view = (View) finder.findRequiredView(source, R.id.tv_com_name, "field 'tv_com_name'");
    target.tv_com_name = (TextView) finder.castView(view, R.id.tv_com_name, "field 'tv_com_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = (View) finder.findRequiredView(source, R.id.tv_mod, "field 'tv_mod'");
    target.tv_mod = (TextView) finder.castView(view, R.id.tv_mod, "field 'tv_mod'");
    view = (View) finder.findRequiredView(source, R.id.tv_quality_score, "field 'tv_quality_score'");
    target.tv_quality_score = (TextView) finder.castView(view, R.id.tv_quality_score, "field 'tv_quality_score'");
    view = (View) finder.findRequiredView(source, R.id.tv_community_name, "field 'tv_community_name'");
    target.tv_community_name = (TextView) finder.castView(view, R.id.tv_community_name, "field 'tv_community_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_room_num, "field 'tv_room_num'");
    target.tv_room_num = (TextView) finder.castView(view, R.id.tv_room_num, "field 'tv_room_num'");
  }

  /**
   * Clearing the fields drops the holder's references to its views.
   */
  @Override public void unbind(T target) {
    target.tv_del = null;
    target.iv_head_img = null;
    target.tv_name = null;
    target.tv_face_id = null;
    target.tv_com_name = null;
    target.tv_date = null;
    target.tv_mod = null;
    target.tv_quality_score = null;
    target.tv_community_name = null;
    target.tv_room_num = null;
  }
}
